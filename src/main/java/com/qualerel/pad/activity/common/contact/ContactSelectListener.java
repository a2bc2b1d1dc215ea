/*
 * Callback through which the contact picker hands the chosen linkers back to its caller.
 */
package com.qualerel.pad.activity.common.contact;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;

import java.util.ArrayList;

/**
 * 选择联系人，向调用者返回数据
 */
public interface ContactSelectListener
{
	public void onContactsSelected(ArrayList<LinkerObject> linkers);
}
