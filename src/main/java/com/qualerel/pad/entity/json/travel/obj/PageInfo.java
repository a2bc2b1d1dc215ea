/*
 * Paging metadata kept as strings: page size, current page, total count and total pages.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class PageInfo implements Serializable {
	public String pageSize, page, totalCount, totalPage;
}
