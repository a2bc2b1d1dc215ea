package com.qualerel.pad.widget.traveljump.reflect;

import com.qualerel.pad.util.TongChengApplication;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射工具类
 * 
 * 
 */
final public class NodeUtil {
	/**
	 * Full node name to class; a later class with the same name replaces the earlier one.
	 */
	private static Map<String, Class<?>> sNodeClasses = new HashMap<String, Class<?>>();

	/**
	 * 解析包名的Node标签class 以备初始化结果
	 * 
	 * @throws IOException
	 */
	private static void createClassesByPackageName(String packageName)
			throws IOException, ClassNotFoundException {
		// 通过DexFIle查找出指定包下的所有class
		DexFile dx = new DexFile(TongChengApplication.getInstance()
				.getPackageResourcePath());
		// Every class with the prefix is loaded by Class.forName, which runs its static
		// initializers.
		Enumeration<String> entries = dx.entries();
		while (entries.hasMoreElements()) {
			String classz = (String) entries.nextElement();
			if (classz.startsWith(packageName)) {
				filteClassesWithNodeAnnotation(classz);
			}
		}
		return;
	}

	/**
	 * 去除非标注Node 注解的
	 * 
	 * @throws ClassNotFoundException
	 */
	private static void filteClassesWithNodeAnnotation(String className)
			throws ClassNotFoundException {
		Class<?> clazz = null;
		clazz = Class.forName(className);
		String nodeName = reflectNodeName((Class<?>) clazz);
		if (nodeName != null) {
			sNodeClasses.put(nodeName, clazz);
		}
	}

	public static Class<?> reflectDispacherOrParserClass(String nodeName)
			throws IOException, ClassNotFoundException {
		Class<?> classz = null;
		// The scan runs only while the map is empty; if it finds no annotated classes, every
		// lookup scans again.
		if (!sNodeClasses.isEmpty()) {
			classz = sNodeClasses.get(nodeName);
		} else {
			createClassesByPackageName(Constants.PACKAGE_PARSER);
			if (sNodeClasses.containsKey(nodeName)) {
				classz = sNodeClasses.get(nodeName);
			}
		}
		// Null when no class carries that node name.
		return classz;
	}

	public static String reflectNodeName(Class<?> classz) {
		String nodeName = null;
		// Returns null for classes without @Node.
		Node annotation = ((Class<?>) classz).getAnnotation(Node.class);
		if (annotation != null) {
			nodeName = annotation.name();
		}
		return nodeName;
	}
}
