/*
 * Receives the viewport's top, middle and bottom positions together with a scroll direction.
 */
package com.qualerel.pad.widget.scrollcalendar;

public interface ViewportListener {

    void onViewportChanged(final int top, final int middle, final int bottom, final int direction);
}
