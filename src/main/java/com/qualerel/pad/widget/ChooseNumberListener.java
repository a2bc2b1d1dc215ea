/*
 * A callback that receives the new value after each plus or minus press.
 */
package com.qualerel.pad.widget;

/**
 * Hears the number a NumberPicker is set to by its buttons.
 */
public interface ChooseNumberListener {

    void onNumberChosen(int number);
}
