package com.quatator.robotlife.uitils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.StartupLanguageGate;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LanguageStateManagerTest extends TestApi {
    /** The language check asks the API: the shared stand-in, not the built-in host. */
    @Before
    public void setUp() {
        // as MyApplication.onCreate does
        SharedPrefs.setContext(RuntimeEnvironment.getApplication());
        UIUtils.setContext(RuntimeEnvironment.getApplication());
        LanguageStateManager.GATE.state = StartupLanguageGate.STATE_IDLE;
    }

    private static CountryOrLanguageListBean list(String... tags) {
        CountryOrLanguageListBean bean = new CountryOrLanguageListBean();
        bean.setStatus(200);
        bean.setData(new ArrayList<>());
        for (String tag : tags) {
            CountryOrLanguageListBean.DataEntity entity = new CountryOrLanguageListBean.DataEntity();
            entity.setAbbr(tag);
            entity.setName("name of " + tag);
            bean.getData().add(entity);
        }
        return bean;
    }

    @Test
    public void aBuiltInLanguageLetsTheStartGoOnAtOnce() {
        SharedPrefs.getInstance().setCurrentLanguage("de-DE");
        AtomicInteger runs = new AtomicInteger();
        LanguageStateManager.runWhenStartupLanguageReady(runs::incrementAndGet);
        assertEquals(1, runs.get());
    }

    @Test
    public void anOtherLanguageGoesOnOnceTheCheckEndsOrTimesOut() {
        SharedPrefs.getInstance().setCurrentLanguage("pl-PL");
        AtomicInteger runs = new AtomicInteger();
        LanguageStateManager.runWhenStartupLanguageReady(runs::incrementAndGet);
        LanguageStateManager.runWhenStartupLanguageReady(runs::incrementAndGet);
        // the check's answer comes on the HTTP client's thread here, so it may already be in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LanguageStateManager.STARTUP_TIMEOUT_MS));
        assertEquals(2, runs.get());
        // a late answer changes nothing any more
        LanguageStateManager.handleRequestFailure();
        assertEquals(2, runs.get());
    }

    @Test
    public void aPickedLanguageIsKeptUntilTheServerDropsIt() {
        CountryOrLanguageListBean server = list("en-US", "pl-PL");
        LanguageStateManager.applySelectedLanguage(server.getData().get(1));
        assertEquals("pl-PL", LanguageUtils.getCurrentProtocolLanguage());
        assertEquals("name of pl-PL", LanguageStateManager.cacheCurrentBackendLanguageInfo(server).getName());

        assertFalse(LanguageStateManager.reconcileAuthoritativeLanguageList(server));
        assertEquals("pl-PL", SharedPrefs.getInstance().getCurrentLanguage());

        assertTrue(LanguageStateManager.reconcileAuthoritativeLanguageList(list("en-US")));
        assertEquals("", SharedPrefs.getInstance().getCurrentLanguage());
        assertNull(SharePrefsUtils.getInstance().getLanguageInfo());
    }

    @Test
    public void aBuiltInLanguageStaysWhenTheServerDoesNotListIt() {
        SharedPrefs.getInstance().setCurrentLanguage("fr-FR");
        assertFalse(LanguageStateManager.reconcileAuthoritativeLanguageList(list("en-US")));
        assertEquals("fr-FR", SharedPrefs.getInstance().getCurrentLanguage());
        SharedPrefs.getInstance().setCurrentLanguage("EN_us");
        assertEquals("en-US", LanguageStateManager.cacheCurrentBackendLanguageInfo(list("en-US")).getAbbr());
    }
}
