package com.dorsarel.datapoint;

import static org.junit.Assert.assertEquals;

import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.module2.DeviceModule;
import com.dorsarel.session.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The area unit kept by the vacuum settings, as the clean records show areas and lengths. */
@RunWith(RobolectricTestRunner.class)
public class AreaUnitTest {

    @Before
    public void setUp() {
        DorsarelSDK.get().init(RuntimeEnvironment.getApplication());
    }

    /** The unit as a new session reads it from the stored setting. */
    private static AreaUnit stored(int type) {
        DeviceModule.getInstance().saveInt("areaUnit", type);
        DeviceManager.getInstance().lastState = -1;
        return AreaUnit.getCurrent();
    }

    @Test
    public void theStoredUnitConvertsAndNamesTheArea() {
        assertEquals("538Unit foot ft2", stored(1).formatArea(50));
        assertEquals(6.6f, AreaUnit.getCurrent().toDisplayLength(2.0f), 0f);
        assertEquals("15Unit ping", stored(2).formatArea(50));
        assertEquals("50Unit square meter", stored(0).formatArea(50));
        assertEquals(2.0f, AreaUnit.getCurrent().toDisplayLength(2.04f), 0f);
    }

    @Test
    public void anUnknownStoredUnitIsSquareMetres() {
        assertEquals(0, stored(7).type);
        assertEquals(0, stored(-3).type);
    }
}
