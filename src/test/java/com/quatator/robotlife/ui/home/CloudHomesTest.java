package com.quatator.robotlife.ui.home;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.UpdateTextActivity;
import com.quatator.robotlife.ui.home.add_or_update_home.AddOrUpdateHomeActivity;
import com.quatator.robotlife.ui.home.home_detail.HomeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A home made, renamed and deleted from the home screens, in the device cloud and on the app's server. */
@RunWith(RobolectricTestRunner.class)
public class CloudHomesTest extends TestApi {
    private static JSONObject serverHome(String token, String name) throws Exception {
        JSONArray homes = post("api/v2/home/list", "access_token", token).getJSONArray("data");
        for (int i = 0; i < homes.size(); i++) {
            if (name.equals(homes.getJSONObject(i).getString("name"))) return homes.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void aHomeIsAddedRenamedAndDeleted() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("homes@example.com");
        SharedPrefs.getInstance().setAccessToken(token);

        // The add screen, as the home list opens it: a name and a picked background.
        AddOrUpdateHomeActivity add = Robolectric.buildActivity(AddOrUpdateHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOrUpdateHomeActivity.class).putExtra("type", 1)).setup().get();
        add.binding.etHomeName.setText("Cottage");
        add.onActivityResult(6000, Activity.RESULT_OK,
                new Intent().putExtra("action_select_system_picture", TestApi.server.url() + "files/bg.jpg"));
        add.binding.btnAddHome.performClick();
        JSONObject home = await("home on the server", () -> {
            try { return serverHome(token, "Cottage"); } catch (Exception e) { throw new AssertionError(e); }
        });
        long cloudId = home.getLongValue("third_home_id_tuya");
        assertEquals("Cottage", ThingHomeSdk.getDataInstance().getHomeBean(cloudId).getName());

        // Its detail screen renames it.
        HomeDetailActivity detail = Robolectric.buildActivity(HomeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class)
                .putExtra("home_id", home.getString("home_id")).putExtra("third_home_id", cloudId).putExtra("home_name", "Cottage")).setup().get();
        await("detail loaded", () -> detail.viewModel.homeData.getValue());
        detail.binding.lvHomeName.findViewById(R.id.iv_right).performClick();
        Intent toRename = shadowOf(detail).getNextStartedActivity();
        UpdateTextActivity rename = Robolectric.buildActivity(UpdateTextActivity.class, toRename).setup().get();
        rename.binding.etContent.setText("Cabin");
        rename.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        await("renamed", rename::isFinishing);
        HomeBean cloudHome = ThingHomeSdk.getDataInstance().getHomeBean(cloudId);
        assertEquals("Cabin", cloudHome.getName());
        assertEquals("Cabin", serverHome(token, "Cabin").getString("name"));

        // And deletes it.
        detail.binding.btnDelHome.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("deleted", detail::isFinishing);
        assertNull(ThingHomeSdk.getDataInstance().getHomeBean(cloudId));
        assertNull(serverHome(token, "Cabin"));
    }
}
