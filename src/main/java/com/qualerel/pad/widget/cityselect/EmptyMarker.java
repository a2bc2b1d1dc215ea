/*
 * Package-private class with no fields or methods, so it has no behaviour.
 */
package com.qualerel.pad.widget.cityselect;

class EmptyMarker {
}
