/*
 * Receives location fixes and, on the first fix that carries a city name, resolves that city in
 * the local hotel-city database. When the city is found, it saves the city, refreshes the main
 * activity and centres the map on the fix. Every non-null fix that arrives while the map view
 * exists also saves its coordinates to appSettings and AppConfig, unless a coordinate prints as
 * 4.9E-324. The locationReady flag on the map fragment stops the city lookup after the first named
 * city. The destroyed flag skips the lookup entirely.
 */
package com.qualerel.pad.activity.scenery;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.entity.json.sqlcityobj.HotelCityObject;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.cityselect.HotelCityDbHelper;

/** 定位回调，保存坐标与所在城市并移动地图 */
public class MapLocationListener implements BDLocationListener {

  final SceneryMapFragment mapFragment;

  public MapLocationListener(SceneryMapFragment mapFragment) {
    this.mapFragment = mapFragment;
  }

  @Override
  public void onReceiveLocation(BDLocation bdlocation) {
    // Without a fix or a map view there is nothing to record or draw, so the callback returns at
    // once.
    if (bdlocation == null || mapFragment.mapView == null) {
      return;
    }
    // Built up front but applied to the map only when the city lookup below succeeds; the
    // direction is fixed at 100.
    MyLocationData mylocationdata = new MyLocationData.Builder().accuracy(bdlocation.getRadius())
                                        .direction(100F)
                                        .latitude(bdlocation.getLatitude())
                                        .longitude(
                                            bdlocation.getLongitude()).build();
    String latString = String.valueOf(bdlocation.getLatitude());
    String lonString = String.valueOf(bdlocation.getLongitude());
    // Coordinates are compared as strings, so a fix is stored only when neither latitude nor
    // longitude prints exactly as 4.9E-324.
    if (!"4.9E-324".equals(latString) && !"4.9E-324".equals(lonString)) {
      mapFragment.appSettings.putString("lat", latString);
      mapFragment.appSettings.putString("lon", lonString);
      AppConfig.osVersion = latString;
      AppConfig.screenInfo = lonString;
      // commit2 persists the lat and lon pair written just above.
      mapFragment.appSettings.commit2();
    }
    if (!mapFragment.locationReady && !mapFragment.destroyed) {
      String cityName = bdlocation.getCity();
      // An empty city falls back to the saved city_name and leaves locationReady false, so a later
      // fix tries the lookup again.
      if (TextUtils.isEmpty(cityName)) {
        cityName = mapFragment.appSettings.getString("city_name", "");
      } else {
        // Set before the database query, so a city that is not found is still never looked up
        // again.
        mapFragment.locationReady = true;
        HotelCityDbHelper dbHelper =
            new HotelCityDbHelper(mapFragment.getHostActivity().getApplicationContext());
        if (cityName.indexOf("\u5E02") > 0) {
          cityName = cityName.substring(0, cityName.indexOf("\u5E02"));
        }
        HotelCityObject hotelCityObject = dbHelper.queryByName(cityName);
        // The helper is closed right after its single query.
        dbHelper.close();
        if (hotelCityObject != null) {
          String hotelCityCode = hotelCityObject.getcId();
          AppConfig.hotelCity = hotelCityObject;
          mapFragment.appSettings.putString("city_name", cityName);
          // city_id is overwritten only when the matched record has a non-empty code; otherwise
          // the previously saved id stays.
          if (!TextUtils.isEmpty(hotelCityCode)) {
            mapFragment.appSettings.putString("city_id", hotelCityCode);
          }
          ((TongchengMainUIActivity) mapFragment.getActivity()).refreshTravelIndexInfo(hotelCityCode, cityName);
          // This commits city_name and city_id together, and the map is then centred on the fix.
          mapFragment.appSettings.commit2();
          mapFragment.baiduMap.setMyLocationData(mylocationdata);
          MapStatusUpdate mapstatusupdate =
              MapStatusUpdateFactory.newLatLng(new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude()));
          mapFragment.baiduMap.setMapStatus(mapstatusupdate);
        }
      }
      if (TextUtils.isEmpty(cityName)) {
      }
    }
  }

  @Override
  public void onReceivePoi(BDLocation bdlocation) {
  }
}
