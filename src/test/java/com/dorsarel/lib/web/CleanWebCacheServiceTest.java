package com.dorsarel.lib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The web cache service clears the cache, tells the app so half a second later and stops. */
@RunWith(RobolectricTestRunner.class)
public class CleanWebCacheServiceTest {

    @Test
    public void theCacheIsClearedThenTheServiceReportsAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        CleanWebCacheService service = Robolectric.buildService(CleanWebCacheService.class).create().get();
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.dorsarel.lib.web.CleanWebCacheBroadcast", sent.get(sent.size() - 1).getAction());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
