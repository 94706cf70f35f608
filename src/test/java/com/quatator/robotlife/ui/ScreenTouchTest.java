package com.quatator.robotlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.Finger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.brirolin.M280MapTest;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceT1MapManagementActivity;
import com.quatator.robotlife.ui.foreign_guide.ForeignGuideActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.login.LoginPromptsTest;
import com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageActivity;
import com.quatator.robotlife.ui2.detail.CloudRobotMapTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a phone's screen, a finger reaches the controls of the guide, the sign-in and the robots'
 * lists: each is touched at its middle through its window's root, after scrolling it into view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = M280MapTest.DrawableSurface.class)
public class ScreenTouchTest extends TestApi {
    @Test
    public void theGuidesCountryRowOpensTheCountriesAtTheFirstTap() {
        ForeignGuideActivity guide = Robolectric.buildActivity(ForeignGuideActivity.class).setup().get();
        Finger.tap(guide.binding.rlCountry);
        Intent toCountries = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectCountryOrLanguageActivity.class.getName(), toCountries.getComponent().getClassName());
    }

    @Test
    public void theSignInsLowerControlsSwitchTheTypeAndOpenGoogle() throws Exception {
        LoginPromptsTest.installPlayServices();
        SharedPrefs.getInstance().setCurrentCountryCode("1");
        SharedPrefs.getInstance().setAgreePrivacy(true);
        SharedPrefs.getInstance().setSmsPlatform("sms");   // a region whose accounts may sign in by SMS
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD))
                .setup().get();
        SharedPrefs.getInstance().setSmsPlatform("");
        Finger.tap(screen.binding.tvLoginTypeNew);
        assertEquals(View.VISIBLE, screen.binding.btnCountdown.getVisibility());   // a code is sent for an SMS sign-in
        assertEquals(screen.getString(R.string.text_login_psd), screen.binding.tvLoginTypeNew.getText().toString());
        Finger.tap(screen.binding.ivGoogleLogin);
        assertEquals(SignInHubActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anM1sHistoryEditPictureAndARowsDeleteIconDeleteItsRecord() throws Exception {
        HistoryClearRecordListActivity list = CloudRobotMapTest.m1History(DeviceKindsTest.paired());
        Finger.tap(list.findViewById(R.id.iv_right_btn));
        assertTrue(list.editMode);
        Finger.tap(row(list.binding.rvList, 1).findViewById(R.id.iv_delete));
        await("record deleted", () -> list.gyroscopeAdapter.getData().size() == 1);
    }

    @Test
    public void aT1sMapIsDeletedFromItsRow() throws Exception {
        DeviceT1MapManagementActivity maps = CloudRobotMapTest.t1Maps(DeviceKindsTest.paired());
        Finger.tap(maps.binding.slideSwitch);   // the robot keeps its maps: the list shows them
        await("maps shown", () -> maps.binding.mapData.isShown());
        String kept = ((TextView) row(maps.binding.mapData, 0).findViewById(R.id.tv_map_name_1)).getText().toString();
        Finger.tap(row(maps.binding.mapData, 1).findViewById(R.id.bt_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("deleted", () -> maps.mapAdapter.getItemCount() == 1);
        assertEquals(kept, ((TextView) row(maps.binding.mapData, 0).findViewById(R.id.tv_map_name_1)).getText().toString());
    }

    /** A row of the list as the window lays it out. */
    private static View row(RecyclerView rows, int position) throws InterruptedException {
        return await("row " + position, () -> {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }
}
