/*
 * String ids that ConfirmDialog passes to its ItemSelectListener, and the button-mode values it
 * compares against. ConfirmDialog compares mode "2" as a literal.
 */
package com.qualerel.pad.android.base.request;

class DialogConstants {
    // dialog button id
    public static final String BUTTON_LEFT_ID = "BTN_LEFT";              // leftButton
    public static final String BUTTON_RIGHT_ID = "BTN_RIGHT";            // rightButton

    // both buttons and the close button are shown
    public static final String BUTTON_LAYOUT_MODE_VISIBLE = "1";
    // both buttons are shown, the close button is hidden
    public static final String BUTTON_LAYOUT_MODE_GONE = "0";
}
