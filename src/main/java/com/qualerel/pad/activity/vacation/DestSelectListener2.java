package com.qualerel.pad.activity.vacation;

/**
 * Receives the name of the destination tapped in DestinationView.
 */
public interface DestSelectListener2 {
    public void onSelect(String destName);
}
