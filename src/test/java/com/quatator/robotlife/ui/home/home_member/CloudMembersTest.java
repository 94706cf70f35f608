package com.quatator.robotlife.ui.home.home_member;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeMemberListBean;
import com.quatator.robotlife.ui.TestApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A member invited to a home and removed from it on the member screen, in the device cloud and on the app's server. */
@RunWith(RobolectricTestRunner.class)
public class CloudMembersTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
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

    @Test
    public void aMemberIsInvitedAndRemoved() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String token = signUp("host@example.com");
        String friend = signUp("guest@example.com");
        String friendUid = post("api/v4/user/info", "access_token", friend).getJSONObject("data").getString("third_reg_uuid");
        SharedPrefs.getInstance().setAccessToken(token);
        AtomicReference<HomeBean> made = new AtomicReference<>();
        ThingHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", new ArrayList<>(), new IThingHomeResultCallback() {
            @Override
            public void onError(String code, String message) { throw new AssertionError(message); }

            @Override
            public void onSuccess(HomeBean home) { made.set(home); }
        });
        long cloudId = await("cloud home", made::get).getHomeId();
        String home = post("api/v1/home/add", "access_token", token, "name", "Villa", "third_home_id_tuya", String.valueOf(cloudId))
                .getJSONObject("data").getString("home_id");

        // The member screen invites the account that its search found.
        HomeMemberActivity screen = Robolectric.buildActivity(HomeMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeMemberActivity.class)
                .putExtra("home_id", home).putExtra("third_home_id", cloudId).putExtra("is_admin", true)).setup().get();
        await("owner listed", () -> screen.adapter);
        screen.addHomeMember(friendUid, "guest@example.com", "guest");
        await("guest listed", () -> screen.adapter.getItemCount() == 2);
        assertEquals(2, cloudMembers(cloudId).size());
        HomeMemberListBean.DataEntity guest = screen.viewModel.homeMemberData.getValue().get(1);
        assertEquals(friendUid, cloudMembers(cloudId).get(1).getAccount());
        assertEquals(String.valueOf(cloudMembers(cloudId).get(1).getMemberId()), guest.getThird_home_user_id_tuya());

        // Once the guest has joined (as the server then lists it), edit mode's delete removes it.
        guest.setHome_status(2);
        screen.binding.titleview.findViewById(R.id.iv_right_btn).performClick();
        RecyclerView list = screen.binding.rvList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("guest removed from the cloud", () -> {
            try { return cloudMembers(cloudId).size() == 1; } catch (Exception e) { throw new AssertionError(e); }
        });
        await("guest removed from the server", () -> screen.adapter.getItemCount() == 1);
    }
}
