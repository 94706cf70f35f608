package com.quatator.robotlife.ui.notify;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.server.SdkCloud;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An M280's faults, from the message tab's device list: each alarm that the robot sent to the
 * camera SDK's cloud is a row that names its fault from the product's fault_alarm config, and
 * those with a solution page show its arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class M280FaultInfoTest extends TestApi {
    /** A new account whose home holds the M280 devId: its faults' screen, from the message tab's device list. */
    public static FaultInfoActivity openedFromTheMessageTab(String email, String devId) throws Exception {
        String token = signUp(email);
        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Hall robot",
                "third_dev_id", devId, "third_product_id_tuya", "m280key");
        SharedPrefs.getInstance().setAccessToken(token);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotifyFragment tab = new NotifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.binding.tablayout.getTabAt(0).select();
        NotifyListFragment faults = await("fault page made", () -> (NotifyListFragment) tab.getChildFragmentManager()
                .getFragments().stream().filter(f -> f.getArguments().getInt("type") == NotifyListFragment.TYPE_WARNING_MSG)
                .findFirst().orElse(null));
        RecyclerView devices = await("robot listed", () -> {
            View group = faults.binding.rvList.getLayoutManager() == null ? null
                    : faults.binding.rvList.getLayoutManager().findViewByPosition(0);
            RecyclerView rows = group == null ? null : group.findViewById(R.id.rv_list);
            return rows != null && rows.getChildCount() == 1 ? rows : null;
        });
        devices.getChildAt(0).performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(FaultInfoActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(FaultInfoActivity.class, opened).setup().get();
    }

    @Test
    public void eachFaultRowNamesItsFault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCloud cloud = TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        long now = System.currentTimeMillis() / 1000;
        // Alarms are bitmaps: the highest bit set is the fault (4: bit 2, 0x81: bit 7).
        cloud.addEvent("M280-faults", "x:dev_alarm", now - 300, "{\"alarm\":4}", null);
        cloud.addEvent("M280-faults", "x:dev_alarm", now - 100, "{\"alarm\":129}", null);

        FaultInfoActivity info = openedFromTheMessageTab("m280-faults@example.com", "M280-faults");
        RecyclerView rows = info.findViewById(R.id.rv_list);
        await("faults listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            shown[i] = ((TextView) row.findViewById(R.id.tv_fault_desc)).getText() + " "
                    + (row.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE ? "(solution)" : "(none)");
        }
        assertEquals("[Battery too low to clean (none), Side brush tangled (solution)]", java.util.Arrays.toString(shown));
    }
}
