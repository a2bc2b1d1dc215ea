/*
 * Predicate answering whether a given date is accepted, returning true to accept.
 */
package com.qualerel.pad.widget.scrollcalendar;

import java.util.Date;

public interface DateFilter {

    boolean accept(Date date);
}
