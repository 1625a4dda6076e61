package com.jaltetix.caidai.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtils {
    /**
     * 获取唯一path
     * @param context
     * @return
     */
	public static String getUUIDPath(Context context){
		String upath = "";
		if(isSDCardMounted()) {
			upath = Environment.getExternalStorageDirectory() + "/seridcaidai/";
			LogUtils.e("upath", upath);
		}
		create(upath);
		return upath;
	}
    /**
     * 获取本地存储路径
     * @param context
     * @return path
     */
	public static String getFileStorePath(Context context){
		String path = "";
		if(isSDCardMounted()) {
			path = Environment.getExternalStorageDirectory() + "/caidai/";
			path = context.getExternalFilesDir(null) + "/caidai/";
		} else {
			path = context.getCacheDir() + "/caidai/";
		}
		create(path);
		return path;
	}

	/**
	 * 获取apk存储路径
	 * @param context
	 * @return path
	 */
	public static String getApkPath(Context context) {
		// For example <base>/caidai/apk/. Each getter below creates its folder before returning
		// it.
		String path = getFileStorePath(context) + "apk/";
		create(path);
		return path;
	}

	/**
	 * 获取video存储路径
	 * @param context
	 * @return path
	 */
	public static String getVideoPath(Context context){
		String path = getFileStorePath(context) + "video/";
		create(path);
		return path;
	}

	/**
	 * 获取相册图片存储路径
	 * @param context
	 * @return path
	 */

	public static String getPicturesPath(Context context) {
		// Uses the shared external storage root, not the app dir, and checks no mount state.
		String path = Environment.getExternalStorageDirectory() + "/caidai/pictures/";
		create(path);
		return path;
	}

	/**
	 * 获取拍照图片缓存 存储路径
	 * @param context
	 * @return path
	 */
	public static String getCamaraPath(Context context) {
		String path = getFileStorePath(context) + "camara/";
		create(path);
		return path;
	}
	/**
	 * 获取裁剪图片缓存存储路径
	 * @param context
	 * @return path
	 */
	public static String getCropPath(Context context) {
		String path = getFileStorePath(context) + "crop/";
		create(path);
		return path;
	}
	/**
	 * 获取压缩图片存储路径
	 * @param context
	 * @return path
	 */
	public static String getCompressPath(Context context) {
		String path = getFileStorePath(context) + "compress/";
		create(path);
		return path;
	}

	/**
	 * 获取缩放图片存储路径
	 * @param context
	 * @return path
	 */
	public static String getScalePath(Context context) {
		String path = getFileStorePath(context) + "scale/";
		create(path);
		return path;
	}
	/**
	 * 获取语音存储路径
	 * @param context
	 * @return path
	 */
	public static String getAudioPath(Context context) {
		String path = getFileStorePath(context) + "audio/";
		create(path);
		return path;
	}

	/**
	 * 获取本地缩略图存储路径
	 * @param context
	 * @return path
	 */
	public static String getCacheSmallPath(Context context) {
		String path = getFileStorePath(context) + "cachesmall/";
		create(path);
		return path;
	}
	/**
	 * 获取视觉缓存大图路径
	 * @param context
	 * @return path
	 */
	public static String getCachePath(Context context) {
		String path = getFileStorePath(context) + "cache/";
		create(path);
		return path;
	}

	/**
	 * 判断SD卡是否存在
	 * @return true
	 */
	private static boolean isSDCardMounted() {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 创建本地文件
	 * @param path
	 */
	private static void create(String path) {
		File folderDir = new File(path);
		if (!folderDir.exists()) {
			if (folderDir.mkdirs()) {
			}
		}
	}
}
