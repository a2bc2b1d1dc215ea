/*
 * Maps node names to @Node classes. On the first lookup it walks the parser package's folder on
 * the class path, loads each class file it finds and keeps those with the annotation. Later
 * lookups read the cached map, and a name that is not found yields null. The map is static and not
 * synchronized.
 */
package com.qualerel.pad.widget.traveljump.reflect;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * 反射工具类
 * 
 * 
 */
final public class NodeUtil {
	/**
	 * Filled by the scan; if two classes share a node name, the one found last wins.
	 */
	private static Map<String, Class<?>> sNodeClasses = new HashMap<String, Class<?>>();

	/**
	 * 解析包名的Node标签class 以备初始化结果
	 * 
	 * @throws IOException
	 */
	private static void createClassesByPackageName(String packageName)
			throws IOException, ClassNotFoundException {
		// 查找出指定包下的所有class: a JVM host has no dex file, so the package's folder on the
		// class path is walked. Every class found is loaded by Class.forName, which runs its
		// static initializers.
		Path root = Paths.get(URI.create(NodeUtil.class.getClassLoader()
				.getResource(packageName.replace('.', '/')).toString()));
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String classz = root.relativize(file).toString();
				if (classz.endsWith(".class")) {
					// Strips .class and turns path separators into dots, so
					// parser/SelftripListParser.class becomes
					// com.qualerel.pad.widget.traveljump.parser.SelftripListParser.
					filteClassesWithNodeAnnotation(packageName + "."
							+ classz.substring(0, classz.length() - 6).replace(File.separatorChar, '.'));
				}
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
		// Once the map holds anything it is never scanned again, so a name missing then stays
		// null; a scan that finds nothing is repeated on every call.
		if (!sNodeClasses.isEmpty()) {
			classz = sNodeClasses.get(nodeName);
		} else {
			createClassesByPackageName(Constants.PACKAGE_PARSER);
			if (sNodeClasses.containsKey(nodeName)) {
				classz = sNodeClasses.get(nodeName);
			}
		}
		return classz;
	}

	public static String reflectNodeName(Class<?> classz) {
		String nodeName = null;
		Node annotation = ((Class<?>) classz).getAnnotation(Node.class);
		if (annotation != null) {
			nodeName = annotation.name();
		}
		return nodeName;
	}
}
