package com.quatator.library;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The R classes that the sources hold keep their numbers: each names the app's resource of that type and name. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    private static final Class<?>[] PINNED = {
            R.class, androidx.webkit.R.class, androidx.asynclayoutinflater.R.class, androidx.cardview.R.class,
            com.brirolin.core.trouble.shooting.R.class, com.brirolin.core.auto.test.R.class,
            com.calverex.smart.social.auth.manager.ui.R.class, com.calverex.smart.thingmall.R.class,
            com.calverex.smart.theme.dynamic.resource.R.class, com.calverex.smart.speech.skill.auth.manager.R.class,
            com.calverex.smart.ipc.yuv.monitor.R.class, com.calverex.smart.statapi.R.class,
            com.calverex.smart.base_web.R.class, com.calverex.smart.bizbundle.amazon_google_bind.R.class,
            com.calverex.smart.basic.wrapper.R.class, com.calverex.utilscore.thingpermission.R.class,
            com.calverex.test.service.amazon_login.R.class, com.calverex.test.service.google_flip.R.class,
            com.calverex.sweeper.R.class,
    };

    @Test
    public void everyPinnedIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> r : PINNED) {
            for (Class<?> type : r.getClasses()) {
                for (Field f : type.getFields()) {
                    if (f.getType() != int.class) {
                        continue;
                    }
                    int id = f.getInt(null);
                    String name = f.getName();
                    if (type.getSimpleName().equals("styleable")) {
                        // <styleable>_<attr> is the index of that attr in the styleable's array
                        String styleable = name.substring(0, name.indexOf('_'));
                        id = ((int[]) type.getField(styleable).get(null))[id];
                        name = "attr/" + name.substring(styleable.length() + 1).replaceFirst("^android_", "");
                    } else {
                        name = type.getSimpleName() + "/" + name;
                    }
                    // a style's dots stand as underscores in R
                    assertEquals(r.getName() + " " + f.getName(), name,
                            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }
}
