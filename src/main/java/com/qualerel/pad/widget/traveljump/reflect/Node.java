package com.qualerel.pad.widget.traveljump.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Uri统一调度定位标签。
 * 
 * 项目中用于阐述统一调度结构定义 ，在用反射原理时会将带该标识的Class全部解析出来 使用过程中 Class 的package 必须为扫描包的子包
 * 不然编译后的string类名找不到无法初始化
 * 
 * name:完整的节点名称
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Node {

	/**
	 * RUNTIME retention is required for getAnnotation to see this name.
	 */
	public String name();
}
