/*
 * Holds one destination name with its tag text and tag id.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class DestNameObj implements Serializable {
    public String destName;
    public String destTag;
    public String destTagId;
}
