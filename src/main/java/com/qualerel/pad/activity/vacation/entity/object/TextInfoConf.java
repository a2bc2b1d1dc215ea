/*
 * Holds a single notice message string.
 */
package com.qualerel.pad.activity.vacation.entity.object;

public class TextInfoConf {
    public String noticeMsg;
}
