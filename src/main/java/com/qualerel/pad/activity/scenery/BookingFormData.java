/*
 * Plain holder for the booking form's text values, tied to the SceneryOrderFillFragment it was
 * created for.
 */
package com.qualerel.pad.activity.scenery;

/** 表单数据收集 */
class BookingFormData {

  final SceneryOrderFillFragment fragment;
  String contactName;
  String contactPhone;
  String idNumber;
  String emailAddress;
  String remarkText;
  String extraInfo;

  BookingFormData(SceneryOrderFillFragment fragment) {
    this.fragment = fragment;
  }
}
