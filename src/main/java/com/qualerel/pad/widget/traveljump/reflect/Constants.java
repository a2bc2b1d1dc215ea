/*
 * Package whose folder on the class path is scanned for classes marked with @Node.
 */
package com.qualerel.pad.widget.traveljump.reflect;

public class Constants {
	// parser 根据tag用反射解析时的类所在包
	public static final String PACKAGE_PARSER = "com.qualerel.pad.widget.traveljump";

}
