/*
 * Serializable request body that names, by memberId and linkerId, which linker entry of which
 * member to delete.
 */
package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p>
 * 删除联系人接口对应Body 实体类
 */

public class DeleteLinkerReqbody implements Serializable {

    /**
     * memberId : 1263447
     * linkerId : 1263447
     */

    public String memberId;
    public String linkerId;
}
