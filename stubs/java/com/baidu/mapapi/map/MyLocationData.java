/*
 * Stand-in for the Baidu map SDK's MyLocationData (the map renderer can't be had): the user's
 * position for the location layer, which the stand-in map does not draw.
 */
package com.baidu.mapapi.map;

public final class MyLocationData {

    MyLocationData() {
    }

    public static final class Builder {

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            // Builds empty data, while the Baidu SDK's keeps the values set on the builder.
            return new MyLocationData();
        }
    }
}
