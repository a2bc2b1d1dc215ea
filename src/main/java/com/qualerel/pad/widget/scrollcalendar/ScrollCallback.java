/*
 * Receives scroll offset changes as dx and dy, and view size changes as new and old sizes.
 */
package com.qualerel.pad.widget.scrollcalendar;

public interface ScrollCallback {

    void onOffsetChanged(final int dx, final int dy);

    void onBoundsChanged(final int w, final int h, final int oldw, final int oldh);
}
