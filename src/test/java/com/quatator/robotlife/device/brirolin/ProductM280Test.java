package com.quatator.robotlife.device.brirolin;

import static com.quatator.robotlife.device.brirolin.M280Home.awaitValue;
import static com.quatator.robotlife.device.brirolin.M280Home.next;
import static com.quatator.robotlife.device.brirolin.M280Home.recreated;
import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.Data;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.setting.device_consumables.ConsumablesComponentActivity;
import com.quatator.robotlife.ui.device.setting.device_consumables.ConsumablesDetailActivity;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.ui2.settings.SoundSettingActivity;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.round_widgts.RoundedSeekbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * An M280's settings that its product gives: the sound screen's volume reaches the robot and the
 * volume it reports shows, and its consumables are listed, a reset starting a part's count again
 * on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductM280Test extends TestApi {
    /** The parts stay with the app's device handler: the next robot starts with none listed. */
    @After
    public void forgetTheParts() {
        TuyaDeviceHandleUtils.getInstance().consumablesData.setValue(
                new ConsumablesDataBean(200, "", new Data(Collections.emptyList(), Collections.emptyList())));
    }

    private static DeviceSettingActivity settings(IndexFragment tab) {
        DeviceBriroLinDetailActivity detail = M280Home.detail(tab);
        detail.binding.title.findViewById(R.id.iv_right_btn).performClick();
        return next(detail, DeviceSettingActivity.class);
    }

    @Test
    public void theSoundScreensVolumeReachesTheRobot() throws Exception {
        String robot = "M280-volume";
        DeviceSettingActivity settings = settings(M280Home.homeTab("m280-volume@example.com", robot));
        settings.binding.lvSoundSettingUi.performClick();
        SoundSettingActivity sound = next(settings, SoundSettingActivity.class);
        assertEquals(View.VISIBLE, sound.binding.cardVolume.getVisibility());

        // The slider let go at 60% of its track.
        RoundedSeekbar slider = sound.binding.seekBar;
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 80);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 40, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 600, 40, 0));
        assertEquals(60, sound.volume);
        awaitValue(robot, 183, 60);
        // The robot reports the volume it took: the settings row shows it.
        await("volume shown", () -> "60%".equals(settings.binding.tvVoiceDesc.getText().toString()));
        // Recreated after a configuration change, the screen still offers the robot's volume.
        assertEquals(View.VISIBLE, recreated(sound).binding.cardVolume.getVisibility());
    }

    @Test
    public void itsConsumablesAreListedAndAResetReachesTheServer() throws Exception {
        String robot = "M280-parts";
        IndexFragment tab = M280Home.homeTab("m280-parts@example.com", robot);
        String token = SharedPrefs.getInstance().getAccessToken();
        post("api/v1/device/work-record/update", "access_token", token, "home_id", SharedPrefs.getInstance().getCurHomeId(),
                "third_dev_id", robot, "work_time", "45", "third_create_time", "100");
        DeviceSettingActivity settings = settings(tab);
        await("consumables row", () -> settings.binding.lvConsumablesComponent.getVisibility() == View.VISIBLE);
        settings.binding.lvConsumablesComponent.performClick();
        ConsumablesComponentActivity list = next(settings, ConsumablesComponentActivity.class);
        await("parts listed", () -> list.getConsumablesList().size() == 3 && list.getAccessoriesList().size() == 1);
        assertEquals("edge_brush", list.getConsumablesList().get(0).getType());
        assertEquals(45, list.getConsumablesList().get(0).getWorkedTime());

        RecyclerView rows = list.mDataBinding.rvConsumables;
        await("rows laid out", () -> rows.findViewHolderForAdapterPosition(0));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ConsumablesDetailActivity page = next(list, ConsumablesDetailActivity.class);
        page.mDataBinding.tvResetTime.performClick();
        await("reset on the server", () -> {
            try {
                JSONObject brush = post("api/v1/device/consumables", "access_token", token, "dev_id", robot)
                        .getJSONObject("data").getJSONArray("consumables").getJSONObject(0);
                return brush.getIntValue("worked_time") == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
