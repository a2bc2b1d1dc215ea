/*
 * Wraps a list of LianCard agreements, starting empty, with a count string.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.util.ArrayList;

public class LianCardInfo {
    public ArrayList<LianCard> agreementList = new ArrayList<LianCard>();
    public String count;
}
