/*
 * Builds the main activity's left sidebar: collapsible groups of text tabs whose clicks, routed
 * through onClick, clear the fragment back stack and swap one fragment into the R.id.ll_add
 * container, showing the login fragment instead whenever AppConfig.hasUserToken is false. Tab
 * highlighting is kept in step by selectTab and resetTabColors over the shared allTabs list, and
 * SidebarHandler posts messages back into the same methods. The update tab starts a version-info
 * request whose UpdateRequestCallback calls showUpdateDialog. downloadUpdate enqueues the APK with
 * the system DownloadManager and, if that throws, falls back to startDownloadOrBrowser. The
 * constructor runs initViews and then initFragments, so views and fragments exist before any click
 * reaches onClick.
 */
package com.qualerel.pad.widget.download;

import android.app.DownloadManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.AccountDetailFragment;
import com.qualerel.pad.activity.common.ChangePasswordFragment;
import com.qualerel.pad.activity.common.FeedbackFragment;
import com.qualerel.pad.activity.common.FlightOrderDetailFragment;
import com.qualerel.pad.activity.common.FlightOrderListFragment;
import com.qualerel.pad.activity.common.FlightPayFragment;
import com.qualerel.pad.activity.common.LoginFragment;
import com.qualerel.pad.activity.common.MobileInputFragment;
import com.qualerel.pad.activity.common.OrderListFragment;
import com.qualerel.pad.activity.common.OrderTravelDetailFragment;
import com.qualerel.pad.activity.common.PayFailedFragment;
import com.qualerel.pad.activity.common.PaymentFragment;
import com.qualerel.pad.activity.common.PaymentSuccessFragment;
import com.qualerel.pad.activity.common.PersonalInfoFragment;
import com.qualerel.pad.activity.common.SceneryOrderDetailFragment;
import com.qualerel.pad.activity.common.SceneryOrderListFragment;
import com.qualerel.pad.activity.common.SceneryOrderSuccessFragment;
import com.qualerel.pad.activity.common.SceneryPayFragment;
import com.qualerel.pad.activity.common.TrainOrderListFragment;
import com.qualerel.pad.activity.common.TravelOrderListFragment;
import com.qualerel.pad.activity.flight.PayResultFragment;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.reqbody.GetVersionInfoReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetVersionInfoResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download2.DownloadInfo;
import com.qualerel.pad.widget.download2.DownloadTask;
import com.qualerel.pad.widget.download2.PatchDownloader;
import com.qualerel.pad.widget.roundedimage.RoundedImageView;

import java.util.ArrayList;

public class SidebarLayout extends RelativeLayout implements View.OnClickListener {

    private LayoutInflater layoutInflater;

    /**
     * Equals this layout itself, because inflate with a non-null root attaches the XML to that
     * root and returns the root, so every findViewById searches the sidebar.
     */
    private ViewGroup contentContainer;

    /**
     * Children of the account group, toggled together by toggleGroup; index 0 decides whether the
     * group counts as open.
     */
    private TextView[] accountTabs = new TextView[2];
    private TextView userNameText;
    private ImageView logoutButton;
    /**
     * Package-private so SidebarHandler can select it for message 17 and recolour it for message
     * 20.
     */
    TextView personalInfoTab;
    TextView changePasswordTab;
    private LinearLayout logoutContainer;
    private LinearLayout accountHeader;
    private ImageView accountArrow;

    /**
     * Five children of the ticket group, filled in initViews in the order scenery, weekend,
     * flight, hotel, train.
     */
    private TextView[] ticketTabs = new TextView[5];
    private TextView sceneryOrderTab;
    private TextView weekendOrderTab;
    private TextView flightTab;
    private TextView hotelTab;
    private TextView trainTab;
    private LinearLayout ticketHeader;
    private ImageView ticketArrow;

    private TextView[] cruiseTabs = new TextView[1];
    private TextView cruiseTab;
    private LinearLayout cruiseHeader;
    private ImageView cruiseArrow;

    /**
     * Children of the travel group: the trip-order tab and the update tab.
     */
    private TextView[] travelTabs = new TextView[2];
    private TextView travelOrderTab;
    private TextView accountDetailTab;
    private LinearLayout travelHeader;
    private ImageView travelArrow;

    /**
     * Every selectable tab, ten in all after initViews; selectTab and resetTabColors recolour
     * exactly this list, so a tab missing from it is never highlighted or cleared.
     */
    private ArrayList<TextView> allTabs = new ArrayList<>();

    /**
     * Package-private for SidebarHandler, which begins a transaction on it for message 18.
     */
    FragmentManager fragmentManager;
    /**
     * Created once by initFragments so the show methods can call isVisible without null checks;
     * most show methods then replace their field with a fresh instance each time they swap it in.
     */
    private LoginFragment loginFragment;
    private SceneryOrderListFragment sceneryOrderListFragment;
    private TravelOrderListFragment travelOrderListFragment;
    private PersonalInfoFragment personalInfoFragment;
    private ChangePasswordFragment changePasswordFragment;
    private AccountDetailFragment accountDetailFragment;
    private FeedbackFragment feedbackFragment;
    private MobileInputFragment mobileInputFragment;
    private FlightOrderListFragment flightOrderListFragment;
    private TrainOrderListFragment trainOrderListFragment;
    private OrderListFragment orderListFragment;

    /**
     * Last value read from the userName preference; empty when the preference is unset.
     */
    private String userName;

    private int selectedIndex = 0;

    private RoundedImageView headImage;

    /**
     * Holds the last UpdateRequestCallback created by getUpdateDialog.
     */
    private WebServiceCallbackAdapter updateCallback;
    /**
     * Download address from the latest version response, set by showUpdateDialog; package-private,
     * so other classes in this package can read it.
     */
    String downloadUrl;
    /**
     * The current update prompt, or null before the first one; it is dismissed before the
     * disabled-manager prompt or the browser fallback takes over.
     */
    ConfirmDialog updateDialog;
    /**
     * Observer registered by downloadUpdate on the downloads content URI, created only after
     * enqueue succeeds.
     */
    private ContentObserver downloadObserver;
    /**
     * Set by UpdateRequestCallback from the response just before it calls showUpdateDialog.
     */
    String latestVersionNum;
    /**
     * In-app download task, created only by startDownloadOrBrowser; null until that fallback runs.
     */
    DownloadTask downloader;
    PatchDownloader downloadPanel;
    /**
     * True only when the last response's useIncremental equals "1"; recomputed on each
     * showUpdateDialog call.
     */
    boolean incrementalUpdate = false;

    /**
     * The owning activity; it is also the Context passed to super, which is why getContext() can
     * be cast to it.
     */
    TongchengMainUIActivity activity;

    /**
     * Field initializers, including prefs and both handlers, run after super and before initViews,
     * so the handlers exist before any view can be clicked.
     */
    public SidebarLayout(TongchengMainUIActivity activity) {
        super(activity);
        this.activity = activity;
        initViews();
        initFragments();
    }

    /**
     * Runs DownloadCleaner on a new background thread each time a download starts; the thread is
     * not kept, so nothing here can join or cancel it.
     */
    void startDownloadThread(DownloadManager manager) {
        new Thread(new DownloadCleaner(this, manager)).start();
    }

    /**
     * Uses the first child's visibility as the group state. For example, with both accountTabs
     * showing, both become GONE and the arrow switches to sidebar_arrow; otherwise all become
     * VISIBLE with sidebar_arrow_down. children must hold at least one entry.
     */
    private void toggleGroup(TextView[] children, ImageView groupArrow) {
        int visible;
        if (children[0].getVisibility() == View.VISIBLE) {
            visible = View.GONE;
            groupArrow.setImageResource(R.drawable.sidebar_arrow);
        } else {
            visible = View.VISIBLE;
            groupArrow.setImageResource(R.drawable.sidebar_arrow_down);
        }
        for (int i = 0; i < children.length; i++) {
            children[i].setVisibility(visible);
        }
    }

    /**
     * Closes any open update prompt first so only one dialog remains, then shows a confirm dialog
     * whose SettingsOpener listener receives downloadUrl.
     */
    private void showDownloadManagerDisabledDialog(String downloadUrl) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        new ConfirmDialog((TongchengMainUIActivity) getContext(), new SettingsOpener(this, downloadUrl),
                0, "\u60a8\u7684\u8bbe\u5907\u4e0b\u8f7d\u7ba1\u7406\u5668\u5df2\u88ab\u5173\u95ed,\u8bf7\u524d\u5f80\u6253\u5f00\u5e76\u7a0d\u540e\u518d\u8fdb\u884c\u66f4\u65b0\uff08\u7ba1\u7406\u5668\u542f\u52a8\u9700\u8981\u51e0\u79d2\u949f\uff09", "取消", "前往")
            .showWithoutClose();
    }

    private void initViews() {
        layoutInflater = LayoutInflater.from(activity);
        contentContainer = (ViewGroup) layoutInflater.inflate(R.layout.left_sidebar_layout, this);
        fragmentManager = activity.getFragmentManager();
        userNameText = (TextView) contentContainer.findViewById(R.id.account_detail_text);
        headImage = (RoundedImageView) contentContainer.findViewById(R.id.round_head_image);
        headImage.setOnClickListener(this);

        accountHeader = (LinearLayout) contentContainer.findViewById(R.id.account_header);
        accountHeader.setOnClickListener(this);
        personalInfoTab = (TextView) contentContainer.findViewById(R.id.account_detail_button);
        personalInfoTab.setOnClickListener(this);
        // Each tab joins allTabs for colouring and its group array for collapsing; a new tab must
        // be added to both to be highlighted and toggled.
        allTabs.add(personalInfoTab);
        accountTabs[0] = personalInfoTab;

        changePasswordTab = (TextView) contentContainer.findViewById(R.id.push_management_button);
        changePasswordTab.setOnClickListener(this);
        allTabs.add(changePasswordTab);
        accountTabs[1] = changePasswordTab;
        accountArrow = (ImageView) contentContainer.findViewById(R.id.account_arrow);

        ticketHeader = (LinearLayout) contentContainer.findViewById(R.id.ticket_header);
        ticketHeader.setOnClickListener(this);

        sceneryOrderTab = (TextView) contentContainer.findViewById(R.id.scenery_order_button);
        sceneryOrderTab.setOnClickListener(this);
        allTabs.add(sceneryOrderTab);
        ticketTabs[0] = sceneryOrderTab;

        weekendOrderTab = (TextView) contentContainer.findViewById(R.id.weekend_order_button);
        weekendOrderTab.setOnClickListener(this);
        allTabs.add(weekendOrderTab);
        ticketTabs[1] = weekendOrderTab;

        flightTab = (TextView) contentContainer.findViewById(R.id.flight_button);
        flightTab.setOnClickListener(this);
        allTabs.add(flightTab);
        ticketTabs[2] = flightTab;

        hotelTab = (TextView) contentContainer.findViewById(R.id.hotel_button);
        hotelTab.setOnClickListener(this);
        allTabs.add(hotelTab);
        ticketTabs[3] = hotelTab;

        trainTab = (TextView) contentContainer.findViewById(R.id.train_button);
        trainTab.setOnClickListener(this);
        allTabs.add(trainTab);
        ticketTabs[4] = trainTab;

        ticketArrow = (ImageView) contentContainer.findViewById(R.id.ticket_arrow);

        cruiseHeader = (LinearLayout) contentContainer.findViewById(R.id.cruise_header);
        cruiseHeader.setOnClickListener(this);

        cruiseTab = (TextView) contentContainer.findViewById(R.id.cruise_button);
        cruiseTab.setOnClickListener(this);
        allTabs.add(cruiseTab);
        cruiseTabs[0] = cruiseTab;
        cruiseArrow = (ImageView) contentContainer.findViewById(R.id.cruise_arrow);


        travelHeader = (LinearLayout) contentContainer.findViewById(R.id.travel_header);
        travelHeader.setOnClickListener(this);

        travelOrderTab = (TextView) contentContainer.findViewById(R.id.trip_order_button);
        travelOrderTab.setOnClickListener(this);
        allTabs.add(travelOrderTab);
        travelTabs[0] = travelOrderTab;

        // The update tab sits in the travel group and in allTabs, so selectTab can highlight it
        // like an order tab.
        updateTab = (TextView) contentContainer.findViewById(R.id.update_button);
        updateTab.setOnClickListener(this);
        allTabs.add(updateTab);
        travelTabs[1] = updateTab;

        travelArrow = (ImageView) contentContainer.findViewById(R.id.trip_arrow);

        logoutContainer = (LinearLayout) contentContainer.findViewById(R.id.logout_container);
        logoutButton = (ImageView) contentContainer.findViewById(R.id.logout_button);
        // Logout starts visible only when a user token already exists at construction;
        // refreshUserInfo and the logout click change it afterwards.
        if (AppConfig.hasUserToken) {
            logoutContainer.setVisibility(View.VISIBLE);
        } else {
            logoutContainer.setVisibility(GONE);
        }
        logoutButton.setOnClickListener(this);
    }

    /**
     * Shows mobileInputFragment and, unlike the tab methods, adds the swap to the back stack, so
     * Back returns to the previous fragment; SidebarHandler calls it for message 18 with a
     * transaction it has just begun.
     */
    void showDefaultFragment(FragmentTransaction transaction) {
        if (mobileInputFragment == null) {
            personalInfoFragment = new PersonalInfoFragment();
        }
        transaction.replace(R.id.ll_add, mobileInputFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Fallback when the system DownloadManager path throws. With a non-empty ToastUtil.updateDir,
     * DownloadTask fetches the APK into that folder under a fixed file name; otherwise the URL
     * goes to whatever app handles ACTION_VIEW.
     */
    void startDownloadOrBrowser(String downloadUrl) {
        if(!TextUtils.isEmpty(ToastUtil.updateDir)){
            downloader = new DownloadTask();
            DownloadInfo task = new DownloadInfo(downloader, ToastUtil.updateDir, "travelpad_update.apk", downloadUrl);
            downloader.setInfo(task);
            NotificationManager nm =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent rocketCenterIntent = new Intent("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
            // FLAG_UPDATE_CURRENT with request code 100 makes repeated downloads reuse one
            // broadcast PendingIntent rather than create new ones; DownloadNotifier receives it
            // together with the notification manager.
            PendingIntent clickIntent =
                PendingIntent.getBroadcast(getContext(), 100, rocketCenterIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            DownloadNotifier notifier = new DownloadNotifier(this, downloadUrl, nm, clickIntent);
            downloader.setListener(notifier);
            downloader.start();
        }else{
            // An empty updateDir is treated as having no SD card: the toast says so, and the
            // update prompt is closed before the app is left for the browser.
            ToastUtil.showToast("未检测到SD卡，转跳浏览器下载",activity);
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            Uri uri = Uri.parse(downloadUrl);
            this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Creates every fragment eagerly so isVisible can be called on each before first use.
     */
    private void initFragments() {
        loginFragment = new LoginFragment();
        sceneryOrderListFragment = new SceneryOrderListFragment();
        travelOrderListFragment = new TravelOrderListFragment();
        personalInfoFragment = new PersonalInfoFragment();
        changePasswordFragment = new ChangePasswordFragment();
        accountDetailFragment = new AccountDetailFragment();
        feedbackFragment = new FeedbackFragment();
        mobileInputFragment = new MobileInputFragment();
        flightOrderListFragment = new FlightOrderListFragment();
        trainOrderListFragment = new TrainOrderListFragment();
        orderListFragment = new OrderListFragment();
    }

    /**
     * When the password fragment is already on screen, nothing happens and the passed transaction
     * is dropped uncommitted. Otherwise a fresh instance replaces the container without a
     * back-stack entry and the tab is highlighted; the other tab methods follow this same pattern.
     */
    private void showChangePasswordFragment(FragmentTransaction transaction) {
        if (changePasswordFragment.isVisible()) {
        } else {
            changePasswordFragment = new ChangePasswordFragment();
            transaction.replace(R.id.ll_add, changePasswordFragment);
            transaction.commit();
            selectTab(changePasswordTab);
        }
    }

    /**
     * Drops the tagged fragments of the travel, flight and scenery payment flows, then pops the
     * whole back stack, since a null name with POP_BACK_STACK_INCLUSIVE pops every entry. onClick
     * began its own transaction before calling this but commits it afterwards, so these removals
     * and the pop are queued ahead of the new fragment.
     */
    private void clearBackStack() {
        removeTravelFragments();
        removeFlightFragments();
        removeSceneryFragments();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void showSceneryFragment(FragmentTransaction transaction) {
        if (sceneryOrderListFragment.isVisible()) {
        } else {
            sceneryOrderListFragment = new SceneryOrderListFragment();
            transaction.replace(R.id.ll_add, sceneryOrderListFragment);
            transaction.commit();
            selectTab(sceneryOrderTab);
        }
    }

    /**
     * Looks fragments up by fixed tags: a missing tag returns null and is skipped, and each
     * fragment found is removed in its own committed transaction. A fragment added under any other
     * tag survives clearBackStack.
     */
    private void removeFlightFragments() {
        FlightPayFragment flightPayFragment =
            (FlightPayFragment) fragmentManager.findFragmentByTag("FlightChoosePayFragment");
        if (flightPayFragment != null) {
            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
            transaction1.remove(flightPayFragment);
            transaction1.commit();
        }

        PayResultFragment payResultFragment =
            (PayResultFragment) fragmentManager.findFragmentByTag("PayResultFightFragment");
        if (payResultFragment != null) {
            FragmentTransaction transaction2 = fragmentManager.beginTransaction();
            transaction2.remove(payResultFragment);
            transaction2.commit();
        }

        FlightOrderDetailFragment detailFlightOrderFragment =
            (FlightOrderDetailFragment) fragmentManager.findFragmentByTag("DetailFlightOrderFragment");
        if (detailFlightOrderFragment != null) {
            fragmentManager.beginTransaction().remove(detailFlightOrderFragment).commit();
        }
    }

    /**
     * Weekend tab: shows TravelOrderListFragment with the same visible check.
     */
    private void showWeekendFragment(FragmentTransaction transaction) {
        if (travelOrderListFragment.isVisible()) {
        } else {
            travelOrderListFragment = new TravelOrderListFragment();
            transaction.replace(R.id.ll_add, travelOrderListFragment);
            transaction.commit();
            selectTab(weekendOrderTab);
        }
    }

    /**
     * Same tag-based removal as removeFlightFragments, for the four scenery-flow fragments.
     */
    private void removeSceneryFragments() {
        SceneryPayFragment sceneryPayFragment =
            (SceneryPayFragment) fragmentManager.findFragmentByTag("SceneryChoosePayFragment");
        if (sceneryPayFragment != null) {
            fragmentManager.beginTransaction().remove(sceneryPayFragment).commit();
        }

        PayFailedFragment payFailedFragment =
            (PayFailedFragment) fragmentManager.findFragmentByTag("PayFailSceneryFragment");
        if (payFailedFragment != null) {
            fragmentManager.beginTransaction().remove(payFailedFragment).commit();
        }

        SceneryOrderSuccessFragment sceneryOrderSuccessFragment =
            (SceneryOrderSuccessFragment) fragmentManager.findFragmentByTag("SceneryOrderSuccessFragment");
        if (sceneryOrderSuccessFragment != null) {
            fragmentManager.beginTransaction().remove(sceneryOrderSuccessFragment).commit();
        }

        SceneryOrderDetailFragment detailSceneryOrderFragment =
            (SceneryOrderDetailFragment) fragmentManager.findFragmentByTag("DetailSceneryOrderFragment");
        if (detailSceneryOrderFragment != null) {
            fragmentManager.beginTransaction().remove(detailSceneryOrderFragment).commit();
        }
    }

    /**
     * Flight tab: same pattern with FlightOrderListFragment.
     */
    private void showFlightFragment(FragmentTransaction transaction) {
        if (flightOrderListFragment.isVisible()) {
        } else {
            flightOrderListFragment = new FlightOrderListFragment();
            transaction.replace(R.id.ll_add, flightOrderListFragment);
            transaction.commit();
            selectTab(flightTab);
        }
    }

    /**
     * Trip-order tab: unlike the other tab methods, this one reuses the existing feedbackFragment
     * instead of creating a new one. A null field is filled first, and an instance already on
     * screen returns without committing.
     */
    private void showTravelOrderFragment(FragmentTransaction transaction) {
        if (feedbackFragment == null) {
            feedbackFragment = new FeedbackFragment();
        } else if (feedbackFragment.isVisible()) {
            return;
        }
        transaction.replace(R.id.ll_add, feedbackFragment);
        transaction.commit();
        selectTab(travelOrderTab);
    }

    /**
     * Same tag-based removal, for the four travel payment-flow fragments.
     */
    private void removeTravelFragments() {
        PaymentFragment travelPayFragment =
            (PaymentFragment) fragmentManager.findFragmentByTag("TravelChoosePayFragment");
        if (travelPayFragment != null) {
            fragmentManager.beginTransaction().remove(travelPayFragment).commit();
        }

        PayFailedFragment travelOrderFailFragment =
            (PayFailedFragment) fragmentManager.findFragmentByTag("TravelOrderFailFragment");
        if (travelOrderFailFragment != null) {
            fragmentManager.beginTransaction().remove(travelOrderFailFragment).commit();
        }

        PaymentSuccessFragment travelOrderSuccessFragment =
            (PaymentSuccessFragment) fragmentManager.findFragmentByTag("TravelOrderSuccessFragment");
        if (travelOrderSuccessFragment != null) {
            fragmentManager.beginTransaction().remove(travelOrderSuccessFragment).commit();
        }

        OrderTravelDetailFragment detailTravelOrderFragment =
            (OrderTravelDetailFragment) fragmentManager.findFragmentByTag("DetailTravelOrderFragment");
        if (detailTravelOrderFragment != null) {
            fragmentManager.beginTransaction().remove(detailTravelOrderFragment).commit();
        }
    }

    /**
     * Hotel tab: swaps in TrainOrderListFragment and highlights hotelTab, with the same visible
     * check.
     */
    private void showHotelFragment(FragmentTransaction transaction) {
        if (trainOrderListFragment.isVisible()) {
        } else {
            trainOrderListFragment = new TrainOrderListFragment();
            transaction.replace(R.id.ll_add, trainOrderListFragment);
            transaction.commit();
            selectTab(hotelTab);
        }
    }

    /**
     * Visual half of logout: default head image, hidden user name and logout row, and
     * personalInfoTab highlighted.
     */
    private void resetLoggedOutState() {
        headImage.setImageResource(R.drawable.head_default);
        userNameText.setVisibility(View.GONE);
        selectTab(personalInfoTab);
        logoutContainer.setVisibility(GONE);
    }

    /**
     * Train tab: swaps in OrderListFragment and highlights trainTab.
     */
    private void showTrainFragment(FragmentTransaction transaction) {
        if (orderListFragment.isVisible()) {
        } else {
            orderListFragment = new OrderListFragment();
            transaction.replace(R.id.ll_add, orderListFragment);
            transaction.commit();
            selectTab(trainTab);
        }
    }

    /**
     * Puts every tab in allTabs back to the unselected colour, so none stays highlighted; used
     * when the login fragment is shown.
     */
    private void resetTabColors() {
        for (int i=0;i<allTabs.size();i++) {
            allTabs.get(i).setTextColor(activity.getResources().getColor(R.color.sidebar_text_color));
        }
    }

    /**
     * Cruise tab: swaps in AccountDetailFragment and highlights cruiseTab.
     */
    private void showCruiseFragment(FragmentTransaction transaction) {
        if (accountDetailFragment.isVisible()) {
        } else {
            accountDetailFragment = new AccountDetailFragment();
            transaction.replace(R.id.ll_add, accountDetailFragment);
            transaction.commit();
            selectTab(cruiseTab);
        }
    }
    /**
     * Updates only the text from the userName preference, empty if unset. Unlike refreshUserInfo
     * it leaves visibility alone, so a hidden name stays hidden; SidebarHandler calls it for
     * message 19.
     */
    public void refreshUserName() {
        userName = prefs.getString("userName", "");
        userNameText.setText(userName);
    }

    /**
     * Posts what=2 with the index in arg1 to updateHandler; obtainMessage takes a pooled Message
     * already targeted at that handler.
     */
    protected void sendHandlerMessage(int index) {
        Message msg = updateHandler.obtainMessage();
        msg.what = 2;
        msg.arg1 = index;
        updateHandler.sendMessage(msg);
    }

    /**
     * Shown instead of any tab fragment while AppConfig.hasUserToken is false. It clears all tab
     * highlights before the swap and does nothing if the login fragment is already visible.
     */
    public void showHomeFragment(FragmentTransaction transaction) {
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        } else if (loginFragment.isVisible()) {
            return;
        }
        resetTabColors();
        transaction.replace(R.id.ll_add, loginFragment);
        transaction.commit();
    }

    /**
     * Declared here but assigned in initViews, which runs after all field initializers.
     */
    private TextView updateTab;

    /**
     * Compares by reference against allTabs, so only that exact view gets the selected colour and
     * the other nine get the normal one; null selects personalInfoTab. A view outside allTabs
     * leaves every tab unselected.
     */
    public void selectTab(TextView tab) {
        if (tab == null) {
            tab = personalInfoTab;
        }
        for (int i = 0; i < allTabs.size(); i++) {
            TextView tabView = allTabs.get(i);
            if (tabView == tab) {
                tabView.setTextColor(activity.getResources().getColor(R.color.sidebar_text_color_selected));
            } else {
                tabView.setTextColor(activity.getResources().getColor(R.color.sidebar_text_color));
            }
        }
    }

    /**
     * Preference cache used for the user name, the password removal and the stored download id.
     */
    SharedPrefCache prefs = SharedPrefCache.getInstance();

    /**
     * Handler() binds to the Looper of the constructing thread; this initializer runs inside the
     * constructor, so messages are handled on the thread that built the sidebar.
     */
    public Handler uiHandler = new SidebarHandler(this);

    /**
     * Receives the what=2 messages from sendHandlerMessage.
     */
    public Handler updateHandler = new UpdateHandler(this);

    /**
     * Chooses the prompt from resBody.upgradeType. "0" only toasts, and only when hasNewVersions
     * is true; "1" shows a dialog with an empty left label and BackgroundDownloadListener. "2"
     * adds a left label and CancelDownloadListener and, with autoClick, presses the right button
     * itself. "3" posts message 1 to uiHandler; any other value, including null, toasts the
     * current version.
     */
    protected void showUpdateDialog(GetVersionInfoResBody resBody, boolean hasNewVersions, boolean autoClick) {

        // Stored before any branch, so even mode "0" overwrites the previous download address.
        downloadUrl = resBody.downloadUrl;

        // Dialog text for both dialog modes: current version, latest version and upgrade tips, one
        // per line.
        String hasNewVersionsString =
            "当前版本：" + AppConfig.appVersion + "\n" + "最新版本：" + resBody.latestVersionNum
                + "\n版本更新内容：" + "\n" + resBody.upgradeTips;
        String mode = resBody.upgradeType;
        String canPatch = resBody.useIncremental;
        // For example, useIncremental "1" sets the flag true, while null, "" or "0" reset it to
        // false.
        if (!TextUtils.isEmpty(canPatch) && canPatch.equals("1")) {
            incrementalUpdate = true;
        } else {
            incrementalUpdate = false;
        }
        if ("0".equals(mode)) {
            if (hasNewVersions) {
                ToastUtil.showToast("已是最新版本" + AppConfig.appVersion, getContext());
            }
        } else if ("1".equals(mode)) {
            AppConfig.isLoggedIn = true;
            AppConfig.isNetworkAvailable = true;
            updateDialog =
                new ConfirmDialog(getContext(), 0, hasNewVersionsString, "", "更新最新版本");
            updateDialog.setListener(new BackgroundDownloadListener(this));
            updateDialog.setBackCancelable(false);
            updateDialog.showWithoutClose();
        } else if ("2".equals(mode)) {
            AppConfig.isLoggedIn = true;
            AppConfig.isNetworkAvailable = true;
            updateDialog =
                new ConfirmDialog(getContext(), 0, hasNewVersionsString, "取消", "更新最新版本");
            updateDialog.setListener(new CancelDownloadListener(this));
            updateDialog.setBackCancelable(false);
            updateDialog.showWithoutClose();
            // With autoClick, the right button fires at once, as though the user had tapped it;
            // UpdateRequestCallback always passes false.
            if (autoClick) {
                updateDialog.getRightButton().performClick();
            }
        } else if ("3".equals(mode)) {
            uiHandler.sendEmptyMessage(1);
        } else {
            ToastUtil.showToast("已是最新版本" + AppConfig.appVersion, getContext());
        }
    }

    /**
     * Enqueues the APK with the system DownloadManager into the app's external Downloads folder,
     * keeps the returned id in prefs and watches the downloads provider for progress. A null URL
     * does nothing. IllegalArgumentException from enqueue shows the settings prompt and returns,
     * while any other exception in the block falls back to startDownloadOrBrowser.
     */
    public void downloadUpdate(String downloadUrl) {
        try {
            if (downloadUrl != null) {
                long downloadReference;
                DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(
                    Context.DOWNLOAD_SERVICE);
                // The cleaner thread starts before the request is even built, so it runs even when
                // enqueue then fails.
                startDownloadThread(downloadManager);
                DownloadManager.Request request;
                Uri uri = Uri.parse(downloadUrl);
                request = new DownloadManager.Request(uri);
                request.setTitle("TravelPadHD");
                request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "TravelPadHD");
                try {
                    downloadReference = downloadManager.enqueue(request);
                } catch (IllegalArgumentException e) {
                    showDownloadManagerDisabledDialog(downloadUrl);
                    return;
                }

                // Persisted right after enqueue so the id stays available to code outside this
                // method.
                prefs.putLong("update_version", downloadReference);
                prefs.commit2();

                downloadObserver =
                    new DownloadProgressObserver(this, null, downloadReference, downloadManager);
                // notifyForDescendants is true, so changes to any individual download row under
                // my_downloads reach the observer.
                getContext().getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the in-app downloader or the browser
           startDownloadOrBrowser(downloadUrl);
        }
    }

    /**
     * Logged-in counterpart of resetLoggedOutState: loads the head image from the myHeadImg
     * preference with head_default as placeholder, then shows the user name and the logout row.
     * SidebarHandler runs it for message 17 and then highlights personalInfoTab.
     */
    public void refreshUserInfo() {
        SharedPrefCache prefs = SharedPrefCache.getInstance();
        String headImgUrl = prefs.getString("myHeadImg", "");
        activity.imageLoader.displayImage(headImgUrl, headImage, R.drawable.head_default);
        userName = prefs.getString("userName", "");
        userNameText.setVisibility(View.VISIBLE);
        userNameText.setText(userName);
        logoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same visible-check pattern as the other tab methods, for PersonalInfoFragment.
     */
    public void showPersonalInfoFragment(FragmentTransaction transaction) {
        if (personalInfoFragment.isVisible()) {
        } else {
            personalInfoFragment = new PersonalInfoFragment();
            transaction.replace(R.id.ll_add, personalInfoFragment);
            transaction.commit();
            selectTab(personalInfoTab);
        }
    }

    /**
     * Starts the version check by sending the current app version and platform name to
     * GET_VERSION_INFO through the activity's loading-dialog request path; nothing is shown until
     * UpdateRequestCallback gets the reply.
     */
    public void getUpdateDialog() {
        GetVersionInfoReqBody reqBody = new GetVersionInfoReqBody();
        reqBody.versionNumber = AppConfig.appVersion;
        reqBody.versionType = AppConfig.platformName;

        CommonService commonService = new CommonService(CommonParam.GET_VERSION_INFO);
        JsonRequestBuilder builder =
            new JsonRequestBuilder(activity, commonService, reqBody);

        updateCallback = new UpdateRequestCallback(this);
        ((BaseActivity) getContext()).sendRequestWithDialog(builder, new LoadingOptionsBuilder().build(), updateCallback);
    }


    @Override
    public void onClick(View v) {
        // Begun on every click but committed only by a show method that actually swaps a fragment;
        // header clicks, the update click and already-visible fragments leave it uncommitted.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            // Order matters: the back stack is cleared and the login fragment shown before the
            // token and stored password are dropped. resetLoggedOutState highlights
            // personalInfoTab, and the following resetTabColors clears that again, so logout ends
            // with no tab selected.
            case R.id.logout_button://退出登录
                CommonUtil.trackEvent(activity, "a_1001", "tuichudenglu");
                clearBackStack();
                showHomeFragment(transaction);
                activity.dismissLoadingDialog();
                AppConfig.hasUserToken = false;
                prefs.remove("password");
                prefs.commit2();
                ToastUtil.showToast("注销成功", activity);
                logoutContainer.setVisibility(GONE);
                resetLoggedOutState();
                resetTabColors();
                break;
            // Order tabs share one shape: track the click, clear the stack, then show the tab's
            // fragment with a user token and the login fragment without one.
            case R.id.account_detail_button:
                CommonUtil.trackEvent(activity, "a_1001", "gerenxinxi");
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showPersonalInfoFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;

            case R.id.push_management_button:
                CommonUtil.trackEvent(activity, "a_1001", "xiugaimima");
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showChangePasswordFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;

            case R.id.title_left_btn://返回
                activity.onBackPressed();
                break;
            case R.id.scenery_order_button://景点订单
                CommonUtil.trackEvent(activity, "a_1001", "jingdiandingdan");
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showSceneryFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;
            case R.id.weekend_order_button://周末游订单
                CommonUtil.trackEvent(activity, "a_1001", "zhoumoyoudingdan");
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showWeekendFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;
            case R.id.flight_button://机票订单
                CommonUtil.trackEvent(activity, "a_1001", "jipiao");
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showFlightFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;
            // The hotel, train and cruise clicks skip tracking but otherwise follow the same
            // shape.
            case R.id.hotel_button:
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showHotelFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;

            case R.id.train_button:
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showTrainFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;

            case R.id.cruise_button:
                clearBackStack();
                if (AppConfig.hasUserToken) {
                    showCruiseFragment(transaction);
                } else {
                    showHomeFragment(transaction);
                }
                break;

            // Needs no login and highlights the trip tab before the swap; showTravelOrderFragment
            // selects it again when it commits.
            case R.id.trip_order_button:
                clearBackStack();
                selectTab(travelOrderTab);
                showTravelOrderFragment(transaction);
                break;

            // Header clicks only expand or collapse their group and never change the fragment.
            case R.id.account_header:
                toggleGroup(accountTabs, accountArrow);
                break;

            case R.id.ticket_header:
                toggleGroup(ticketTabs, ticketArrow);
                break;

            case R.id.cruise_header:
                toggleGroup(cruiseTabs, cruiseArrow);
                break;

            case R.id.travel_header:
                toggleGroup(travelTabs, travelArrow);
                break;

            // Only sends the version request; the tab is not highlighted here.
            case R.id.update_button:
                getUpdateDialog();
                break;
        }
    }
}
