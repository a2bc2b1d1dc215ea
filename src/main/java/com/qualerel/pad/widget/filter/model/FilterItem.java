/*
 * The common abstract base type for the filter model classes; it declares nothing.
 */
package com.qualerel.pad.widget.filter.model;

public abstract class FilterItem {

}
