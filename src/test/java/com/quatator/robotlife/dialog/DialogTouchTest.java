package com.quatator.robotlife.dialog;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.contrarywind.view.WheelView;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierCountdownDialog;
import com.quatator.robotlife.airpurifier.AirPurifierInfoActivity;
import com.quatator.robotlife.airpurifier.AirPurifierSettingActivity;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.foreign_guide.ForeignGuideActivity;
import com.quatator.robotlife.ui.index.CloudDevicesTest;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerActivity;
import com.quatator.robotlife.ui.personal_center.account_manager.SignOutTest;
import com.quatator.robotlife.ui.splash.SplashActivity;
import com.quatator.robotlife.ui.upgrade.AppUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's dialogs on a phone's screen, touched at their controls' middles through the window's
 * root as a finger does: each job goes on to its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DialogTouchTest extends TestApi {
    /** A first start is a new process (a sandbox of its own, as in StartTest), in Chinese. */
    @Test
    @Config(qualifiers = "+zh", instrumentedPackages = "com.quatator.server")
    public void theFirstStartsPrivacyPromptIsAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog prompt = await("privacy prompt", ShadowDialog::getLatestDialog);
        Finger.tap(prompt.findViewById(R.id.btn_confirm));
        assertTrue(SharedPrefs.getInstance().isAccredit());
        Intent toGuide = await("guide opened", () -> shadowOf(splash).getNextStartedActivity());
        assertEquals(ForeignGuideActivity.class.getName(), toGuide.getComponent().getClassName());
    }

    @Test
    public void signingOutIsConfirmed() throws Exception {
        AccountManagerActivity screen = SignOutTest.accountScreen("dialog-touch-leaving@example.com");
        screen.findViewById(R.id.bnt_exit).performClick();
        Dialog confirm = await("exit confirmation", ShadowDialog::getLatestDialog);
        Finger.tap(confirm.findViewById(R.id.btn_confirm));
        assertEquals("", SharedPrefs.getInstance().getAccessToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The AP1's countdown: its wheel has a height, and confirm sends the hours picked on it. */
    @Test
    public void anAirPurifiersCountdownIsSet() throws Exception {
        String purifier = DeviceKindsTest.paired();
        AirPurifierInfoActivity info = CloudDevicesTest.purifierScreen("dialog-touch-ap1@example.com", purifier);
        info.binding.title.binding.ivRightBtn.performClick();
        AirPurifierSettingActivity screen = Robolectric.buildActivity(AirPurifierSettingActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.row_runtime).performClick();
        AirPurifierCountdownDialog countdown = (AirPurifierCountdownDialog) ShadowDialog.getLatestDialog();
        WheelView wheel = countdown.findViewById(R.id.wheel_countdown);
        ShadowLooper.idleMainLooper();
        assertTrue("the wheel has a height", wheel.getHeight() > 0);
        // As a drag on the wheel leaves it: two rows down, "2h".
        wheel.setCurrentItem(2);
        Finger.tap(countdown.findViewById(R.id.ensure));
        await("2 h reached the cloud", () -> ThingHomeSdk.getDataInstance().getDeviceBean(purifier).getDps().containsValue("2H"));
        assertEquals(screen.getString(R.string.hours, 2), ((TextView) screen.findViewById(R.id.tv_runtime_value)).getText().toString());
    }

    /**
     * A forced upgrade (the version reply's is_force_update 2) at the splash reads title, content,
     * then its one button, with no close image; back keeps it, and its button opens the upgrade.
     */
    @Test
    public void aForcedUpgradeAtTheSplashOpensTheUpgrade() throws Exception {
        JSONObject version = ReflectionHelpers.<JSONObject>getField(server, "reference").getJSONObject("version");
        Application app = RuntimeEnvironment.getApplication();
        version.put("is_force_update", 2);
        SplashActivity splash;
        NewConfimDialog upgrade;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
            upgrade = await("upgrade offered", () -> ShadowDialog.getLatestDialog() instanceof NewConfimDialog
                    ? (NewConfimDialog) ShadowDialog.getLatestDialog() : null);
        } finally {
            version.put("is_force_update", 0);
        }
        ShadowLooper.idleMainLooper();
        View title = upgrade.findViewById(R.id.tv_title);
        View content = upgrade.findViewById(R.id.tv_content);
        View button = upgrade.findViewById(R.id.btn_confirm);
        assertTrue(title.isShown() && content.isShown() && button.isShown());
        assertTrue(top(title) < top(content) && top(content) < top(button));
        assertFalse(upgrade.findViewById(R.id.iv_cancel).isShown());
        assertFalse(upgrade.findViewById(R.id.btn_cancel).isShown());

        View decor = upgrade.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(upgrade.isShowing());

        Finger.tap(button);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppUpgradeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, ((VersionInfoBean.DataEntity) opened.getSerializableExtra("data")).getIs_force_update());

        // The reply names no package, so the download fails: the forced upgrade stays, its button back.
        AppUpgradeActivity download = Robolectric.buildActivity(AppUpgradeActivity.class, opened).setup().get();
        await("button back", () -> download.binding.btnUpgrage.getVisibility() == View.VISIBLE);
        assertFalse(download.isFinishing());
    }

    /** The middle confirm shows the title, and the text's colour and size, that its caller sets before showing it. */
    @Test
    public void theMiddleConfirmShowsItsTitleAndTextStyle() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MiddleConfirmDialog confirm = new MiddleConfirmDialog(screen, "Empty the bin?", "Cancel", "Confirm", null, null);
        confirm.setTitle("Dust bin");
        confirm.setTitleColor(Color.BLUE);
        confirm.setTextColor(Color.RED);
        confirm.setTextSize(20);
        confirm.show();
        ShadowLooper.idleMainLooper();
        TextView title = confirm.findViewById(R.id.tv_title);
        TextView text = confirm.findViewById(R.id.tv_text_pet);
        assertTrue(title.isShown() && top(title) < top(text));
        assertEquals("Dust bin", title.getText().toString());
        assertEquals(Color.BLUE, title.getCurrentTextColor());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, screen.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
