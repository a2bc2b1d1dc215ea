/*
 * Single-method contract for a unit of work run through execute.
 */
package com.qualerel.pad.android.base;

public interface Task {

    /**
     * execute the task
     */
    public void execute();
}
