/*
 * A panel for picking passengers from frequent contacts, in one of two modes chosen by the
 * constructor arguments. With a preset list it runs flight mode: those passengers start selected
 * and row taps go to ChildContactClickListener. With a count map it runs train mode: the map seeds
 * the selection and the ticket total, and taps go to ContactItemClickListener. refreshContacts
 * sends the query, ContactQueryCallback filters the reply into contacts and calls
 * buildDisplayList, and the package's listeners read and change these package-private fields
 * directly.
 */
package com.qualerel.pad.activity.common.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.flight.FlightUtils;
import com.qualerel.pad.activity.train.TrainUpdateContactActivity;
import com.qualerel.pad.activity.train.entity.obj.LinkerHandleObject;
import com.qualerel.pad.entity.json.common.obj.CretListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.common.reqbody.GetContactListReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.req.UpdateContactReqBody;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContactSelectView extends LinearLayout implements View.OnClickListener
{
  private LinearLayout titleContainer;
  ListView listView;
  private LinearLayout addContactLayout;
  /**
   * Contacts from the last query that passed hasValidCert; cleared at the start of every
   * getContactData call.
   */
  ArrayList<LinkerObject> contacts = new ArrayList();

  /**
   * Passengers currently chosen, shared with the click listeners and handed to the callback on
   * confirm. initData seeds it from the preset list or from the map keys.
   */
  ArrayList<LinkerObject> selectedLinkers = new ArrayList();

  int lastSelectedCount = 0;
  /**
   * One entry per contact certificate, built by buildDisplayList; list view row positions index
   * into it.
   */
  ArrayList<LinkerObject> displayLinkers = new ArrayList();

  /**
   * Filled in the same loop as displayLinkers, so index i in both lists refers to the same row.
   */
  ArrayList<LinkerHandleObject> displayHandles = new ArrayList();

  TextView emptyText;

  /**
   * Certificate type codes sent with the query; initData sets them per mode.
   */
  private String cTypes;

  String projectId;

  ContactAdapter adapter;

  BaseActivity activity;

  ContactSelectListener callback;

  /**
   * Train-mode ticket total, which ContactItemClickListener keeps at five or below.
   */
  int ticketCount = 0;

  /**
   * Train-mode tickets as a multiset: each passenger appears once per ticket, so the size of this
   * list is the ticket total.
   */
  ArrayList<LinkerObject> ticketLinkers = new ArrayList();

  /**
   * Train mode only; maps a passenger to the count added to their one base ticket.
   */
  HashMap<LinkerObject, Integer> linkerCounts;

  Calendar travelDate;

  /**
   * Flight-mode passengers from the caller. The constructor replaces this initial list with its
   * argument, and a null value gives train behavior in initView and ConfirmClickListener.
   */
  ArrayList<LinkerObject> presetLinkers = new ArrayList();

  /**
   * Returns the first index whose element both equals the target and passes its compare, or -1
   * when none does or the list is null. An equal object that fails compare counts as absent.
   */
  int indexOfLinker(ArrayList<LinkerObject> paramArrayList, LinkerObject paramLinkerObject)
  {
    int i = -1;
    if (paramArrayList != null) {
      for (int j = 0; j < paramArrayList.size(); j++) {
        if ((paramLinkerObject.equals(paramArrayList.get(j))) && 
          (paramLinkerObject.compare(paramArrayList.get(j))))
        {
          i = j;
          break;
        }
      }
    }

    return i;
  }

  /**
   * Copies the handle's fields into a new LinkerObject and adds the handle's certificates to it,
   * so displayLinkers holds per-row copies rather than the contacts themselves.
   */
  private LinkerObject toLinkerObject(LinkerHandleObject paramLinkerHandleObject)
  {
    LinkerObject localLinkerObject = new LinkerObject();
    localLinkerObject.linkerId = paramLinkerHandleObject.linkerId;
    localLinkerObject.linkerName = paramLinkerHandleObject.linkerName;
    localLinkerObject.phone = paramLinkerHandleObject.phone;
    localLinkerObject.age = paramLinkerHandleObject.age;
    localLinkerObject.sex = paramLinkerHandleObject.sex;
    localLinkerObject.birthday = paramLinkerHandleObject.birthday;
    localLinkerObject.isChild = paramLinkerHandleObject.isChild;
    localLinkerObject.mobile = paramLinkerHandleObject.mobile;
    localLinkerObject.isDefault = paramLinkerHandleObject.isDefault;
    localLinkerObject.type = paramLinkerHandleObject.type;
    localLinkerObject.usedIndex = paramLinkerHandleObject.usedIndex;
    localLinkerObject.useable = paramLinkerHandleObject.useable;
    localLinkerObject.cretList.addAll(paramLinkerHandleObject.cretList);
    return localLinkerObject;
  }

  /**
   * Sends a remove request for the given contact id under the stored user token, behind a
   * cancelable loading dialog; DeleteContactCallback handles the reply.
   */
  void removeContact(String paramString, int paramInt) {
    UpdateContactReqBody localUpdateContactReqBody = new UpdateContactReqBody();
    localUpdateContactReqBody.memberId = AppConfig.userToken;
    localUpdateContactReqBody.linkerId = paramString;
    JsonRequestBuilder localJsonRequestBuilder = new JsonRequestBuilder(this.activity, new CommonService(CommonParam.REMOVE), localUpdateContactReqBody);

    this.activity.sendRequestWithDialog(localJsonRequestBuilder, new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_public_default).build(), new DeleteContactCallback(this));
  }

  /**
   * Returns true as soon as one certificate has both a non-empty number and a non-empty type; a
   * null or empty list gives false. Example: a blank number with type 1, followed by a filled
   * number with type 2, returns true at the second entry.
   */
  boolean hasValidCert(ArrayList<CretListObject> paramArrayList) {
    boolean bool = false;
    if ((paramArrayList != null) && (!paramArrayList.isEmpty())) {
      for (int i = 0; i < paramArrayList.size(); i++) {
        CretListObject localCretListObject = paramArrayList.get(i);
        if ((!TextUtils.isEmpty(localCretListObject.certNo)) && 
          (!TextUtils.isEmpty(localCretListObject.certType))) {
          bool = true;
          break;
        }
      }
    }

    return bool;
  }

  /**
   * Runs in the constructor before any query, because getContactData sends the cTypes and
   * projectId set here. If both the list and the map are null, nothing is set.
   */
  private void initData() {
    if (this.presetLinkers != null) {
      // flight mode: passengers handed over by the caller start out selected
      this.selectedLinkers.addAll(this.presetLinkers);
      this.cTypes = "1,2,8";
      this.projectId = "7";
    } else if (this.linkerCounts != null) {
      this.cTypes = "1,2,6,7";
      this.projectId = "6";

      Iterator localIterator = this.linkerCounts.entrySet().iterator();

      if (!this.ticketLinkers.isEmpty()) {
        this.ticketLinkers.clear();
      }
      while (localIterator.hasNext()) {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        LinkerObject localLinkerObject = (LinkerObject)localEntry.getKey();
        this.selectedLinkers.add(localLinkerObject);
        // each passenger holds one ticket plus the count stored in the map
        int j = ((Integer)localEntry.getValue()).intValue() + 1;

        // Example: a map with A mapped to 0 and B mapped to 2 adds A once and B three times, so
        // ticketLinkers has size 4 and ticketCount is 4.
        for (int i = 0; i < j; i++) {
          this.ticketLinkers.add(localLinkerObject);
        }
      }

      this.ticketCount = this.ticketLinkers.size();
    }
  }

  /**
   * Flattens contacts into one row per certificate, clearing both display lists first so repeated
   * loads do not append. Example: a contact with three certificates gives three rows, with
   * isShowName true, false, false and isShort true, true, false. A contact with one certificate
   * gives a single row with isShowName true and isShort false, and a contact with none gives no
   * row.
   */
  final void buildDisplayList(ArrayList<LinkerObject> paramArrayList) {
    if (!this.displayLinkers.isEmpty()) {
      this.displayLinkers.clear();
    }
    if (!this.displayHandles.isEmpty()) {
      this.displayHandles.clear();
    }
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext()) {
      LinkerObject localLinkerObject = (LinkerObject)localIterator.next();
      int i = localLinkerObject.cretList.size();
      for (int j = 0; j < i; j++) {
        CretListObject localCretListObject = localLinkerObject.cretList.get(j);
        LinkerHandleObject localLinkerHandleObject = new LinkerHandleObject();
        localLinkerHandleObject.linkerId = localLinkerObject.linkerId;
        localLinkerHandleObject.linkerName = localLinkerObject.linkerName;
        localLinkerHandleObject.phone = localLinkerObject.phone;
        localLinkerHandleObject.age = localLinkerObject.age;
        localLinkerHandleObject.sex = localLinkerObject.sex;
        localLinkerHandleObject.birthday = localLinkerObject.birthday;
        localLinkerHandleObject.isChild = localLinkerObject.isChild;
        localLinkerHandleObject.mobile = localLinkerObject.mobile;
        localLinkerHandleObject.isDefault = localLinkerObject.isDefault;
        localLinkerHandleObject.type = localLinkerObject.type;
        localLinkerHandleObject.usedIndex = localLinkerObject.usedIndex;
        localLinkerHandleObject.useable = localLinkerObject.useable;
        localLinkerHandleObject.cretList.add(localCretListObject);
        if (j == i - 1)
          localLinkerHandleObject.isShort = false;
        else {
          localLinkerHandleObject.isShort = true;
        }
        if (j == 0)
          localLinkerHandleObject.isShowName = true;
        else {
          localLinkerHandleObject.isShowName = false;
        }
        this.displayHandles.add(localLinkerHandleObject);
        this.displayLinkers.add(toLinkerObject(localLinkerHandleObject));
      }
    }
  }

  /**
   * Stores the arguments, then initData seeds the selection and query settings before initView
   * inflates the layout and picks the row listener. No query is sent here; callers invoke
   * refreshContacts.
   */
  public ContactSelectView(BaseActivity paramBaseActivity, HashMap<LinkerObject, Integer> paramHashMap, ArrayList<LinkerObject> paramArrayList, Calendar paramCalendar, ContactSelectListener paramContactSelectListener)
  {
    super(paramBaseActivity);

    this.activity = paramBaseActivity;
    this.callback = paramContactSelectListener;
    this.linkerCounts = paramHashMap;
    this.presetLinkers = paramArrayList;
    this.travelDate = paramCalendar;

    initData();
    initView();
  }

  /**
   * Inflates the layout into this view and creates the adapter only when the list has none. A null
   * presetLinkers installs train-mode taps and a non-null one installs flight-mode taps, while
   * long press always offers deletion.
   */
  private void initView() {
    View localView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.layout_contact_list, this);

    this.listView = ((ListView)localView.findViewById(R.id.contact_list));
    if (this.listView.getAdapter() == null) {
      this.adapter = new ContactAdapter(this);
      this.listView.setAdapter(this.adapter);
    }
    this.emptyText = ((TextView)localView.findViewById(R.id.empty_text));
    this.titleContainer = ((LinearLayout)localView.findViewById(R.id.title_container));
    this.titleContainer.addView(getTitleView());
    this.addContactLayout = ((LinearLayout)localView.findViewById(R.id.ll_top));
    this.addContactLayout.setOnClickListener(this);

    if (this.presetLinkers == null)
      this.listView.setOnItemClickListener(new ContactItemClickListener(this));
    else {
      this.listView.setOnItemClickListener(new ChildContactClickListener(this));
    }

    this.listView.setOnItemLongClickListener(new ContactLongClickListener(this));
  }

  /**
   * Returns true only when the selection is non-empty and no entry is an adult by
   * FlightUtils.getPassengerType at the current date. An empty or null selection gives false, and
   * null entries are skipped.
   */
  final boolean hasNoAdult() {
    boolean bool = false;
    if ((this.selectedLinkers != null) && (!this.selectedLinkers.isEmpty())) {
      bool = true;
      Iterator localIterator = this.selectedLinkers.iterator();
      while (localIterator.hasNext()) {
        LinkerObject localLinkerObject = (LinkerObject)localIterator.next();
        if ((localLinkerObject == null) || (!FlightUtils.getPassengerType(localLinkerObject.birthday, Calendar.getInstance()).equals("成人票")))
          continue;
        bool = false;
        break;
      }
    }

    return bool;
  }

  /**
   * Clears contacts and builds the query from the user token, cTypes and projectId. The request is
   * sent only when a token is flagged as present and is non-empty; otherwise contacts stays empty
   * and no callback runs.
   */
  final void getContactData() {
    if (!this.contacts.isEmpty()) {
      this.contacts.clear();
    }
    GetContactListReqBody localGetContactListReqBody = new GetContactListReqBody();
    localGetContactListReqBody.memberId = AppConfig.userToken;
    localGetContactListReqBody.cTypes = this.cTypes;
    localGetContactListReqBody.projectid = this.projectId;

    if ((AppConfig.hasUserToken) && (!TextUtils.isEmpty(AppConfig.userToken))) {
      JsonRequestBuilder localJsonRequestBuilder = new JsonRequestBuilder(this.activity, new CommonService(CommonParam.QUERY), localGetContactListReqBody);

      this.activity.sendRequestWithDialog(localJsonRequestBuilder, new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_public_default).build(), new ContactQueryCallback(this));
    }
  }

  /**
   * Builds the title bar with the confirm button wired to ConfirmClickListener. The back view ends
   * up visible, because the later setVisibility call wins.
   */
  private View getTitleView()
  {
    TitleBarView localTitleBarView = new TitleBarView(this.activity);

    localTitleBarView.backView.setVisibility(View.INVISIBLE);
    localTitleBarView.titleView.setText("选择旅客");
    localTitleBarView.rightView.setVisibility(View.VISIBLE);
    localTitleBarView.rightView.setText("确定");
    localTitleBarView.rightView.setOnClickListener(new ConfirmClickListener(this));

    localTitleBarView.backView.setVisibility(View.VISIBLE);

    return localTitleBarView;
  }

  /**
   * Maps a certificate type code to its display name; unknown or null codes give an empty string.
   */
  public String getCertName(String paramString) {
    String str = "";
    if ("1".equals(paramString))
      str = "身份证";
    else if ("2".equals(paramString))
      str = "护照";
    else if ("3".equals(paramString))
      str = "驾照";
    else if ("4".equals(paramString))
      str = "军人证";
    else if ("5".equals(paramString))
      str = "回乡证";
    else if ("6".equals(paramString))
      str = "港澳通行证";
    else if ("7".equals(paramString))
      str = "台胞证";
    else if ("8".equals(paramString))
      str = "其它";
    else if ("9".equals(paramString))
      str = "台湾通行证";
    else if ("10".equals(paramString))
      str = "国际海员证";

    return str;
  }

  public void refreshContacts()
  {
    getContactData();
  }

  /**
   * The top add-contact row opens TrainUpdateContactActivity with the current projectId. Both
   * hosting activities reload the list when that request code returns with result -1.
   */
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId()) {
    case R.id.ll_top:
      Intent localIntent = new Intent(this.activity, TrainUpdateContactActivity.class);
      localIntent.putExtra("projectid", this.projectId);
      this.activity.startActivityForResult(localIntent, 3782744);
      break;
    }
  }
}
