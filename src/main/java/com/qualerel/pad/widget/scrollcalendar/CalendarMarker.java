/*
 * Marker interface with no methods, implemented by CalendarMarkerHandler.
 */
package com.qualerel.pad.widget.scrollcalendar;

public interface CalendarMarker {
}
