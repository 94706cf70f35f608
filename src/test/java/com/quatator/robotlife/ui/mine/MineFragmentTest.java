package com.quatator.robotlife.ui.mine;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.quatator.library.EventBusBean;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.ui.TestApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mine tab of a signed-in user: the account's name comes from the API stand-in into the bound
 * view, the user's homes into the banner, and an account update event fetches the name again.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends TestApi {
    @Test
    public void theMineTabShowsTheAccountAndItsHomesAndFollowsAnUpdate() throws Exception {
        String token = signUp("mine@example.com");
        post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7");
        SharedPrefs.getInstance().setAccessToken(token);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        await("name shown", () -> "mine".equals(mine.binding.tvName.getText().toString()));
        await("homes fetched", () -> mine.viewModel.homeList.getValue());
        assertEquals("Flat", mine.viewModel.homeList.getValue().get(0).getName());

        post("api/v1/user/update", "access_token", token, "param", "nickname", "value", "Neo");
        EventBus.getDefault().post(new EventBusBean("action_account_info_update"));
        await("new name shown", () -> "Neo".equals(mine.binding.tvName.getText().toString()));
    }
}
