package com.quatator.robotlife;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.ui.foreign_guide.ForeignGuideActivity;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui.TestApi;
import com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageActivity;
import com.quatator.robotlife.ui.splash.SplashActivity;
import com.quatator.robotlife.uitils.LogUploadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start as a first-time user meets it: the launcher opens the splash, which asks for
 * the privacy terms (locale zh); once they are accepted the splash opens the guide, a country is
 * chosen there, and Next opens MainActivity on its home tab. Requests go to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// A start is a new process: the package named here only gives the test a sandbox of its own, so
// none of the static state that other tests leave (request clients, hosts, the preferences that
// SharedPrefs keeps) is there; TestApi's server is then this sandbox's own.
@Config(qualifiers = "zh", instrumentedPackages = "com.quatator.server")
public class StartTest extends TestApi {
    /** Before the application is made: MyApplication reads the host at onCreate. */
    @Test
    public void aFirstStartGoesFromTheSplashThroughTheGuideToTheHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog prompt = await("privacy prompt", ShadowDialog::getLatestDialog);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_confirm).performClick();
        assertTrue(SharedPrefs.getInstance().isAccredit());

        Intent toGuide = await("guide opened", () -> shadowOf(splash).getNextStartedActivity());
        assertEquals(ForeignGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<ForeignGuideActivity> guideController =
                Robolectric.buildActivity(ForeignGuideActivity.class, toGuide).setup();
        ForeignGuideActivity guide = guideController.get();
        guide.binding.rlCountry.performClick();
        Intent toCountries = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectCountryOrLanguageActivity.class.getName(), toCountries.getComponent().getClassName());

        SelectCountryOrLanguageActivity countries =
                Robolectric.buildActivity(SelectCountryOrLanguageActivity.class, toCountries).setup().get();
        RecyclerView list = countries.binding.rvList;
        RecyclerView.ViewHolder first = await("country list", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0);
        });
        String chosen = ((TextView) first.itemView.findViewById(R.id.tv_key)).getText().toString();
        first.itemView.performClick();
        assertTrue(countries.isFinishing());

        guideController.pause().resume();
        assertEquals(chosen, guide.binding.tvCountryContent.getText().toString());
        assertTrue(guide.binding.btnNext.isClickable());
        guide.binding.btnNext.performClick();
        assertEquals(TestApi.server.url(), SharedPrefs.getInstance().getHosturl());
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int shown = main.mDataBinding.viewpager.getCurrentItem();
        assertEquals(MainActivity.TYPE_HOME, (int) main.pageTypes.get(shown));
        Fragment home = main.fragments.get(shown);
        assertTrue(home instanceof IndexFragment);
        assertTrue(home.isResumed());
        assertNotNull(home.getView());
    }

    /** A signed-in user's start: the splash asks for its ad, reports that the server has none, and opens MainActivity. */
    @Test
    public void aSignedInStartWithNoAdGoesFromTheSplashToMain() throws Exception {
        SharedPrefs.getInstance().setAccessToken(signUp("splash@example.com"));
        SharedPrefs.getInstance().setAccredit(true);
        SharedPrefs.getInstance().setSelectedCountry(true);
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        await("no ad reported", () -> LogUploadUtils.uploadBean != null && "no_ad".equals(LogUploadUtils.uploadBean.getE().get(0).getCt()));
        Intent toMain = await("main opened", () -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
    }
}
