/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the real SDK can't be had).
 * Positions are handed on in the coordinates the device gives, whatever type is asked for.
 */
package com.baidu.location;

public final class LocationClientOption {
    boolean openGps;
    int scanSpan;
    boolean withAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    /** The time in milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** "all" asks for the address, of which the city is given. */
    public void setAddrType(String addrType) {
        this.withAddress = "all".equals(addrType);
    }
}
