package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p>
 * 添加联系人接口对应Body 实体类
 */

public class AddLinkerResbody implements Serializable {


    /**
     * linkerId : 1263447
     */

    public String linkerId;

}
