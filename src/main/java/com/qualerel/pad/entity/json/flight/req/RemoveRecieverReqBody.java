/*
 * Serializable request body that names one reciverId, belonging to the member given by memberId,
 * for removal.
 */
package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p/>
 * 删除收件人接口 对应RqBody实体类
 */

public class RemoveRecieverReqBody implements Serializable {


    /**
     * reciverId : 121
     * memberId : 1263454
     */

    public String reciverId;
    public String memberId;

}
