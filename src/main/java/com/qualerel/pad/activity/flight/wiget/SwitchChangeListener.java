/*
 * Gets exactly one of these calls each time a slideable SlideSwitch handles performClick.
 */
package com.qualerel.pad.activity.flight.wiget;

/**
 * Told by a SlideSwitch when the user turns it on or off.
 */
public interface SwitchChangeListener {

	void onSwitchOn();

	void onSwitchOff();
}
