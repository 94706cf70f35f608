/*
 * Routes this app's logging into files through the Mars xlog library and packages those files for
 * export. `initialize` runs once per process under `lock`, and `init` retries it when it fails. It
 * loads the native libraries, derives a per-process file-name prefix, and creates xlog and
 * xlog_cache under the app's tg_log directory. It then opens the appender, schedules delayed
 * checks and (in the main process only) cleanup, and registers a broadcast receiver that flushes
 * on request. `export` flushes, copies .xlog files into xlog_cache and zips them with the day's
 * ppcs log. `v`/`d`/`i`/`w`/`e` forward to the static Mars Log that `initialize` configures.
 */
package com.brirolin.module.log;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.base.toolkit.FileUtil;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.core.backend.service.ep.LogAppender;
import com.brirolin.core.device.facade.LogHelper;
import com.tencent.mars.xlog.Xlog;
import com.tg.appcommon.android.TGLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class XLogProxy {
    /**
     * Set true only as the last step of the successful path in initialize, so any failure leaves
     * it false and a later call repeats every step. Being volatile, isInitialized can read it
     * without taking `lock`.
     */
    public static volatile boolean initialized = false;
    /**
     * Set after both native libraries load, before the rest of setup, so it can be true while
     * `initialized` is still false after a later step throws.
     */
    public static volatile boolean librariesLoaded = false;
    /**
     * Guards the whole of initialize, so two threads calling init together cannot both load
     * libraries, open the appender or register receivers.
     */
    public final static Object lock = new Object();
    /**
     * Empty until initialize assigns it, which happens before the appender opens, so a failed
     * attempt may still leave it set. The receiver and notifyFlush read it only to label their log
     * lines.
     */
    public static String logNamePrefix = "";

    /**
     * Retries initialize up to three times with a one-second pause between attempts. Initialize
     * wraps every failure in a RuntimeException, so all failures reach this catch. For example,
     * fail, fail, succeed costs two sleeps, about two extra seconds. After the third failure the
     * last exception propagates to the caller. A null context returns at once with nothing set up
     * and no exception.
     */
    public static void init(Context context) {
        if (context == null) {
            TGLog.e("XLogProxy_", "[init] context is null, initialization failed");
            return;
        }
        
        TGLog.i("XLogProxy_", "[init] starting XLogProxy initialization...");
        
        // Retry up to three times
        int maxRetries = 3;
        for (int i = 1; i <= maxRetries; i++) {
            try {
                TGLog.i("XLogProxy_", "[init] attempt " + i + "/" + maxRetries);
                initialize(context);
                TGLog.i("XLogProxy_", "[init] initialization successful on attempt " + i);
                return;
            } catch (RuntimeException e) {
                TGLog.e("XLogProxy_", "[init] attempt " + i + " failed: " + Log.getStackTraceString(e));
                // Sleeps only between attempts. An interrupt here aborts the remaining retries
                // with a new exception rather than continuing.
                if (i < maxRetries) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        // Restores the interrupt flag that catching InterruptedException cleared,
                        // so code up the stack can still see it.
                        Thread.currentThread().interrupt();
                        TGLog.e("XLogProxy_", "[init] retry sleep interrupted");
                        throw new RuntimeException("Initialization interrupted", ie);
                    }
                } else {
                    TGLog.e("XLogProxy_", "[init] all attempts failed, giving up");
                    // Rethrows the original wrapped exception from the third attempt, not a new
                    // one.
                    throw e;
                }
            }
        }
    }
    
    // Check if XLogProxy is initialized
    public static boolean isInitialized() {
        return initialized;
    }
    
    // Check if native libraries are loaded
    public static boolean isLibrariesLoaded() {
        return librariesLoaded;
    }

    /**
     * Does the real setup under `lock` and returns early if already initialized. Every Throwable
     * inside the try, Errors included, becomes a RuntimeException for the retry loop in init.
     * Steps run in order: libraries, prefix, directories, logger setup, test writes and flush,
     * listings, then delayed tasks. The receiver is registered only after the try completes, so a
     * failed attempt never registers one.
     */
    public static void initialize(Context context) {
        synchronized (lock) {
            if (initialized) {
                TGLog.i("XLogProxy_", "[init] already initialized, skipping");
                return;
            }
            
            try {
                // Load native libraries first
                TGLog.i("XLogProxy_", "[init] loading native libraries with proper order...");
                try {
                    // Load c++_shared before marsxlog
                    TGLog.i("XLogProxy_", "[init] loading c++_shared library first...");
                    System.loadLibrary("c++_shared");
                    TGLog.i("XLogProxy_", "[init] c++_shared library loaded successfully");
                    
                    // These two 50 ms pauses add about 100 ms to every attempt. An interrupt
                    // during either is turned into a RuntimeException by the catch below.
                    Thread.sleep(50);
                    
                    TGLog.i("XLogProxy_", "[init] loading marsxlog library...");
                    System.loadLibrary("marsxlog");
                    TGLog.i("XLogProxy_", "[init] marsxlog library loaded successfully");
                    
                    Thread.sleep(50);
                    
                    librariesLoaded = true;
                    TGLog.i("XLogProxy_", "[init] native libraries loaded successfully");
                } catch (UnsatisfiedLinkError e) {
                    TGLog.e("XLogProxy_", "[init] native library loading failed: " + Log.getStackTraceString(e));
                    throw new RuntimeException("Failed to load native libraries", e);
                } catch (InterruptedException ie) {
                    TGLog.e("XLogProxy_", "[init] sleep interrupted during library loading: " + Log.getStackTraceString(ie));
                    Thread.currentThread().interrupt();
                    throw new RuntimeException("Library loading interrupted", ie);
                }
                
                // Initialize logging configuration
                String logNamePrefix = getLogNamePrefix(context);
                TGLog.i("XLogProxy_", "[init] log name prefix: " + logNamePrefix);
                XLogProxy.logNamePrefix = logNamePrefix;
                
                // Create log directories
                File logDir = getLogDir(context);
                TGLog.i("XLogProxy_", "[init] log directory: " + logDir.getAbsolutePath());
                // mkdirs returns false when the directory already exists, so "created: false"
                // together with "exists: true" is the normal result on every launch after the
                // first.
                boolean logDirCreated = logDir.mkdirs();
                TGLog.i("XLogProxy_", "[init] log directory created: " + logDirCreated + ", exists: " + logDir.exists());
                TGLog.i("XLogProxy_", "[init] log directory canRead: " + logDir.canRead() + ", canWrite: " + logDir.canWrite());
                
                File cacheDir = getCacheDir(context);
                TGLog.i("XLogProxy_", "[init] log cache directory: " + cacheDir.getAbsolutePath());
                boolean cacheDirCreated = cacheDir.mkdirs();
                TGLog.i("XLogProxy_", "[init] log cache directory created: " + cacheDirCreated + ", exists: " + cacheDir.exists());
                TGLog.i("XLogProxy_", "[init] log cache directory canRead: " + cacheDir.canRead() + ", canWrite: " + cacheDir.canWrite());
                
                // Configure Xlog
                TGLog.i("XLogProxy_", "[init] creating Xlog instance...");
                // setLogImp installs this instance behind the static com.tencent.mars.xlog.Log
                // calls that follow, including appenderOpen, the flush calls and the level methods
                // at the bottom of this class.
                Xlog xlog = new Xlog();
                TGLog.i("XLogProxy_", "[init] Xlog instance created successfully");
                
                TGLog.i("XLogProxy_", "[init] setting log implementation...");
                com.tencent.mars.xlog.Log.setLogImp(xlog);
                TGLog.i("XLogProxy_", "[init] log implementation set successfully");
                
                TGLog.i("XLogProxy_", "[init] disabling console log...");
                // Turns off Mars' own console echo. The log lines seen here on the console come
                // from TGLog and android.util.Log, not from the appender.
                com.tencent.mars.xlog.Log.setConsoleLogOpen(false);
                TGLog.i("XLogProxy_", "[init] console log disabled");
                
                // Open appender with detailed parameters
                TGLog.i("XLogProxy_", "[init] opening appender...");
                TGLog.i("XLogProxy_", "[init] appender params - level: 1, mode: 0");
                TGLog.i("XLogProxy_", "[init] appender params - cacheDir: " + cacheDir.getAbsolutePath());
                TGLog.i("XLogProxy_", "[init] appender params - logDir: " + logDir.getAbsolutePath());
                TGLog.i("XLogProxy_", "[init] appender params - namePrefix: " + logNamePrefix);
                
                // Arguments follow Mars' appenderOpen order: level, mode, cache directory, log
                // directory, file-name prefix and a final int. The prefix keeps each process's
                // files apart inside the shared xlog directory.
                com.tencent.mars.xlog.Log.appenderOpen(1, 0, cacheDir.getAbsolutePath(), logDir.getAbsolutePath(), logNamePrefix, 3);
                TGLog.i("XLogProxy_", "[init] appender opened successfully");
                
                // Log level settings
                TGLog.i("XLogProxy_", "[init] checking log level settings...");
                // Prints the android.util.Log.DEBUG constant itself, not a level read back from
                // TGLog or from the appender.
                TGLog.i("XLogProxy_", "[init] TGLog level: " + android.util.Log.DEBUG);
                TGLog.i("XLogProxy_", "[init] Xlog level: 1");
                TGLog.i("XLogProxy_", "[init] TGLog debug mode: " + TGLog.isDebug());
                
                // Test log writing
                TGLog.i("XLogProxy_", "[init] testing log writing...");
                // Writes through the appender that has just been opened. The synchronous flush
                // afterwards pushes these entries to disk so the file listing below can show
                // non-zero sizes.
                XLogProxy.i("XLogProxy_Init", "Test log message from initialization");
                XLogProxy.d("XLogProxy_Init", "Test debug log message from initialization");
                XLogProxy.w("XLogProxy_Init", "Test warning log message from initialization");
                XLogProxy.e("XLogProxy_Init", "Test error log message from initialization");
                TGLog.i("XLogProxy_", "[init] test logs written, flushing...");
                XLogProxy.flush(true);
                TGLog.i("XLogProxy_", "[init] flush completed");
                
                // Check if log files are created
                TGLog.i("XLogProxy_", "[init] checking log files...");
                // Purely diagnostic. listFiles returns null when the directory can't be read,
                // which is reported as a count of 0.
                if (logDir.exists()) {
                    File[] files = logDir.listFiles();
                    TGLog.i("XLogProxy_", "[init] log directory file count: " + (files != null ? files.length : 0));
                    if (files != null) {
                        for (File file : files) {
                            TGLog.i("XLogProxy_", "[init] found log file: " + file.getName() + ", size: " + file.length());
                        }
                    }
                } else {
                    TGLog.e("XLogProxy_", "[init] log directory does not exist!");
                }
                
                // Check if cache directory has files
                TGLog.i("XLogProxy_", "[init] checking cache directory...");
                if (cacheDir.exists()) {
                    File[] files = cacheDir.listFiles();
                    TGLog.i("XLogProxy_", "[init] cache directory file count: " + (files != null ? files.length : 0));
                    if (files != null) {
                        for (File file : files) {
                            TGLog.i("XLogProxy_", "[init] found cache file: " + file.getName() + ", size: " + file.length());
                        }
                    }
                } else {
                    TGLog.e("XLogProxy_", "[init] cache directory does not exist!");
                }

                // Delayed check for log files
                TGThreadPool.executeDelay(() -> {
                    TGLog.i("XLogProxy_", "[init] delayed log file check...");
                    if (logDir.exists()) {
                        File[] files = logDir.listFiles();
                        LogHelper.appendIntAndLog(new StringBuilder("[init] delayed check - log directory file count: "), files != null ? files.length : 0, "XLogProxy_");
                        if (files != null) {
                            for (File file : files) {
                                TGLog.i("XLogProxy_", "[init] delayed check - found log file: " + file.getName() + ", size: " + file.length());
                            }
                        }
                    } else {
                        TGLog.e("XLogProxy_", "[init] delayed check - log directory still does not exist!");
                    }
                }, 2000);

                // Schedule log cleanup
                if ("main_".equals(logNamePrefix)) {
                    TGLog.i("XLogProxy_", "[init] scheduling log cleanup...");
                    TGThreadPool.executeDelay(() -> {
                        TGLog.i("XLogProxy_", "[init] clean expired logging files ...");
                        List<File> keeps = new ArrayList<>();
                        keeps.add(logDir);
                        keeps.add(cacheDir);

                        // Throwable is caught so a cleaner failure is only logged and never
                        // escapes into the thread pool task.
                        try {
                            XLogCleaner.execute(keeps);
                        } catch (Throwable e) {
                            TGLog.i("XLogProxy_", "[init] clean error: " + e);
                        }
                        TGLog.i("XLogProxy_", "[init] clean done.");
                    }, 5 * 1000);
                }
                
                TGLog.i("XLogProxy_", "[init] XLogProxy initialization completed successfully");
                // Reached only when every step above has completed without throwing.
                initialized = true;
                
            } catch (Throwable e) {
                TGLog.e("XLogProxy_", "[init] initialization failed: " + Log.getStackTraceString(e));
                throw new RuntimeException("XLogProxy initialization failed", e);
            }

            // Register flush receiver
            TGLog.i("XLogProxy_", "[init] registering flush receiver...");
            // Runs once per process in practice: later calls return at the `initialized` check
            // before reaching it.
            registerFlushReceiver(context);
            TGLog.i("XLogProxy_", "[init] flush receiver registered");
        }
    }

    /**
     * Builds an archive of the current logs and returns it, or returns null when the archive is
     * missing or too small. Three synchronous flushes 200 ms apart push buffered entries to disk
     * first. Each .xlog file in xlog is then copied into xlog_cache, and every .xlog file in
     * xlog_cache goes into the zip under "xlog_cache/". Today's ppcs log is added under
     * "ppcs_logs/". The zip itself is written inside xlog_cache as x_log_temp.zip. Its name does
     * not end in .xlog, so it is never added to itself.
     */
    public static File export(Context context) {
        TGLog.i("XLogProxy_", "[export] starting log export...");
        
        TGLog.i("XLogProxy_", "[export] performing multiple sync flushes...");
        XLogProxy.flush(true); // Sync flush
        try {
            Thread.sleep(200);
            XLogProxy.flush(true); // Additional flush
            Thread.sleep(200);
            XLogProxy.flush(true); // Third flush
        } catch (InterruptedException e) {
            TGLog.e("XLogProxy_", "[export] sleep interrupted: " + Log.getStackTraceString(e));
        }
        TGLog.i("XLogProxy_", "[export] multiple flush completed");
        
        File zipFile = getZipFile(context);
        TGLog.i("XLogProxy_", "[export] zip file path: " + zipFile.getAbsolutePath());
        
        // Removes the archive from a previous export so a stale file can't be returned if this run
        // fails to write a new one.
        if (zipFile.exists()) {
            TGLog.i("XLogProxy_", "[export] deleting existing zip file");
            zipFile.delete();
        }

        File dir = getLogDir(context);
        TGLog.i("XLogProxy_", "[export] log directory: " + dir.getAbsolutePath());
        TGLog.i("XLogProxy_", "[export] log directory exists: " + dir.exists());
        
        // Check parent directory
        File parentDir = getLogRoot(context);
        TGLog.i("XLogProxy_", "[export] log parent directory: " + parentDir.getAbsolutePath());
        TGLog.i("XLogProxy_", "[export] log parent exists: " + parentDir.exists());
        // Diagnostic listing of tg_log. Nothing here affects which files are exported.
        if (parentDir.exists()) {
            File[] parentFiles = parentDir.listFiles();
            LogHelper.appendIntAndLog(new StringBuilder("[export] log parent file count: "), parentFiles != null ? parentFiles.length : 0, "XLogProxy_");
            if (parentFiles != null) {
                for (File file : parentFiles) {
                    TGLog.i("XLogProxy_", "[export] parent directory file: " + file.getName() + ", isDir: " + file.isDirectory());
                }
            }
        }
        
        if (dir.exists()) {
            File[] files = dir.listFiles();
            LogHelper.appendIntAndLog(new StringBuilder("[export] log directory file count: "), files != null ? files.length : 0, "XLogProxy_");
            if (files != null) {
                for (File file : files) {
                    TGLog.i("XLogProxy_", "[export] found file: " + file.getName() + ", size: " + file.length());
                }
            }
        } else {
            // When xlog is missing it is created empty, so the copy loop below finds nothing and
            // the zip holds only files already in xlog_cache.
            TGLog.w("XLogProxy_", "[export] log directory does not exist, creating it");
            dir.mkdirs();
        }

        // xlog_cache file
        File cacheDir = getCacheDir(context);
        TGLog.i("XLogProxy_", "[export] checking cache directory: " + cacheDir.getAbsolutePath());
        TGLog.i("XLogProxy_", "[export] cache directory exists: " + cacheDir.exists());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        
        if (cacheDir.exists()) {
            File[] cacheFiles = cacheDir.listFiles();
            LogHelper.appendIntAndLog(new StringBuilder("[export] cache directory file count: "), cacheFiles != null ? cacheFiles.length : 0, "XLogProxy_");
            if (cacheFiles != null) {
                for (File file : cacheFiles) {
                    TGLog.i("XLogProxy_", "[export] cache directory file: " + file.getName() + ", size: " + file.length() + ", isDir: " + file.isDirectory());
                }
            }
        }
        
        // Copy files from xlog directory to xlog_cache directory first
        List<File> copiedFiles = new ArrayList<>();
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only names ending in ".xlog" are copied. Anything else in the log directory
                    // is neither copied nor exported.
                    if (file.getName().endsWith(".xlog")) {
                        // Copy to xlog_cache directory
                        File targetFile = new File(cacheDir, file.getName());
                        try {
                            // Any old copy is removed first. API 26+ uses Files.copy, and older
                            // devices fall back to a 4096-byte stream loop. A copy failure is
                            // logged and that file is skipped, so it never enters copiedFiles.
                            if (targetFile.exists()) {
                                targetFile.delete();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Files.copy(file.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            } else {
                                try (FileInputStream in = new FileInputStream(file); FileOutputStream out = new FileOutputStream(targetFile)) {
                                    byte[] buffer = new byte[4096];
                                    int bytesRead;
                                    while ((bytesRead = in.read(buffer)) != -1) {
                                        out.write(buffer, 0, bytesRead);
                                    }
                                }
                            }
                            // Holds the target File objects. The cleanup below matches them with
                            // File.equals, which compares paths. listFiles builds each child from
                            // cacheDir plus its name, just as targetFile is built here, so the
                            // paths match.
                            copiedFiles.add(targetFile);
                            TGLog.i("XLogProxy_", "[export] copied " + file.getName() + " to xlog_cache");
                        } catch (Exception e) {
                            TGLog.e("XLogProxy_", "[export] failed to copy " + file.getName() + ": " + Log.getStackTraceString(e));
                        }
                    }
                }
            }
        }
        
        // Create zip file with xlog_cache directory structure
        TGLog.i("XLogProxy_", "[export] creating zip with xlog_cache directory structure...");
        // Try-with-resources closes the ZipOutputStream, which writes the archive's central
        // directory, then the file stream. Any exception in this block deletes the partial zip, so
        // the size check below fails and null is returned.
        try (FileOutputStream fos = new FileOutputStream(zipFile); ZipOutputStream zos = new ZipOutputStream(fos)) {
            // Add files from xlog_cache directory
            if (cacheDir.exists()) {
                File[] cacheFiles = cacheDir.listFiles();
                if (cacheFiles != null) {
                    for (File file : cacheFiles) {
                        // Also includes .xlog files that were already in xlog_cache before this
                        // export. They are zipped, but they are not in copiedFiles, so the cleanup
                        // keeps them.
                        if (file.isFile() && file.getName().endsWith(".xlog")) {
                            TGLog.i("XLogProxy_", "[export] adding file to zip: " + file.getName());
                            try (FileInputStream fis = new FileInputStream(file)) {
                                ZipEntry zipEntry = new ZipEntry("xlog_cache/" + file.getName());
                                zos.putNextEntry(zipEntry);
                                byte[] buffer = new byte[4096];
                                int bytesRead;
                                while ((bytesRead = fis.read(buffer)) != -1) {
                                    zos.write(buffer, 0, bytesRead);
                                }
                                zos.closeEntry();
                                fis.close();
                            }
                            TGLog.i("XLogProxy_", "[export] successfully added file: " + file.getName());
                        }
                    }
                }
            }

            // Add today's ppcs log file
            String excPath = FileUtil.getExternalCacheFilePath("ppcs_" + DateUtil.getTodayDate() + ".log");
            if (excPath != null) {
                File excFile = new File(excPath);
                if (excFile.exists() && excFile.isFile()) {
                    TGLog.i("XLogProxy_", "[export] adding ppcs log file to zip: " + excFile.getName());
                    try (FileInputStream fis = new FileInputStream(excFile)) {
                        ZipEntry zipEntry = new ZipEntry("ppcs_logs/" + excFile.getName());
                        zos.putNextEntry(zipEntry);
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = fis.read(buffer)) != -1) {
                            zos.write(buffer, 0, bytesRead);
                        }
                        zos.closeEntry();
                        fis.close();
                        TGLog.i("XLogProxy_", "[export] successfully added ppcs log file: " + excFile.getName());
                    } catch (Exception e) {
                        TGLog.e("XLogProxy_", "[export] failed to add ppcs log file: " + Log.getStackTraceString(e));
                    }
                } else {
                    TGLog.w("XLogProxy_", "[export] ppcs log file does not exist: " + excPath);
                }
            } else {
                TGLog.w("XLogProxy_", "[export] ppcs log file path is null");
            }
            
            TGLog.i("XLogProxy_", "[export] zip operation completed");
        } catch (Exception e) {
            TGLog.e("XLogProxy_", "[export] zip operation failed: " + Log.getStackTraceString(e));
            zipFile.delete();
        }
        
        // File.length returns 0 for a file that doesn't exist, so this line also reports 0 after a
        // failed zip was deleted.
        TGLog.i("XLogProxy_", "[export] zip completed, zip file size: " + zipFile.length());
        
        // A zip failure removes the partial file above, so success is judged from the file itself.
        if (zipFile.exists() && zipFile.length() > 1) {
            // The threshold is only "more than one byte". An archive with no entries still holds a
            // 22-byte end-of-central-directory record, so an empty export passes and is returned.
            TGLog.i("XLogProxy_", "[export] export successful, cleaning cache directory...");
            
            // Clean cache directory after successful export
            try {
                if (cacheDir.exists()) {
                    File[] cacheFiles = cacheDir.listFiles();
                    if (cacheFiles != null) {
                        for (File file : cacheFiles) {
                            // Only the copies made from xlog above are deleted after a successful
                            // export. Files that are still in xlog remain.
                            if (file.getName().endsWith(".xlog") && copiedFiles.contains(file)) {
                                // A failed delete is logged and the loop moves on. The file stays
                                // in xlog_cache and will be zipped again by the next export.
                                if (file.delete()) {
                                    TGLog.i("XLogProxy_", "[export] deleted cache file: " + file.getName());
                                } else {
                                    TGLog.w("XLogProxy_", "[export] failed to delete cache file: " + file.getName());
                                }
                            }
                        }
                    }
                    TGLog.i("XLogProxy_", "[export] cache directory cleaned");
                }
            } catch (Exception e) {
                TGLog.e("XLogProxy_", "[export] cache cleanup failed: " + Log.getStackTraceString(e));
            }
            
            TGLog.i("XLogProxy_", "[export] returning zip file");
            // The returned file stays in xlog_cache, and the next export deletes and rebuilds it
            // at the same path.
            return zipFile;
        }
        
        TGLog.e("XLogProxy_", "[export] export failed - zip file is null, doesn't exist, or too small");
        // Reached when the zip is missing (for example, deleted after an exception) or is at most
        // one byte long.
        return null;
    }

    /**
     * Returns the total size of tg_log in units of 1000 bytes, truncated. For example, 2,500,999
     * bytes gives 2500. If anything throws, the starting value of -1000 is returned. A missing
     * root would give -1 / 1000 = 0, but getLogRoot creates the directory before measuring.
     */
    public static long getLogDirSize(Context context) {
        long size = -1000;
        try {
            File logsDir = getLogRoot(context);
            size = calculateSize(logsDir) / 1000;
        } catch (Throwable ignored) {
        }
        return size;
    }

    /**
     * Recursively adds up file lengths: a null or missing entry gives -1, a file gives its length,
     * and a directory gives the sum over its children. For example, a directory holding files of
     * 300 and 700 bytes gives 1000, and an empty or unreadable directory gives 0. A child that
     * disappears between listing and checking subtracts 1 from the total.
     */
    public static long calculateSize(File file) {
        if (file == null || !file.exists()) {
            return -1;
        }

        if (!file.isDirectory()) {
            return file.length();
        }

        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size = size + calculateSize(child);
            }
        }

        return size;
    }

    /**
     * Names tg_log/xlog but does not create it. Calling getLogRoot creates tg_log itself as a side
     * effect.
     */
    public static File getLogDir(Context context) {
        return new File(getLogRoot(context), "xlog");
    }
    
    /**
     * Names tg_log/xlog_cache but does not create it. getZipFile and export create it when needed.
     */
    public static File getCacheDir(Context context) {
        return new File(getLogRoot(context), "xlog_cache");
    }

    /**
     * Creates xlog_cache on demand and returns the fixed archive path inside it. The returned file
     * may or may not exist yet.
     */
    public static File getZipFile(Context context) {
        File dir = getCacheDir(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, "x_log_temp.zip");
    }


    /**
     * On API 28+ the name comes from Application.getProcessName when it is non-empty. Otherwise
     * the running processes are scanned for this pid. The package name is returned when neither
     * source yields a match, including when getRunningAppProcesses returns null or an empty list.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        String pkgName = context.getPackageName();
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process != null && process.pid == pid) {
                    return process.processName;
                }
            }
        }

        return pkgName;
    }

    /**
     * Strips every occurrence of the package name and every colon from the process name, then
     * appends an underscore. For example, "com.brirolin.app" gives "" and then "main_";
     * "com.brirolin.app:push" gives "push" and then "push_"; a name already ending in "_" keeps it
     * unchanged. A null process name gives "undefined_".
     */
    public static String getLogNamePrefix(Context context) {
        String processName = getProcessName(context);
        Log.i("XLogProxy_", "getSimpleProcessName: processName = " + processName);
        if (processName == null) {
            return "undefined_";
        }

        String process = processName.replace(context.getPackageName(), "").replace(":", "");
        Log.i("XLogProxy_", "getSimpleProcessName: logNamePrefix = " + process);
        if (TextUtils.isEmpty(process)) {
            process = "main_";
        }

        if (!process.endsWith("_")) {
            process += "_";
        }

        Log.i("XLogProxy_", "getSimpleProcessName: final prefix = " + process);
        return process;
    }

    /**
     * Uses the app's internal files directory. The mkdirs result is ignored, so a failed creation
     * only shows up later as a missing directory.
     */
    public static File getLogRoot(Context context) {
        File root = new File(context.getFilesDir(), "tg_log");
        if (!root.exists()) {
            //noinspection ResultOfMethodCallIgnored
            root.mkdirs();
        }
        return root;
    }

    /**
     * Listens for the socket flush action so other code can trigger a synchronous flush in this
     * process. On API 31+ the receiver is registered as not exported, so broadcasts from other
     * apps can't reach it. Any registration error is logged and swallowed, and initialize still
     * completes.
     */
    public static void registerFlushReceiver(Context context) {
        TGLog.i("XLogProxy_", "[registerFlushReceiver] context = " + context);
        LogAppender.appendAndLog(new StringBuilder("[registerFlushReceiver] process = "), logNamePrefix, "XLogProxy_");
        try {
            IntentFilter flushFilter = new IntentFilter();
            flushFilter.addAction("com.brirolin.socket.io.SOCKET_FLUSH_LOG_ACTION");
            BroadcastReceiver receiver = new FlushReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.registerReceiver(receiver, flushFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, flushFilter);
            }
            TGLog.i("XLogProxy_", "[registerFlushReceiver] done.");
        } catch (Throwable e) {
            TGLog.i("XLogProxy_", "[registerFlushReceiver] error: " + e);
        }
    }


    /**
     * Flushes this process's appender synchronously when the flush action arrives. A receiver
     * registered without a Handler gets onReceive on the main thread, so the flush blocks that
     * thread until Mars finishes writing.
     */
    public static class FlushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TGLog.i("XLogProxy__XLogFlushReceiver_", "receiver broadcast  action = " + action);
            TGLog.i("XLogProxy__XLogFlushReceiver_", "receiver broadcast  process = " + logNamePrefix);
            // Ignores any other action delivered to the receiver. Only the exact action string
            // triggers a flush.
            if ("com.brirolin.socket.io.SOCKET_FLUSH_LOG_ACTION".equals(action)) {
                TGLog.i("XLogProxy__XLogFlushReceiver_", "receiver broadcast  SOCKET_FLUSH_LOG_ACTION start ... ");
                XLogProxy.flush(true);
                TGLog.i("XLogProxy__XLogFlushReceiver_", "receiver broadcast  SOCKET_FLUSH_LOG_ACTION finish");
            }
        }
    }

    /**
     * Broadcasts the flush action without waiting for anything. Every process of this app that
     * completed initialize, the sender's included, flushes its own appender in its FlushReceiver.
     * This lets a caller get other processes' buffered entries written before export reads the
     * files. Errors are logged and swallowed.
     */
    public static void notifyFlush(Context context) {
        try {
            TGLog.i("XLogProxy_", "[notifyFlush] context = " + context);
            Intent intent = new Intent("com.brirolin.socket.io.SOCKET_FLUSH_LOG_ACTION");
            context.sendBroadcast(intent);
            TGLog.i("XLogProxy_", "[notifyFlush] process = " + logNamePrefix);
            TGLog.i("XLogProxy_", "notifyFlush: done");
        } catch (Throwable e) {
            TGLog.i("XLogProxy_", "notifyFlush: error = " + e);
        }
    }

    /**
     * Calls appenderFlushSync with the given flag. When the flag is false, it sleeps a further 100
     * ms so the asynchronous write has time to progress. Every Throwable, including an interrupt
     * during that sleep, is logged and swallowed, so callers such as export continue even when a
     * flush fails.
     */
    public static void flush(boolean isSync) {
        TGLog.i("XLogProxy_", "[flush] starting log flush, sync=" + isSync);
        try {
            TGLog.i("XLogProxy_", "[flush] checking log implementation...");
            TGLog.i("XLogProxy_", "[flush] attempting to flush logs...");
            com.tencent.mars.xlog.Log.appenderFlushSync(isSync);
            TGLog.i("XLogProxy_", "[flush] log flush completed successfully");
            
            if (!isSync) {
                // Give the async flush some time
                TGLog.i("XLogProxy_", "[flush] waiting for async operations to complete...");
                Thread.sleep(100);
            }
        } catch (Throwable e) {
            TGLog.e("XLogProxy_", "[flush] error during flush: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Each level method passes tag and message straight to the static Mars Log. Whether an entry
     * reaches a file depends on the level and appender that initialize set up.
     */
    public static void v(String tag, String msg) {
        com.tencent.mars.xlog.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        com.tencent.mars.xlog.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.tencent.mars.xlog.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.tencent.mars.xlog.Log.w(tag, msg);
    }

    /**
     * Error-level entries follow the same path as the others. Nothing forces a flush here, so they
     * stay buffered until flush is called or Mars writes them itself.
     */
    public static void e(String tag, String msg) {
        com.tencent.mars.xlog.Log.e(tag, msg);
    }

}
