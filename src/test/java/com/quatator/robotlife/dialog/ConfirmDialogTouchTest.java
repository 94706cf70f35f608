package com.quatator.robotlife.dialog;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.detail.CloudRobotControlTest;
import com.quatator.robotlife.ui.device.detail.DeviceM1DetailActivity;
import com.quatator.robotlife.ui.home.home_detail.HomeDetailActivity;
import com.quatator.robotlife.ui.home.home_list.HomeListActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The confirm dialog on a phone's screen: a finger on its Cancel cancels, one on its Confirm confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ConfirmDialogTouchTest extends TestApi {
    @BeforeClass
    public static void pointAtCoolkit() throws Exception {
        TestApi.startCoolkit();
    }

    private static int homes(String token) throws Exception {
        return post("api/v2/home/list", "access_token", token).getJSONArray("data").size();
    }

    @Test
    public void aHomeStaysOnCancelAndIsDeletedOnConfirm() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("confirm-home@example.com");
        post("api/v1/home/add", "access_token", token, "name", "Loft", "third_home_id_tuya", "9");
        SharedPrefs.getInstance().setAccessToken(token);
        HomeListActivity list = Robolectric.buildActivity(HomeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeListActivity.class)).setup().get();
        View row = await("home row", () -> {
            RecyclerView.ViewHolder holder = list.binding.rvList.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView.findViewById(R.id.labelview);
        });
        Finger.tap(row);
        HomeDetailActivity detail = Robolectric.buildActivity(HomeDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        await("detail loaded", () -> detail.viewModel.homeData.getValue());

        Finger.tap(detail.binding.btnDelHome);
        Finger.tap(detail.confirmDialog.findViewById(R.id.btn_cancel));
        // A delete would have landed by now; and the button takes a second click only after 500 ms.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        assertFalse(detail.isFinishing());
        assertEquals(1, homes(token));

        Finger.tap(detail.binding.btnDelHome);
        Finger.tap(detail.confirmDialog.findViewById(R.id.btn_confirm));
        await("deleted", detail::isFinishing);
        assertEquals(0, homes(token));
    }

    /** An M1-02 on standby and off its charging pile asks first whether to go on; its Confirm, "Continue work", starts it. */
    @Test
    public void anM1sStartConfirmContinuesWork() throws Exception {
        String robot = DeviceKindsTest.paired();
        DeviceM1DetailActivity detail = CloudRobotControlTest.m1("confirm-m1@example.com", robot, "submodel", "M1-02");
        CloudRobotControlTest.report(robot, "{\"5\":\"standby\"}");
        await("standby shown", () -> detail.getString(R.string.text_device_status_standby).equals(detail.binding.rhView.deviceStatusDesc)
                && detail.binding.rhView.battery == 80);
        CloudRobotControlTest.cell(detail, 0).performClick();
        Button continueWork = await("start confirm", ShadowDialog::getLatestDialog).findViewById(R.id.btn_confirm);
        assertEquals(detail.getString(R.string.text_continue_work), continueWork.getText().toString());
        Finger.tap(continueWork);
        await("start sent", () -> Boolean.TRUE.equals(CloudRobotControlTest.sent(robot, IOTConfig.GYROSCOPE_DP.SWITCH_GO)));
    }
}
