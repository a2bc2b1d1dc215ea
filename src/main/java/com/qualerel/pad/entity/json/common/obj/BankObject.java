/*
 * Serializable bank card entry whose string form is its card name alone.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

public class BankObject  implements Serializable{

    private static final long serialVersionUID = 2778179886444974546L;

    public String cardId;

    public String cardName;

    public String cardShortname;

    public String firstletter;

    /**
     * Printing or joining this object shows only cardName; if cardName is null, this method
     * returns null.
     */
    @Override
    public String toString() {
        return cardName;
    }
}
