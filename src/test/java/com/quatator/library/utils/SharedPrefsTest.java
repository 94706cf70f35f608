package com.quatator.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.quatator.robotlife.bean.ProductConfigBean;
import com.quatator.robotlife.uitils.DeviceNetworkStepConfigUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The app's preference store: values kept encrypted, read back plain. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    private Application app;

    @Before
    public void setUp() {
        // as MyApplication.onCreate does
        app = RuntimeEnvironment.getApplication();
        SharedPrefs.setContext(app);
        UIUtils.setContext(app);
        SharedPrefs.getInstance().clearShardPreferencesData();
    }

    @Test
    public void aCachedNetworkStepConfigIsStoredEncryptedAndReadBack() {
        // as DeviceNetworkStepConfigUtils.requestOnce keeps the server's answer
        String key = DeviceNetworkStepConfigUtils.buildCacheKey(app, "M1");
        String json = "{\"ap_step_videos\":[\"v1.mp4\"]}";
        SharedPrefs.getInstance().setString(key, json);

        ProductConfigBean cached = DeviceNetworkStepConfigUtils.getCached(app, "M1");
        assertEquals("v1.mp4", cached.getAp_step_videos().get(0));
        assertFalse(SharedPrefs.getInstance().prefs.getString(key, "").contains("v1.mp4"));
        assertNull(DeviceNetworkStepConfigUtils.getCached(app, "M2"));

        SharedPrefs.getInstance().prefs.edit().putString(key, "not encrypted").commit();
        assertNull(DeviceNetworkStepConfigUtils.getCached(app, "M1"));
    }

    @Test
    public void oneCommitSetsAndRemovesAndASetKeyWins() {
        SharedPrefs.getInstance().setString("a", "old a");
        SharedPrefs.getInstance().setString("b", "old b");
        Map<String, String> set = new HashMap<>();
        set.put("a", "new a");
        set.put("c", "new c");
        SharedPrefs.getInstance().commitStringChanges(set, new java.util.HashSet<>(java.util.Arrays.asList("a", "b")));
        assertEquals("new a", SharedPrefs.getInstance().getString("a", ""));
        assertEquals("new c", SharedPrefs.getInstance().getString("c", ""));
        assertFalse(SharedPrefs.getInstance().prefs.contains("b"));
        SharedPrefs.getInstance().commitStringChanges(null, Collections.singleton("c"));
        assertFalse(SharedPrefs.getInstance().prefs.contains("c"));
    }
}
