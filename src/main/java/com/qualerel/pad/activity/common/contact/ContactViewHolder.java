/*
 * Holds the widgets of one contact row together with the owning ContactSelectView.
 */
package com.qualerel.pad.activity.common.contact;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder
{
  TextView nameText;
  TextView typeText;
  ImageView icon;
  CheckBox checkBox;
  View divider;
  final ContactSelectView selectView;

  ContactViewHolder(ContactSelectView paramContactSelectView)
  {
    this.selectView = paramContactSelectView;
  }
}
