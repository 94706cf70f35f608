package com.quatator.robotlife.ui.notify;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message tab's fault list, as the app fills it from the API stand-in: one home with two
 * CoolKit devices gives one group whose rows name both devices.
 */
@RunWith(RobolectricTestRunner.class)
public class FaultListTest extends TestApi {
    @Test
    public void theFaultTabListsTheDevicesOfTheHome() throws Exception {
        String token = signUp("faults@example.com");
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        for (String name : new String[]{"Hall plug", "Desk plug"}) {
            post("api/v7/device/add", "access_token", token, "home_id", home, "third_dev_id", name,
                    "name", name, "hardware_sdk_source", "4");
        }
        SharedPrefs.getInstance().setAccessToken(token);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotifyFragment tab = new NotifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.binding.tablayout.getTabAt(0).select();
        NotifyListFragment faults = await("fault page made", () -> (NotifyListFragment) tab.getChildFragmentManager()
                .getFragments().stream().filter(f -> f.getArguments().getInt("type") == NotifyListFragment.TYPE_WARNING_MSG)
                .findFirst().orElse(null));

        RecyclerView devices = await("fault list shown", () -> {
            View group = faults.binding.rvList.getLayoutManager() == null ? null
                    : faults.binding.rvList.getLayoutManager().findViewByPosition(0);
            RecyclerView rows = group == null ? null : group.findViewById(R.id.rv_list);
            return rows != null && rows.getChildCount() == 2 ? rows : null;
        });
        assertEquals(1, faults.faultAdapter.getItemCount());
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            names[i] = ((TextView) devices.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
        }
        assertEquals("[Hall plug, Desk plug]", java.util.Arrays.toString(names));
    }
}
