package com.quatator.robotlife.bulletin;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bulletin that the home tab shows once, from the API stand-in's notice. */
@RunWith(RobolectricTestRunner.class)
public class BulletinTest extends TestApi {
    @Test
    public void theHomeTabShowsTheBulletin() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("bulletin@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        SharedPrefs.getInstance().setNewCurHomeId(home);
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();

        Dialog bulletin = await("bulletin shown", () -> ShadowDialog.getLatestDialog() instanceof AdDialog ? ShadowDialog.getLatestDialog() : null);
        String expected = post("api/v1/notice").getJSONObject("data").getString("title");
        assertEquals(expected, ((TextView) bulletin.findViewById(R.id.tvTitle)).getText().toString());
    }
}
