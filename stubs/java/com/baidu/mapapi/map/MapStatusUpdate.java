/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the map renderer can't be had): a camera move,
 * which the stand-in map, drawing no tiles, has nothing to apply to.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
