package com.quatator.robotlife.ui.mine;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quatator.library.base.Config;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.h5.MyJavaScriptInterface;
import com.quatator.robotlife.ui.TestApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Feedback from the mine tab: the customer service page shows the contact and leads to the
 * feedback page while the user has sent none; the page sends it (an empty one is refused) and
 * closes through the app's script bridge; back on the customer service page, the same entry leads
 * to the feedback history, which the API's host serves (HISTORY_HOST_PROPERTY) listing the
 * feedback sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackTest extends TestApi {
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void feedbackSentFromThePageLeadsToTheHistory() throws Exception {
        System.setProperty(ProblemFeedbackActivity.HISTORY_HOST_PROPERTY, TestApi.server.url());
        String token = signUp("feedback@example.com");
        SharedPrefs.getInstance().setAccessToken(token);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        await("contact loaded", () -> mine.service_contact_email);
        mine.binding.llCustomerServiceCenterUp.performClick();
        ActivityController<ProblemFeedbackActivity> service = Robolectric.buildActivity(ProblemFeedbackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        ProblemFeedbackActivity help = service.get();
        await("feedback list loaded", () -> help.hasFeedbackRecords != null);
        assertFalse(help.hasFeedbackRecords);
        assertEquals("1-555-0100", help.binding.tvPhone.getText().toString());
        assertTrue(help.binding.tvEmail.getText().toString().startsWith("service@"));

        help.binding.llFeedback.performClick();
        Intent toPage = await("feedback page opened", () -> shadowOf(help).getNextStartedActivity());
        String url = toPage.getStringExtra(AndroidH5Activity.EXTRA_URL);
        assertTrue(url, url.startsWith(TestApi.server.url() + "h5/feedback.html?"));
        service.pause().stop();
        AndroidH5Activity page = Robolectric.buildActivity(AndroidH5Activity.class, toPage).setup().get();
        MyJavaScriptInterface bridge = (MyJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("android");

        // Back with feedback typed: the app asks before leaving.
        bridge.backButtonTaped("{\"title\":\"feedBack\",\"needAlear\":\"yes\"}");
        await("asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_dialog_content_save_faceback),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Send: Robolectric's web view runs no script, so this does what the page's script does,
        // posting the text with the token of the page's address, then telling the bridge.
        assertTrue(read(url).contains("../" + Config.URL.SET_FEEDBACK_V5));
        // An empty feedback is refused: the page shows the refusal and stays open.
        assertEquals(4000, post(Config.URL.SET_FEEDBACK_V5, "access_token", Uri.parse(url).getQueryParameter("token"),
                "feedback", "", "feedback_type", "1").getIntValue("status"));
        post(Config.URL.SET_FEEDBACK_V5, "access_token", Uri.parse(url).getQueryParameter("token"),
                "feedback", "The robot stops at the carpet", "feedback_type", "1");
        bridge.finishActivity("");
        await("page closed", page::isFinishing);

        service.restart().start().resume();
        await("feedback listed", () -> help.hasFeedbackRecords);
        Thread.sleep(UIUtils.MULTI_CLICK_INTERVAL); // a second tap on the entry, not a double tap
        help.binding.llFeedback.performClick();
        Intent history = shadowOf(help).getNextStartedActivity();
        assertEquals(AndroidH5Activity.class.getName(), history.getComponent().getClassName());
        String historyUrl = history.getStringExtra(AndroidH5Activity.EXTRA_URL);
        assertTrue(historyUrl, historyUrl.startsWith(TestApi.server.url() + "#/pages/center/feedback/history?"));
        // The history page lists what the feedback list gives for the token of its route (its
        // script, which Robolectric's web view doesn't run).
        assertTrue(read(historyUrl).contains("fetch('api/v1/feedback/list'"));
        String historyToken = Uri.parse(Uri.parse(historyUrl).getEncodedFragment()).getQueryParameter("token");
        assertEquals("The robot stops at the carpet", post("api/v1/feedback/list", "access_token", historyToken)
                .getJSONArray("data").getJSONObject(0).getString("feedback"));
    }

    @After
    public void forgetHistoryHost() {
        System.clearProperty(ProblemFeedbackActivity.HISTORY_HOST_PROPERTY);
    }
}
