package com.qualerel.pad.entity.json.flight.res;

/**
 * 更新联系人信息
 */
public class UpdateContactResBody {
}
