package com.quatator.robotlife.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.brirolin.M280MapTest;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui.index.DeviceKindsTest;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui.index.IndexFragmentTest;
import com.quatator.robotlife.ui.notify.NotifyListFragment;
import com.quatator.robotlife.ui2.detail.CloudRobotMapTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * On a phone's screen, a finger pulling a list down from its top reloads it: the home tab, the
 * home messages and a robot's cleaning history show what the server or the robot has since.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = M280MapTest.DrawableSurface.class)
public class PullToRefreshTest extends TestApi {
    /** A finger put down near the top of the list, moved 400 px down over ten frames, then lifted. */
    private static void pull(View list) {
        ShadowLooper.idleMainLooper();
        View root = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 20;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + 40 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 400, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPullOnTheHomeTabListsADeviceBoundElsewhere() throws Exception {
        IndexFragment tab = IndexFragmentTest.homeTabWith("pull-home@example.com", null);
        await("no device shown", () -> tab.binding.llNoDevice.isShown());

        // Some seconds later, another phone has bound a robot to the home.
        post("api/v7/device/add", "access_token", SharedPrefs.getInstance().getAccessToken(),
                "home_id", SharedPrefs.getInstance().getCurHomeId(), "name", "Porch M3", "navigation_type", "1",
                "third_dev_id", "M3-17", "third_product_id_tuya", "m3tuyapid");
        Thread.sleep(1000);   // the app asks for a home's devices once a second at most, on the wall clock
        pull(tab.binding.mRefreshLayout);
        await("robot listed", () -> "Porch M3".equals(tab.binding.tvDeviceName.getText().toString()));
    }

    /** The owner's new home, to which the owner invites the account. */
    private static void invite(String owner, String homeName, String account) throws Exception {
        String home = post("api/v1/home/add", "access_token", owner, "name", homeName, "third_home_id_tuya", "9")
                .getJSONObject("data").getString("home_id");
        post("api/v1/home/member/invite", "access_token", owner, "home_id", home, "invited_user", account);
    }

    @Test
    public void aPullOnTheHomeMessagesShowsAnInvitationSentSince() throws Exception {
        String owner = signUp("pull-owner@example.com");
        String friend = signUp("pull-friend@example.com");
        invite(owner, "Cabin", "pull-friend@example.com");
        SharedPrefs.getInstance().setAccessToken(friend);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NotifyListFragment.getInstance(NotifyListFragment.TYPE_HOME_VISITE)).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list);
        await("first invitation shown", () -> list.getChildCount() == 1);

        invite(owner, "Barn", "pull-friend@example.com");
        pull(list);
        await("second invitation shown", () -> list.getChildCount() == 2);
        assertEquals("Home invitation", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPullOnTheHomeMessagesStartsAgainFromTheirFirstPage() throws Exception {
        String owner = signUp("pages-owner@example.com");
        String friend = signUp("pages-friend@example.com");
        for (int i = 1; i <= 51; i++) {
            invite(owner, "Home " + i, "pages-friend@example.com");
        }
        SharedPrefs.getInstance().setAccessToken(friend);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NotifyListFragment.getInstance(NotifyListFragment.TYPE_HOME_VISITE)).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list);
        await("first page shown", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50);

        // A page holds 50 messages; the pull shows the newest first, not the second page.
        invite(owner, "Barn", "pages-friend@example.com");
        pull(list);
        await("newest invitation first", () -> ((TextView) list.getChildAt(0).findViewById(R.id.tv_content))
                .getText().toString().endsWith("join Barn"));
        assertEquals(50, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullOnARobotsHistoryShowsItsNewRecord() throws Exception {
        String robot = DeviceKindsTest.paired();
        HistoryClearRecordListActivity list = CloudRobotMapTest.m1History(robot);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        KeptSweeper.RobotSide.path(robot, 3, "0A0A000B0A00");
        KeptSweeper.RobotSide.cleaning(robot, day + "1100" + "010" + "005" + "00003");

        pull(list.binding.rvList);
        await("record added", () -> list.gyroscopeAdapter.getData().size() == 3);
    }
}
