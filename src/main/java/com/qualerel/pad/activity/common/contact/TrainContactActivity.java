/*
 * Hosts the selection panel in train mode. startActivityForContact passes a map from passenger to
 * count along with a request code, and onCreate reads them back. It then builds ContactSelectView
 * with no preset list or date, starts the query and shows the panel. The map seeds the selection
 * and the ticket total, so the caller's earlier choices start selected. A result of -1 from the
 * add-contact screen under its request code reloads the list.
 */
package com.qualerel.pad.activity.common.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;

import java.util.HashMap;

public class TrainContactActivity extends BaseActivity
{
  private HashMap<LinkerObject, Integer> linkerMap;
  private int requestCode;
  ContactSelectView contactView;

  public static void startActivityForContact(BaseActivity paramBaseActivity, HashMap<LinkerObject, Integer> paramHashMap, int paramInt)
  {
    Intent localIntent = new Intent(paramBaseActivity, TrainContactActivity.class);
    localIntent.putExtra("reqCode", paramInt);
    localIntent.putExtra("map", paramHashMap);
    paramBaseActivity.startActivityForResult(localIntent, paramInt);
  }

  private void initContactView()
  {
    // A null preset list selects train-mode taps and skips the adult check on confirm. A null map
    // from a missing extra leaves cTypes and projectId unset, so the query goes out without them.
    this.contactView = new ContactSelectView(this, this.linkerMap, null, null, new TrainContactCallback(this));

    this.contactView.refreshContacts();
    setContentView(this.contactView);
  }

  private void setupWindow()
  {
    Display localDisplay = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    localLayoutParams.width = (localDisplay.getWidth() / 3);
    localLayoutParams.height = -1;
    localLayoutParams.gravity = 5;
  }

  private void readIntent() { Intent localIntent = getIntent();
    this.requestCode = localIntent.getIntExtra("reqCode", 0);
    // The map's keys are LinkerObject, so lookups in linkerCounts depend on LinkerObject's equals
    // and hashCode.
    this.linkerMap = ((HashMap)localIntent.getSerializableExtra("map")); }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    readIntent();
    initContactView();
    setupWindow();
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
}
