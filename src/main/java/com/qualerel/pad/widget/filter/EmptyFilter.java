/*
 * An empty package-private class with no members or behaviour.
 */
package com.qualerel.pad.widget.filter;

class EmptyFilter {

}
