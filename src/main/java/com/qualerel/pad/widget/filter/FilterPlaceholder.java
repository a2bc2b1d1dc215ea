/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.qualerel.pad.widget.filter;

class FilterPlaceholder {

}
