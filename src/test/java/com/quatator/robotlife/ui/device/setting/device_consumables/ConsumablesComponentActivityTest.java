package com.quatator.robotlife.ui.device.setting.device_consumables;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.index.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A robot's consumables and components, as its settings open them: the product's parts from the
 * API stand-in with the time the robot has worked, and a part's page whose reset starts its count
 * again on the server and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumablesComponentActivityTest extends TestApi {
    private static int indexOf(java.util.List<ConsumablesListBean> parts, String name) {
        for (int i = 0; i < parts.size(); i++) {
            if (name.equals(parts.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aRobotsPartsAreListedAndAResetStartsThePartsCountAgain() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("parts@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Hall robot",
                "third_dev_id", "M3-7", "third_product_id_tuya", "m3tuyapid");
        // The robot's last run, as the app's history sync hands it to the server: 90 minutes.
        post("api/v1/device/work-record/update", "access_token", token, "home_id", home,
                "third_dev_id", "M3-7", "work_time", "90", "third_create_time", "100");
        // The home tab makes the robot the current device; its settings open the parts list.
        IndexFragment tab = TestApi.homeTab(token, home);
        await("robot shown", () -> "Hall robot".equals(tab.binding.tvDeviceName.getText().toString()));
        ConsumablesComponentActivity.Companion.startActivity(tab.requireActivity());
        ConsumablesComponentActivity list = Robolectric.buildActivity(ConsumablesComponentActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        await("parts listed", () -> list.getConsumablesList().size() == 3 && list.getAccessoriesList().size() == 1);
        int filter = indexOf(list.getConsumablesList(), "strainer");
        assertEquals("Filter", list.getConsumablesList().get(filter).getName());
        assertEquals(90, list.getConsumablesList().get(filter).getWorkedTime());
        assertEquals(20, list.getAccessoriesList().get(0).getCleaningHours());

        // The filter's row opens its page, whose reset button starts its count again.
        await("rows laid out", () -> list.mDataBinding.rvConsumables.findViewHolderForAdapterPosition(filter));
        list.mDataBinding.rvConsumables.findViewHolderForAdapterPosition(filter).itemView.performClick();
        ConsumablesDetailActivity page = Robolectric.buildActivity(ConsumablesDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("1", page.mDataBinding.tvWorkingTime.getText().toString());
        page.mDataBinding.tvResetTime.performClick();
        await("page closed", page::isFinishing);
        await("list reloaded", () -> list.getConsumablesList().get(indexOf(list.getConsumablesList(), "strainer")).getWorkedTime() == 0);

        JSONObject parts = post("api/v1/device/consumables", "access_token", token, "dev_id", "M3-7").getJSONObject("data");
        for (Object part : parts.getJSONArray("consumables")) {
            JSONObject consumable = (JSONObject) part;
            assertEquals(consumable.getString("name"), "strainer".equals(consumable.getString("name")) ? 0 : 90,
                    consumable.getIntValue("worked_time"));
        }
    }
}
