package com.calverex.dimencompat;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The SDK's dimension table: each of its pinned ids is the app's dimension of that name. */
@RunWith(RobolectricTestRunner.class)
public class DimenCompatTest {

    @Test
    public void everyPinnedIdNamesItsDimension() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Field f : R.dimen.class.getFields()) {
            assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
        }
        float dp = res.getDisplayMetrics().density;
        assertEquals(10 * dp, res.getDimension(R.dimen.thing_dp_10), 0.01f);
    }
}
