package com.quatator.robotlife.ui.home;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.home.home_detail.HomeDetailActivity;
import com.quatator.robotlife.ui.home.home_list.HomeListActivity;
import com.quatator.robotlife.widget.LabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's homes, as the home list screen fetches them from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeListActivityTest extends TestApi {
    private static LabelView row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.labelview);
    }

    @Test
    public void theHomeListShowsOwnAndJoinedHomesAndOpensOne() throws Exception {
        String me = signUp("owner@example.com");
        String other = signUp("friend@example.com");
        String flat = post("api/v1/home/add", "access_token", me, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        String beach = post("api/v1/home/add", "access_token", other, "name", "Beach", "third_home_id_tuya", "8")
                .getJSONObject("data").getString("home_id");
        post("api/v1/home/member/invite", "access_token", other, "home_id", beach, "invited_user", "owner@example.com");
        // A home that the user is invited to is joined once the invitation is accepted.
        String invitation = post("api/v2/message/list", "access_token", me).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("message_id");
        post("api/v3/home/invitation/confirm", "access_token", me, "home_id", beach, "action", "2", "message_id", invitation);
        SharedPrefs.getInstance().setAccessToken(me);

        HomeListActivity screen = Robolectric.buildActivity(HomeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeListActivity.class)).setup().get();
        RecyclerView list = screen.binding.rvList;
        await("two homes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        LabelView first = await("first row", () -> row(list, 0));
        LabelView second = row(list, 1);
        assertEquals("Flat", first.getLabel());
        assertEquals(screen.getString(R.string.text_my_create_home), first.getDesc());
        assertEquals("Beach", second.getLabel());
        assertEquals(screen.getString(R.string.text_my_join_home), second.getDesc());

        first.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(flat, detail.getStringExtra("home_id"));
        assertEquals(7L, detail.getLongExtra("third_home_id", 0));
    }
}
