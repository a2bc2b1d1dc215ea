/*
 * Holds visa details for a region: processing time, validity times and an interview flag.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class VisaInfoObject implements Serializable {
    public String IsInterview;
    public String processTime;
    public String regionName;
    public String validityTimes;
}
