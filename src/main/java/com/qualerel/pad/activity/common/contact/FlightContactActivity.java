/*
 * Hosts the selection panel in flight mode for a caller that passes the current passengers and the
 * travel date. startActivityForContact puts the request code, list and calendar into the intent,
 * and onCreate reads them back. It then builds ContactSelectView with a null count map, starts the
 * contact query and sets the panel as content. When the add-contact screen returns result -1 under
 * its request code, the list is queried again.
 */
package com.qualerel.pad.activity.common.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;

import java.util.ArrayList;
import java.util.Calendar;

public class FlightContactActivity
  extends BaseActivity
{
  private ArrayList<LinkerObject> linkers;
  private int requestCode;
  private ContactSelectView contactView;
  private Calendar calendar;

  public static void startActivityForContact(BaseActivity paramBaseActivity, int paramInt, ArrayList<LinkerObject> paramArrayList, Calendar paramCalendar)
  {
    Intent localIntent = new Intent(paramBaseActivity, FlightContactActivity.class);
    localIntent.putExtra("requestCode", paramInt);
    localIntent.putExtra("list", paramArrayList);
    localIntent.putExtra("calendar", paramCalendar);
    paramBaseActivity.startActivityForResult(localIntent, paramInt);
  }

  private void readIntent()
  {
    Intent localIntent = getIntent();
    // Missing extras give null here, and a null list makes the panel behave in train mode in
    // initView and ConfirmClickListener.
    this.linkers = (ArrayList)localIntent.getSerializableExtra("list");
    this.requestCode = localIntent.getIntExtra("requestCode", 0);
    this.calendar = ((Calendar)localIntent.getSerializableExtra("calendar"));
  }

  private void initContactView()
  {
    this.contactView = new ContactSelectView(this, null, this.linkers, this.calendar, new FlightContactCallback(this));

    this.contactView.refreshContacts();
  }

  private void setupWindow()
  {
    Display localDisplay = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    // Width is a third of the display width in integer pixels; for example, 1280 gives 426.
    localLayoutParams.width = (localDisplay.getWidth() / 3);
    localLayoutParams.height = -1;
    localLayoutParams.gravity = 5;
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (paramInt2 == -1)
      switch (paramInt1) {
      case 3782744:
        if (this.contactView != null)
          this.contactView.refreshContacts();
        break;
      }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    readIntent();
    initContactView();

    // The panel must exist before setContentView, so initContactView runs first; the query it
    // started may still be pending at this point.
    setContentView(this.contactView);
    setupWindow();
  }
}
