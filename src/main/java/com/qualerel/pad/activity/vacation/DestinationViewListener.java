/*
 * A callback contract with a single method, which takes the chosen destination's name.
 */
package com.qualerel.pad.activity.vacation;

/**
 * Receives the name of the destination tapped in DestinationView.
 */
public interface DestinationViewListener {
    public void onSelect(String destName);
}
