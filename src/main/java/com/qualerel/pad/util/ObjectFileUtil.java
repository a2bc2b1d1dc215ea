/*
 * Stores single objects as Java-serialized files, mainly the scenery history, and reads them back.
 * saveObject picks a directory, makes sure the directory and file exist, then writes one object.
 * loadObject reads that object back through a stream that only accepts the classes in
 * historyClasses. Both methods are synchronized on the class, so a save and a load never overlap.
 * Errors are printed and reported as false or null instead of being thrown.
 */
package com.qualerel.pad.util;

import android.app.Application;
import android.os.Environment;

import com.qualerel.pad.entity.json.scenery.obj.SingleSceneryHistory;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryHistory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ObjectFileUtil {

	/**
	 * appDir ends with a separator but sceneryDir does not, so the save and load methods join
	 * directory and file name with File.separator.
	 */
	public static String appDir = Environment.getExternalStorageDirectory()
			+ File.separator + "TravelPad" + File.separator;

	public static String sceneryDir = Environment.getExternalStorageDirectory()
			+ File.separator + "TravelPad" + File.separator + "Scenery";

	public static String sceneryHistoryName = "SceneryHistory";

	/** The classes that the history file holds: loadObject reads no others. */
	private static final List<String> historyClasses = Arrays.asList(
			SingleSceneryHistory.class.getName(), LinkedList.class.getName(),
			SceneryHistory.class.getName(), Scenery.class.getName());

	/**
	 * 确保目录存在,若不存在,则创建
	 * 
	 * @param dir
	 */
	public static File ensureDir(String dir) {
		File fileDir = new File(dir);
		if (!fileDir.exists()) {
			// The result of mkdirs is not checked; a directory that could not be made shows up
			// later as an IOException when the file is opened.
			fileDir.mkdirs();
		}
		return fileDir;
	}

	/**
	 * 序列化保存对象到文件
	 * 
	 * @param obj
	 *            :保存的对象
	 * @param dir
	 *            : 目录
	 * @param fileName
	 *            :文件名
	 * @return. true保存成功
	 */
	public synchronized static boolean saveObject(Application application,
			Object obj, String dir, String fileName) {
		boolean saved = false;
		OutputStream os = null;
		ObjectOutputStream oos = null;
		File file = null;

		if (application == null) {
			ensureDir(dir);
		} else if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ensureDir(dir);
		} else {
			// When an Application is given but external storage is not mounted, the dir argument
			// is replaced by an app-private directory (mode 0 is Context.MODE_PRIVATE), so a later
			// load must use this same directory to find the file.
			dir = application.getDir("scenery_history", 0).getAbsolutePath();
		}
		// 不存在则建立文件
		file = new File(dir + File.separator + fileName);
		if (!file.exists()) {
			// createFile joins its arguments without a separator, so the name is passed with a
			// leading separator to give the same path as file.
			createFile(dir, File.separator + fileName);
		}

		try {
			// FileOutputStream truncates any earlier content, so each save replaces the whole
			// file.
			os = new FileOutputStream(file);
			oos = new ObjectOutputStream(os);
			oos.writeObject(obj);
			oos.flush();
			saved = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return saved;

	}

	/**
	 * 判断是否有此文件, 如果没有此文件就建立一个新的文件
	 * 
	 * @param dir
	 * @param cacheayname
	 * @return
	 */
	public static boolean createFile(String dir, String cacheayname) {
		boolean bFound = false;
		File file = new File(dir + cacheayname);
		if (!file.exists()) {
			try {
				file.createNewFile();
				// Returns true only when the file was absent and createNewFile did not throw; an
				// existing file gives false.
				bFound = true;
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return bFound;
	}

	/**
	 * 反序列化读取对象
	 * 
	 * @param dir
	 * @param fileName
	 * @return
	 */
	public synchronized static Object loadObject(String dir, String fileName) {
		File file = new File(dir + File.separator + fileName);
		Object obj = null;
		if (file.exists()) {
			FileInputStream is = null;
			ObjectInputStream ois = null;

			try {
				is = new FileInputStream(file);
				ois = new ObjectInputStream(is) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						// Every class descriptor in the stream passes through here, including
						// nested ones such as LinkedList elements. Any other class aborts the read
						// with InvalidClassException, which the IOException handler below catches,
						// and the method returns null.
						if (!historyClasses.contains(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "not in the history file");
						}
						return super.resolveClass(desc);
					}
				};
				obj = ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}
		// Null when the file is missing, cannot be read, or holds a class outside the allowed
		// list.
		return obj;
	}

}
