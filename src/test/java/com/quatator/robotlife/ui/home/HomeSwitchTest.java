package com.quatator.robotlife.ui.home;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.widget.HomeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's switcher: the home name opens the list of the user's homes, a row switches to it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitchTest extends TestApi {
    @Test
    public void aHomeIsSwitchedFromTheHomeTab() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("switcher@example.com");
        String flat = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        String beach = post("api/v1/home/add", "access_token", token, "name", "Beach", "third_home_id_tuya", "8")
                .getJSONObject("data").getString("home_id");
        // A lamp, whose product has neither a picture nor work status pictures.
        post("api/v7/device/add", "access_token", token, "home_id", flat, "name", "Lamp", "third_dev_id", "lamp-1",
                "third_product_id_tuya", "lamppid", "device_model_name", "Lamp", "device_model_name_for_show", "Lamp");
        IndexFragment tab = TestApi.homeTab(token, flat);
        await("homes loaded", () -> tab.viewModel.homeList.getValue() != null && tab.viewModel.homeList.getValue().size() == 2);
        assertEquals("Flat", tab.binding.tvHomeName.getText().toString());
        await("device shown", () -> tab.currentDevice != null);

        tab.binding.tvHomeName.performClick();
        HomeListView homes = tab.getHomeListView();
        // Drawn as the window draws it: the list in its panel, a row for each home.
        View row = await("homes listed", () -> {
            homes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            homes.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = ((RecyclerView) homes.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1);
            return homes.getVisibility() == View.VISIBLE && holder != null ? holder.itemView : null;
        });
        row.performClick();
        await("switched", () -> "Beach".equals(tab.binding.tvHomeName.getText().toString()));
        assertEquals(Long.parseLong(beach), SharedPrefs.getInstance().getSelectHomeId());
        await("switcher closed", () -> homes.getVisibility() == View.GONE);
    }
}
