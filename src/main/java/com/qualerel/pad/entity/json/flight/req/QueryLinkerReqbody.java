/*
 * Request body for listing linkers: linkerId, mobile and linkerName filter the list, and member,
 * type, needIdCard, projectTag and pageIndex/pageSize paging go along as strings.
 */
package com.qualerel.pad.entity.json.flight.req;

/**
 * <p>
 * 查询联系人列表 请求对应BODY 实体类
 */

public class QueryLinkerReqbody {

    /**
     * 查询条件
     */
    public String linkerId;
    public String mobile;
    public String linkerName;

    public String memberId;
    public String type;
    public String needIdCard;
    public String projectTag;
    public String pageIndex;
    public String pageSize;
}
