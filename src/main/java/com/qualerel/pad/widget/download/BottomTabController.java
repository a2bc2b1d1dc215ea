/*
 * Drives the bottom tab bar of the main activity. The constructor looks up seven tab layouts,
 * registers itself as their click listener and takes six content views from the activity. onClick
 * maps a tab id to some clean-up followed by one select method. Each select method marks one tab
 * selected, shows that tab's view and hides the other five, so exactly one content view is visible
 * afterwards. The hotel tab has no view of its own and opens a web page in an external app
 * instead.
 */
package com.qualerel.pad.widget.download;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.ContentPanelView;
import com.qualerel.pad.activity.common.FlightOrderDetailFragment;
import com.qualerel.pad.activity.common.FlightPayFragment;
import com.qualerel.pad.activity.common.OrderTravelDetailFragment;
import com.qualerel.pad.activity.common.PayFailedFragment;
import com.qualerel.pad.activity.common.PaymentFragment;
import com.qualerel.pad.activity.common.PaymentSuccessFragment;
import com.qualerel.pad.activity.common.SceneryOrderDetailFragment;
import com.qualerel.pad.activity.common.SceneryOrderSuccessFragment;
import com.qualerel.pad.activity.common.SceneryPayFragment;
import com.qualerel.pad.activity.flight.FlightSearchBar;
import com.qualerel.pad.activity.flight.PayResultFragment;
import com.qualerel.pad.activity.scenery.SearchSceneryView;
import com.qualerel.pad.activity.train.TrainSearchView;
import com.qualerel.pad.activity.travel.TravelIndexView;
import com.qualerel.pad.activity.vacation.VacationLineListView;
import com.qualerel.pad.util.AppConfig;

/**
 * 下tab
 */
public class BottomTabController implements View.OnClickListener {

    /**
     * hotelTab receives clicks, but no select method ever changes its selected state.
     */
    private LinearLayout sceneryTab, travelTab, mineTab, flightTab, hotelTab, trainTab, vacationTab;
    private TongchengMainUIActivity activity;
    private SearchSceneryView sceneryFragment;
    private TravelIndexView travelFragment;
    private ContentPanelView mineFragment;
    private FlightSearchBar flightFragment;
    /**
     * Used both to find order and payment fragments by tag and to clear the back stack.
     */
    private FragmentManager fragmentManager;
    private TrainSearchView trainFragment;
    private VacationLineListView vacationFragment;

    /**
     * Must run after the activity has set its content view, because every findViewById result here
     * is cast and used at once. A missing id fails with a NullPointerException.
     */
    public BottomTabController(TongchengMainUIActivity activity) {
        fragmentManager = activity.getFragmentManager();
        this.activity = activity;
        sceneryTab = (LinearLayout) activity.findViewById(R.id.tab_scenery);
        sceneryTab.setOnClickListener(this);
        travelTab = (LinearLayout) activity.findViewById(R.id.tab_travel);
        travelTab.setOnClickListener(this);
        mineTab = (LinearLayout) activity.findViewById(R.id.tab_mine);
        mineTab.setOnClickListener(this);
        flightTab = (LinearLayout) activity.findViewById(R.id.tab_flight);
        flightTab.setOnClickListener(this);
        hotelTab = (LinearLayout) activity.findViewById(R.id.tab_hotel);
        hotelTab.setOnClickListener(this);
        trainTab = (LinearLayout) activity.findViewById(R.id.tab_train);
        trainTab.setOnClickListener(this);
        vacationTab = (LinearLayout) activity.findViewById(R.id.tab_vacation);
        vacationTab.setOnClickListener(this);
        //景点
        sceneryFragment = activity.getSceneryMainView();
        // The six content views are read only once, here. If the activity later replaces one of
        // them, this controller keeps showing and hiding the instance it got in the constructor.
        travelFragment = activity.getmTravelMainActivity();
        mineFragment = activity.getMyActivity();
        flightFragment = activity.getmFlightMainView();
        trainFragment = activity.getTrainMainView();
        vacationFragment = activity.getVacationMainView();
    }

    /**
     * 选中出游Tab，执行特定操作
     */
    private void selectTravelTab() {
        // Every selector except selectMineTab passes false here and ends with setTitleChange.
        // selectMineTab passes true and skips setTitleChange.
        activity.hidTitle(false);
        travelTab.setSelected(true);
        sceneryTab.setSelected(false);
        mineTab.setSelected(false);
        flightTab.setSelected(false);
        trainTab.setSelected(false);
        vacationTab.setSelected(false);
        travelFragment.show();
        sceneryFragment.hide();
        mineFragment.hide();
        flightFragment.hide();
        vacationFragment.hide();
        trainFragment.hide();
        activity.setTitleChange();
    }

    /**
     * 选中机票Tab，执行特定操作
     */
    private void selectFlightTab() {
        activity.hidTitle(false);
        mineTab.setSelected(false);
        sceneryTab.setSelected(false);
        travelTab.setSelected(false);
        flightTab.setSelected(true);
        trainTab.setSelected(false);
        vacationTab.setSelected(false);
        flightFragment.show();
        mineFragment.hide();
        travelFragment.hide();
        sceneryFragment.hide();
        vacationFragment.hide();
        trainFragment.hide();
        activity.setTitleChange();
    }

    /**
     * Removes up to three flight booking fragments by tag, each in its own committed transaction.
     * findFragmentByTag returns null when a tag is absent, so a missing fragment is skipped. A
     * fragment of another type stored under the same tag would make the cast throw
     * ClassCastException.
     */
    private void removeFlightFragments() {
        FlightPayFragment payFlightFragment = (FlightPayFragment) fragmentManager.findFragmentByTag("FlightChoosePayFragment");
        if (payFlightFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(payFlightFragment);
            ft.commit();
        }
        PayResultFragment payFlightResultFragment = (PayResultFragment) fragmentManager.findFragmentByTag("PayResultFightFragment");
        if (payFlightResultFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(payFlightResultFragment);
            ft.commit();
        }
        FlightOrderDetailFragment flightOrderDetailFragment = (FlightOrderDetailFragment) fragmentManager.findFragmentByTag("DetailFlightOrderFragment");
        if (flightOrderDetailFragment != null)
            fragmentManager.beginTransaction().remove(flightOrderDetailFragment).commit();
    }

    /**
     * Uses the same approach for four scenery order fragments. Commits are asynchronous, so these
     * fragments stay attached until the manager runs its pending transactions.
     */
    private void removeSceneryFragments() {
        SceneryPayFragment payChooseFragment = (SceneryPayFragment) fragmentManager.findFragmentByTag("SceneryChoosePayFragment");
        if (payChooseFragment != null)
            fragmentManager.beginTransaction().remove(payChooseFragment).commit();
        PayFailedFragment payFailedFragment = (PayFailedFragment) fragmentManager.findFragmentByTag("PayFailSceneryFragment");
        if (payFailedFragment != null)
            fragmentManager.beginTransaction().remove(payFailedFragment).commit();
        SceneryOrderSuccessFragment payResultFragment = (SceneryOrderSuccessFragment) fragmentManager.findFragmentByTag("SceneryOrderSuccessFragment");
        if (payResultFragment != null)
            fragmentManager.beginTransaction().remove(payResultFragment).commit();
        SceneryOrderDetailFragment sceneryOrderDetailFragment = (SceneryOrderDetailFragment) fragmentManager.findFragmentByTag("DetailSceneryOrderFragment");
        if (sceneryOrderDetailFragment != null)
            fragmentManager.beginTransaction().remove(sceneryOrderDetailFragment).commit();
    }

    /**
     * Uses the same approach for four travel-line order fragments. The tags differ from the
     * scenery ones even where the fragment class, PayFailedFragment, is shared.
     */
    private void removeTravelFragments() {
        //支付
        PaymentFragment paymentFragment = (PaymentFragment) fragmentManager.findFragmentByTag("TravelChoosePayFragment");
        if (paymentFragment != null)
            fragmentManager.beginTransaction().remove(paymentFragment).commit();
        //失败
        PayFailedFragment payFailedFragment = (PayFailedFragment) fragmentManager.findFragmentByTag("TravelOrderFailFragment");
        if (payFailedFragment != null)
            fragmentManager.beginTransaction().remove(payFailedFragment).commit();
        //成功
        PaymentSuccessFragment paymentSuccessFragment = (PaymentSuccessFragment) fragmentManager.findFragmentByTag("TravelOrderSuccessFragment");
        if (paymentSuccessFragment != null)
            fragmentManager.beginTransaction().remove(paymentSuccessFragment).commit();
        //详情
        OrderTravelDetailFragment travelOrderDetailFragment = (OrderTravelDetailFragment) fragmentManager.findFragmentByTag("DetailTravelOrderFragment");
        if (travelOrderDetailFragment != null)
            fragmentManager.beginTransaction().remove(travelOrderDetailFragment).commit();
    }

    /**
     * 选中景点Tab，执行特定操作
     */
    public void selectSceneryTab() {
        // This method is public, so callers outside this class can select the tab. Doing so skips
        // the fragment removal and back-stack clearing that onClick performs first.
        activity.hidTitle(false);
        sceneryTab.setSelected(true);
        travelTab.setSelected(false);
        mineTab.setSelected(false);
        flightTab.setSelected(false);
        trainTab.setSelected(false);
        vacationTab.setSelected(false);
        sceneryFragment.show();
        travelFragment.hide();
        mineFragment.hide();
        flightFragment.hide();
        trainFragment.hide();
        vacationFragment.hide();
        activity.setTitleChange();
    }

    /**
     * 选中我的Tab
     */
    public void selectMineTab() {
        // This is the only place true is passed. No setTitleChange call follows, unlike in every
        // other selector.
        activity.hidTitle(true);
        mineTab.setSelected(true);
        sceneryTab.setSelected(false);
        travelTab.setSelected(false);
        flightTab.setSelected(false);
        trainTab.setSelected(false);
        vacationTab.setSelected(false);
        mineFragment.show();
        travelFragment.hide();
        sceneryFragment.hide();
        flightFragment.hide();
        vacationFragment.hide();
        trainFragment.hide();
    }

    /**
     * 选中火车票Tab
     */
    public void selectTrainTab() {
        // This method is public as well. onClick calls it after removing the tagged fragments but
        // without clearing the back stack.
        activity.hidTitle(false);
        mineTab.setSelected(false);
        sceneryTab.setSelected(false);
        travelTab.setSelected(false);
        flightTab.setSelected(false);
        vacationTab.setSelected(false);
        trainTab.setSelected(true);
        trainFragment.show();
        mineFragment.hide();
        travelFragment.hide();
        flightFragment.hide();
        sceneryFragment.hide();
        vacationFragment.hide();
        activity.setTitleChange();
    }

    /**
     * 选中度假Tab
     */
    public void selectVacationTab() {
        // Shows the vacation view last, after hiding the others. The end state is the same single
        // visible view as with the other selectors.
        activity.hidTitle(false);
        mineTab.setSelected(false);
        sceneryTab.setSelected(false);
        travelTab.setSelected(false);
        flightTab.setSelected(false);
        trainTab.setSelected(false);
        vacationTab.setSelected(true);
        trainFragment.hide();
        mineFragment.hide();
        travelFragment.hide();
        flightFragment.hide();
        sceneryFragment.hide();
        vacationFragment.show();
        activity.setTitleChange();
    }

    /**
     * 底部Tab点击
     */
    @Override
    public void onClick(View currentView) {
        // Ids come from the seven registrations in the constructor. Any other view falls to the
        // default case and is ignored.
        switch (currentView.getId()) {
            case R.id.tab_scenery://景点
                // Tapping the scenery tab while its view is already visible does nothing, so its
                // fragments and back stack survive a repeat tap.
                if (sceneryFragment.getVisibility() != View.VISIBLE) {//当前页面不为可见的时候处理
                    removeFlightFragments();//移除机票Fragment
                    removeSceneryFragments();//移除旅游景点Fragment
                    removeTravelFragments();//移除游玩线路Fragment
                    //清除后堆栈
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // When selectSceneryTab runs, the removals and the back-stack pop are only
                    // queued. popBackStack with a null name and POP_BACK_STACK_INCLUSIVE clears
                    // every entry once it executes.
                    selectSceneryTab();
                }
                break;
            case R.id.tab_travel://出游
                // Travel and flight, unlike scenery and mine, repeat this clean-up even when their
                // view is already showing. A repeat tap therefore still drops any tagged order
                // fragments and back-stack entries.
                removeFlightFragments();//移除机票Fragment
                removeSceneryFragments();//移除旅游景点Fragment
                removeTravelFragments();//移除游玩线路Fragment
                //清除后堆栈
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                selectTravelTab();
                break;
            case R.id.tab_mine://我的
                // Mine removes no tagged fragments. It only pops the back stack, and only when its
                // view is not already visible.
                if (mineFragment.getVisibility() != View.VISIBLE) {//当前页面不为可见的时候处理
                    //清除后堆栈
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    selectMineTab();
                }
                break;
            case R.id.tab_flight://机票
                removeFlightFragments();//移除机票Fragment
                removeSceneryFragments();//移除旅游景点Fragment
                removeTravelFragments();//移除游玩线路Fragment
                //清除后堆栈
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                selectFlightTab();
                break;
            case R.id.tab_hotel://打开网页
                // Opens a web address, with the app key as its refid query parameter, through
                // ACTION_VIEW. The selected tab and the shown content view stay unchanged.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://m.travel.example/?" + "refid=" + AppConfig.getAppKey()));
                activity.startActivity(intent);
                break;
            case R.id.tab_train://火车票
                // Train and vacation remove the tagged fragments but leave the back stack as it
                // is.
                removeFlightFragments();//移除机票Fragment
                removeSceneryFragments();//移除旅游景点Fragment
                removeTravelFragments();//移除游玩线路Fragment
                selectTrainTab();
                break;
            case R.id.tab_vacation:
                removeFlightFragments();//移除机票Fragment
                removeSceneryFragments();//移除旅游景点Fragment
                removeTravelFragments();//移除游玩线路Fragment
                selectVacationTab();
                break;
            default:
                break;
        }
    }
}
