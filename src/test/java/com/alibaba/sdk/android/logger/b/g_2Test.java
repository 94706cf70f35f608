package com.alibaba.sdk.android.logger.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class g_2Test {

    @Test
    public void tagsArePrefixedByKind() {
        g_2 net = new g_2("net");
        assertEquals("net_dns", net.a("dns"));
        assertEquals("net_", net.a(null));
        assertEquals("net_String", net.a(String.class));
        Object other = new StringBuilder();
        assertEquals("net_StringBuilder@" + other.hashCode(), net.a(other));
        assertTrue(new g_2(null).a("x").equals("default_x"));
    }
}
