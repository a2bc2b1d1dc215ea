/*
 * Holds references to the booking page's root view and its six EditText inputs, tied to the
 * SceneryOrderFillFragment that owns them.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.EditText;

/** 预订页表单控件引用 */
class BookingViews {

  final SceneryOrderFillFragment fragment;
  View rootView;
  EditText nameInput;
  EditText phoneInput;
  EditText idInput;
  EditText emailInput;
  EditText remarkInput;
  EditText countInput;

  BookingViews(SceneryOrderFillFragment fragment) {
    this.fragment = fragment;
  }
}
