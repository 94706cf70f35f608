package com.quatator.robotlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.mine.MineFragment;
import com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's nickname, changed from the Mine tab's account screen: the device cloud, then the
 * app's server take it, and the Mine tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest extends TestApi {
    @Test
    public void aNicknameChangedOnTheAccountScreenIsTheServersAndTheMineTabs() throws Exception {
        SharedPrefs.getInstance().clearShardPreferencesData();
        String email = "nickname@example.com";
        signUp(email);
        Intent toLogin = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", LoginActivity.TYPE_PSD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.binding.etAccount.setText(email);
        login.binding.etCode.setText(PASSWORD);
        login.binding.btnLoginPsd.performClick();
        await("signed in", () -> shadowOf(login).getNextStartedActivity());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        await("name shown", () -> "nickname".equals(mine.binding.tvName.getText().toString()));
        mine.binding.ivSetting.performClick();
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await("account shown", () -> account.userInfo);
        account.mAccoutManagerBinding.lvNick.performClick();
        UpdateTextActivity edit = Robolectric.buildActivity(UpdateTextActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        edit.binding.etContent.setText("Neo");
        edit.binding.titleview.binding.ivBack.performClick();
        assertFalse("leaving with an unsaved name asks first", edit.isFinishing());
        edit.binding.titleview.binding.ivRightBtn.performClick();

        await("saved", edit::isFinishing);
        assertEquals("Neo", post("api/v4/user/info", "access_token", SharedPrefs.getInstance().getAccessToken())
                .getJSONObject("data").getString("nickname"));
        await("new name shown", () -> "Neo".equals(mine.binding.tvName.getText().toString()));
    }
}
