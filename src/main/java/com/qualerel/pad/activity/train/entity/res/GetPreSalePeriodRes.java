/*
 * Response holding only the pre-sale period, as text.
 */
package com.qualerel.pad.activity.train.entity.res;

public class GetPreSalePeriodRes {
   public String preSalePeriod;
}
