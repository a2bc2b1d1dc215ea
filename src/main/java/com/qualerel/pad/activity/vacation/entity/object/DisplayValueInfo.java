/*
 * Pairs a label shown in a filter list with the value the filter stores.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class DisplayValueInfo implements Serializable {
    /**
     * Expects other, and its display and value, to be non-null.
     */
    public boolean equals(DisplayValueInfo other) {
        return (other.display.equals(this.display)) && (other.value.equals(this.value));
    }

    public String display;

    public String value;
}
