/*
 * Holds one destination string together with its tag string.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class HotDestObj implements Serializable {
    public String dest;
    public String tag;
}
