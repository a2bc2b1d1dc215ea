/*
 * Saves the city list from a scenery-city reply into the local SceneryCityDatabase. It then
 * records the reply's data version in the "myPreferences_pro" preferences under
 * "databaseVersionSceneryCity". Header callbacks go to the base adapter unchanged.
 */
package com.qualerel.pad.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.cityselect.GetHaveSceneryCityListResBody;
import com.qualerel.pad.widget.cityselect.SceneryCity;
import com.qualerel.pad.widget.cityselect.SceneryCityDatabase;

import java.util.ArrayList;

class SceneryCityResponseCallback extends WebServiceCallbackAdapter {

    final TongchengMainUIActivity activity;
    SceneryCityResponseCallback(TongchengMainUIActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonResponse s, RequestInfo requestInfo) {
        GetHaveSceneryCityListResBody resBody = s.getResponseContent(GetHaveSceneryCityListResBody.class)
                .getBody();
        ArrayList<SceneryCity> sceneryCityList = resBody.sceneryCityList;
        
        
        // The database is closed right after saving, so each reply opens and closes its own
        // instance.
        SceneryCityDatabase mDatabase = new SceneryCityDatabase(activity.getApplicationContext());
        mDatabase.saveCities(sceneryCityList);
        mDatabase.close();
        
        // 保存数据库版本
        SharedPreferences preferences = activity.getSharedPreferences("myPreferences_pro",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The version is written only after saveCities returns, so an exception while saving
        // leaves the stored version unchanged.
        editor.putString("databaseVersionSceneryCity", resBody.dataVersion);
        // commit writes synchronously and returns once the write has finished, unlike apply.
        editor.commit();
        
    }
  
    @Override
    public void onHeader(Header arg0, RequestInfo arg1) {
        super.onHeader(arg0, arg1);
    }
   
}
