package com.calverex.utilscore.thingpermission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calverex.utilscore.callback.PermissionListener;
import com.calverex.utilscore.ui.PermissionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The bundle's permission request: a granted permission answers at once, else the system is asked through PermissionFragment. */
@RunWith(RobolectricTestRunner.class)
public class ThingPermissionTest {
    private final List<String> answers = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted(List<String> permissions, boolean all) { answers.add("granted " + permissions + " " + all); }

        @Override
        public void onDenied(List<String> permissions) { answers.add("denied " + permissions); }

        @Override
        public void shouldShowNeverAskRationale() { answers.add("never ask"); }

        @Override
        public void shouldShowRationale() { answers.add("rationale"); }
    };

    @Test
    public void grantedAnswersAtOnceElseSystemIsAskedAndDenialReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ThingPermission.init(activity).addPermissions(Manifest.permission.CAMERA).setListener(listener).startRequest();
        assertEquals(List.of("granted [" + Manifest.permission.CAMERA + "] true"), answers);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        answers.clear();
        ThingPermission.init(activity).addPermissions(Manifest.permission.RECORD_AUDIO).setListener(listener)
                .useThingRationale(false).startRequest();
        ShadowLooper.idleMainLooper();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        // the user denies and asks not to be asked again: both are reported, the fragment leaves
        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag(PermissionFragment.TAG);
        fragment.onRequestPermissionsResult(PermissionFragment.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("denied [" + Manifest.permission.RECORD_AUDIO + "]", "never ask"), answers);
        assertNull(activity.getFragmentManager().findFragmentByTag(PermissionFragment.TAG));
    }
}
