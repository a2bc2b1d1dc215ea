/*
 * Stand-in for the Baidu location SDK's listener (the real SDK can't be had), implemented by the
 * app and registered on a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
