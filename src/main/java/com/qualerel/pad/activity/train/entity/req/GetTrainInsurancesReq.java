/*
 * Request carrying a train ticket price, as text, for insurance lookup.
 */
package com.qualerel.pad.activity.train.entity.req;

import java.io.Serializable;

public class GetTrainInsurancesReq implements Serializable{
   public String trainTicketPrice;//火车票价格
}
