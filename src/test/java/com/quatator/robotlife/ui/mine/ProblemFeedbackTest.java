package com.quatator.robotlife.ui.mine;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.ui.TestApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feedback entry of the help page: without feedback it leads to the feedback form; once
 * feedback is submitted (as the form sends it), to the feedback history.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        TestApi.stop();
    }

    private static ProblemFeedbackActivity helpPage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemFeedbackActivity.class)
                .putExtra("phone", "").putExtra("time", "").putExtra("email", "service");
        ProblemFeedbackActivity screen = Robolectric.buildActivity(ProblemFeedbackActivity.class, intent).setup().get();
        await("feedback list loaded", () -> screen.hasFeedbackRecords != null);
        return screen;
    }

    @Test
    public void submittedFeedbackLeadsToTheHistory() throws Exception {
        String token = signUp("feedback@example.com");
        SharedPrefs.getInstance().setAccessToken(token);
        assertFalse(helpPage().hasFeedbackRecords);

        post("api/v5/feedback/submit", "access_token", token, "feedback", "The robot stops at the carpet", "feedback_type", "1");
        ProblemFeedbackActivity screen = await("feedback listed", () -> {
            try {
                ProblemFeedbackActivity page = helpPage();
                return page.hasFeedbackRecords ? page : null;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        screen.binding.llFeedback.performClick();
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(AndroidH5Activity.class.getName(), history.getComponent().getClassName());
    }
}
