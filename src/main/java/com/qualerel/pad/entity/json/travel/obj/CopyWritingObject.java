/*
 * Pair of URL and tip text used for each entry in CopyWritingList.
 */
package com.qualerel.pad.entity.json.travel.obj;

public class CopyWritingObject{

    public String url;

    public String tips;
}
