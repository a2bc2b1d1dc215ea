/*
 * Holds paging numbers as strings: current page, page size, total count and total pages.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class PageInfo implements Serializable {
    public String page;
    public String pageSize;
    public String totalCount;
    public String totalPage;
}
