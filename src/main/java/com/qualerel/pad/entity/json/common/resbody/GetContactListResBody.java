/*
 * Wraps a serializable list of LinkerObject contacts in the field linker.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 联系人列表
 * 
 */
public class GetContactListResBody implements Serializable
{
	public ArrayList<LinkerObject> linker;
}
