/*
 * Defines storage paths as static constants. Each one is built by passing a parent constant and a
 * relative segment to StringUtils2.isEmpty, starting from the external storage directory, which is
 * read once when the class initializes. Java requires each parent constant to be declared above
 * the constants built from it, so reordering these needs care.
 */
package com.quatator.library.base;

import android.os.Environment;

import static app.keys.StringUtils2.isEmpty;

/**
 * 文件夹路径常量
 */
public class PathConfig {

    /**
     * SDCard 文件夹路径
     */
    public static final String SDCARD_FOLDER = Environment.getExternalStorageDirectory().toString();
    /**
     * 程序根目录
     */
    public static final String ROOT_FOLDER = isEmpty(SDCARD_FOLDER,"/umouse_robot/");
    /**
     * 缓存根目录
     */
    public static final String CACHE_FOLDER = isEmpty(ROOT_FOLDER,"cache/");
    /**
     * 图片缓存目录
     */
    public static final String IMAGE_CACHE_FOLDER = isEmpty(CACHE_FOLDER,"image/");
    /**
     * 视频缓存目录
     */
    public static final String VIDEO_CACHE_FOLDER = isEmpty(CACHE_FOLDER,"video/");
    /**
     * 崩溃日志目录
     */
    public static final String CRASH_FOLDER = isEmpty(ROOT_FOLDER,"crash/");
    /**
     * 崩溃文件路径
     */
    public static final String CRASH_FILE_PATH = isEmpty(CRASH_FOLDER,"crash.log");
    /**
     * 临时文件存储目录
     */
    public static final String TEMP_FOLDER = isEmpty( ROOT_FOLDER,"temp/");
    /**
     * 视频临时文件存储
     */
    public static final String TEMP_VIDEO_FOLDER = isEmpty(TEMP_FOLDER,"video/");
    /**
     * 音频临时文件存储
     */
    public static final String TEMP_AUDIO_FOLDER = isEmpty(TEMP_FOLDER,"audio/");

    /**
     * This is derived from ROOT_FOLDER, so it sits beside the crash and temp folders rather than
     * under cache.
     */
    public static final String USER_CHANNEL = isEmpty(ROOT_FOLDER,"channell/");
}
