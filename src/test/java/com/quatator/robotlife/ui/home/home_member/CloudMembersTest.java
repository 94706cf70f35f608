package com.quatator.robotlife.ui.home.home_member;

import static com.quatator.robotlife.ui.TestApi.PASSWORD;
import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.notify.NotifyListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A member invited to a home from the member screen, joining from the message tab and removed on
 * the member screen, in the device cloud and on the app's server.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMembersTest extends TestApi {
    /** Signs in from the login screen: the app's server, then the device cloud. */
    private static void signIn(String email) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD)).setup().get();
        login.binding.etAccount.setText(email);
        login.binding.etCode.setText(PASSWORD);
        login.binding.btnLoginPsd.performClick();
        await(email + " signed in", () -> shadowOf(login).getNextStartedActivity());
    }

    private static List<MemberBean> cloudMembers(long homeId) throws Exception {
        AtomicReference<List<MemberBean>> members = new AtomicReference<>();
        ThingHomeSdk.getMemberInstance().queryMemberList(homeId, new IThingGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> list) { members.set(list); }

            @Override
            public void onError(String code, String message) { throw new AssertionError(message); }
        });
        return await("cloud members", members::get);
    }

    private static HomeMemberActivity memberScreen(String home, long cloudId) throws Exception {
        HomeMemberActivity screen = Robolectric.buildActivity(HomeMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeMemberActivity.class)
                .putExtra("home_id", home).putExtra("third_home_id", cloudId).putExtra("is_admin", true)).setup().get();
        await("members listed", () -> screen.adapter);
        return screen;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The owner invites the account to the home, and the account answers on the server (2 joins, 3 declines). */
    private static void inviteAndAnswer(String owner, String home, String email, int action) throws Exception {
        String guest = signUp(email);
        post("api/v1/home/member/invite", "access_token", owner, "home_id", home, "invited_user", email, "third_home_user_id_tuya", "1");
        String message = post("api/v2/message/list", "access_token", guest).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("message_id");
        post("api/v3/home/invitation/confirm", "access_token", guest, "home_id", home, "action", String.valueOf(action), "message_id", message);
    }

    @Test
    public void aDeclinedInvitationsRowMovedUpByADeleteRemovesNoOne() throws Exception {
        String owner = signUp("rows-owner@example.com");
        String home = post("api/v1/home/add", "access_token", owner, "name", "Rows", "third_home_id_tuya", "5")
                .getJSONObject("data").getString("home_id");
        inviteAndAnswer(owner, home, "rows-w@example.com", 2);
        inviteAndAnswer(owner, home, "rows-x@example.com", 2);
        inviteAndAnswer(owner, home, "rows-y@example.com", 3);
        SharedPrefs.getInstance().setAccessToken(owner);
        HomeMemberActivity members = memberScreen(home, 5);
        members.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        row(members.binding.rvList, 1).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("first member removed", () -> members.adapter.getItemCount() == 3);

        // The declined invitation's row now stands where the second member's was; its delete asks nothing.
        row(members.binding.rvList, 2).findViewById(R.id.iv_delete).performClick();
        assertFalse("asked to delete the member bound before", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMemberIsInvitedJoinsAndIsRemoved() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        signUp("host@example.com");
        signUp("guest@example.com");
        signIn("host@example.com");
        AtomicReference<HomeBean> made = new AtomicReference<>();
        ThingHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", new ArrayList<>(), new IThingHomeResultCallback() {
            @Override
            public void onError(String code, String message) { throw new AssertionError(message); }

            @Override
            public void onSuccess(HomeBean home) { made.set(home); }
        });
        long cloudId = await("cloud home", made::get).getHomeId();
        String home = post("api/v1/home/add", "access_token", SharedPrefs.getInstance().getAccessToken(), "name", "Villa",
                "third_home_id_tuya", String.valueOf(cloudId)).getJSONObject("data").getString("home_id");

        // The member screen looks the account up and invites it, in the cloud and on the server.
        HomeMemberActivity screen = memberScreen(home, cloudId);
        screen.binding.etAccount.setText("guest@example.com");
        screen.binding.btnInvita.performClick();
        await("guest invited", () -> screen.adapter.getItemCount() == 2);
        assertEquals(1, screen.viewModel.homeMemberData.getValue().get(1).getHome_status());
        assertEquals(2, cloudMembers(cloudId).size());
        assertEquals(String.valueOf(cloudMembers(cloudId).get(1).getMemberId()),
                screen.viewModel.homeMemberData.getValue().get(1).getThird_home_user_id_tuya());

        // The guest accepts on the message tab's home messages: the cloud, then the server.
        signIn("guest@example.com");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotifyListFragment page = NotifyListFragment.getInstance(NotifyListFragment.TYPE_HOME_VISITE);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView messages = page.requireView().findViewById(R.id.rv_list);
        await("invitation shown", () -> row(messages, 0)).findViewById(R.id.btn_accept).performClick();
        String joined = page.getString(R.string.text_member_status_join);
        await("joined", () -> joined.equals(((TextView) row(messages, 0).findViewById(R.id.tv_status)).getText().toString()));

        // The host's member screen now has the guest as a member, whom edit mode's delete removes.
        signIn("host@example.com");
        HomeMemberActivity members = memberScreen(home, cloudId);
        assertEquals(2, members.viewModel.homeMemberData.getValue().get(1).getHome_status());
        members.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        row(members.binding.rvList, 1).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("guest removed from the cloud", () -> {
            try { return cloudMembers(cloudId).size() == 1; } catch (Exception e) { throw new AssertionError(e); }
        });
        await("guest removed from the server", () -> members.adapter.getItemCount() == 1);
    }
}
