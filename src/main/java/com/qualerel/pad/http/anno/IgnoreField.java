/*
 * Marks a field that JsonRequestBuilder.toFieldMap leaves out of the request body; runtime
 * retention lets isAnnotationPresent see it.
 */
package com.qualerel.pad.http.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IgnoreField {
}
