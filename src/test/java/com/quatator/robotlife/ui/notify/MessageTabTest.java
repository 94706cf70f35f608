package com.quatator.robotlife.ui.notify;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.device.setting.robot_share.RobotShareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message tab against the API stand-in: a device share made on its owner's share screen, which
 * waits on the home messages page and is accepted there; the e-mail invitation on the system page,
 * its detail, and marking it read. (A home invitation accepted there: CloudMembersTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest extends TestApi {
    private static NotifyListFragment page(int type) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotifyListFragment page = NotifyListFragment.getInstance(type);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aDeviceSharedFromTheShareScreenIsAcceptedOnTheHomeMessages() throws Exception {
        String owner = signUp("sharer@example.com");
        String friend = signUp("sharee@example.com");
        String home = post("api/v1/home/add", "access_token", owner, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        String device = post("api/v7/device/add", "access_token", owner, "home_id", home, "name", "Hall robot",
                "third_dev_id", "d-1").getJSONObject("data").getString("id");
        SharedPrefs.getInstance().setAccessToken(owner);
        SharedPrefs.getInstance().setCurHomeId(home);

        // The owner's share screen finds the account and shares the device: the cloud, then the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotShareMainActivity.class)
                .putExtra("devId", device).putExtra("mHomeDeviceId", device).putExtra("thirdDeviceId", "d-1");
        RobotShareMainActivity shares = Robolectric.buildActivity(RobotShareMainActivity.class, intent).setup().get();
        ((EditText) shares.findViewById(R.id.et_account)).setText("sharee@example.com");
        shares.findViewById(R.id.btn_confirm).performClick();
        RecyclerView users = shares.findViewById(R.id.rv_shared_users);
        await("share listed", () -> users.getAdapter().getItemCount() == 1);

        // The friend's home messages show it waiting for an answer; accepted, the server has it joined.
        SharedPrefs.getInstance().setAccessToken(friend);
        NotifyListFragment page = page(NotifyListFragment.TYPE_HOME_VISITE);
        RecyclerView list = page.binding.rvList;
        View share = await("share shown", () -> row(list, 0));
        assertEquals("Device share", text(share, R.id.tv_title));
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_btn).getVisibility());
        share.findViewById(R.id.btn_accept).performClick();
        String joined = page.getString(R.string.text_member_status_join);
        await("share accepted", () -> {
            View row = row(list, 0);
            return row != null && joined.equals(text(row, R.id.tv_status)) && row.findViewById(R.id.ll_btn).getVisibility() == View.GONE;
        });
        assertEquals(device, post("api/v1/device/share/list", "access_token", friend).getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void theEmailInvitationOpensItsDetailAndIsMarkedRead() throws Exception {
        String token = signUp("tester@example.com");
        post("api/v1/user/email/set", "access_token", token, "email", "tester@example.com");
        SharedPrefs.getInstance().setAccessToken(token);

        NotifyListFragment page = page(NotifyListFragment.TYPE_SYSTEM_MESSAGE);
        await("invitation shown", () -> page.binding.rlInviteMsg.getVisibility() == View.VISIBLE);
        assertEquals("Product test invitation", page.binding.tvTips1.getText().toString());
        assertEquals(View.VISIBLE, page.binding.ivTips.getVisibility());

        page.binding.rlInviteMsg.performClick();
        Intent detail = shadowOf(page.requireActivity()).getNextStartedActivity();
        InviteEmailShowActivity shown = Robolectric.buildActivity(InviteEmailShowActivity.class, detail).setup().get();
        assertEquals("service@example.com", shown.binding.tvEmail1.getText().toString());

        await("marked read", () -> page.binding.ivTips.getVisibility() == View.GONE);
        JSONObject invite = post("api/v1/message/get", "access_token", token).getJSONObject("data");
        assertEquals(1, invite.getIntValue("is_read"));
    }
}
