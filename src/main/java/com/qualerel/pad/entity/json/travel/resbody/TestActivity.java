/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.qualerel.pad.entity.json.travel.resbody;

public class TestActivity  {
}
