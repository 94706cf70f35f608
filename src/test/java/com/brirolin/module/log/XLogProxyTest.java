package com.brirolin.module.log;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.tg.appcommon.android.TGLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The camera SDK's file log: TGCore.initialize (from MyApplication.initApp) opens XLogProxy's
 * appender through TGLog.init, the SDK's log lines go to the main process's dated .xlog file, and
 * the flush broadcast reaches FlushReceiver, which writes them out.
 */
@RunWith(RobolectricTestRunner.class)
public class XLogProxyTest {
    @Test
    public void sdkLogLinesReachTheMainProcessFileOnAFlushBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XLogProxy.initialized = false;   // a fresh process: an earlier test's app may have opened it
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        assertTrue(XLogProxy.isInitialized());

        TGLog.w("XLogProxyTest", "line for the file");
        TGLog.v("XLogProxyTest", "verbose line");   // below the appender's level
        XLogProxy.notifyFlush(app);
        ShadowLooper.idleMainLooper();

        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(XLogProxy.getLogDir(app), "main__" + day + ".xlog");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("][XLogProxyTest] line for the file\n") && text.startsWith("[I]"));
        assertTrue(text, text.contains("[W][") && !text.contains("verbose line"));
    }
}
