package com.brirolin.feature.binding.prepare;

import static org.junit.Assert.assertEquals;

import com.brirolin.core.access.token.Authentication;
import com.brirolin.core.data.structure.Resp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A Wi-Fi binding configuration needs a signed-in camera account before anything is asked. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingConfigurationTest {

    @Test
    public void withoutACameraAccountNoConfigurationIsMade() {
        Authentication.clear();
        List<Resp<String>> got = new ArrayList<>();
        DeviceBindingConfiguration.create("home", "secret", got::add);
        assertEquals(List.of(Resp.Companion.error(-1, "token not configured")), got);
    }
}
