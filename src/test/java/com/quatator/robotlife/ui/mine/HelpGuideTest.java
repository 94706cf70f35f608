package com.quatator.robotlife.ui.mine;

import static com.quatator.robotlife.ui.TestApi.await;
import static com.quatator.robotlife.ui.TestApi.post;
import static com.quatator.robotlife.ui.TestApi.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.helper.activity.BoundHelpGuideActivity;
import com.quatator.robotlife.helper.activity.HelpDeviceDetailActivity;
import com.quatator.robotlife.helper.activity.UnBoundHelpGuideActivity;
import com.quatator.robotlife.helper.intent.HelpGuideIntent;
import com.quatator.robotlife.helper.state.HelpGuideState;
import com.quatator.robotlife.helper.viewmodel.BoundHelpGuideViewModel;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The help guide from the mine tab: the products' guide while the user has no device, and the
 * guide of the user's own model once a device is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpGuideTest extends TestApi {
    /** The guide that the mine tab's help entry opens, once the tab knows of the user's devices. */
    private static Intent openGuide(boolean bound) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        await("devices known", () -> mine.isBoundDevice == bound);
        mine.binding.llUseGuideNew.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The bound guide's one model: its container's list, laid out. */
    private static RecyclerView innerList(Activity screen) throws InterruptedException {
        count(screen, R.id.rv_content);
        RecyclerView content = screen.findViewById(R.id.rv_content);
        content.measure(0, 0);
        content.layout(0, 0, 1080, 1920);
        RecyclerView inner = content.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_inner_content);
        inner.measure(0, 0);
        inner.layout(0, 0, 1080, 1920);
        return inner;
    }

    private static int count(Activity screen, int list) throws InterruptedException {
        RecyclerView view = screen.findViewById(list);
        return await("list filled", () -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0 ? view.getAdapter().getItemCount() : null);
    }

    @Test
    public void theGuideListsTheProductsThenTheUsersOwnModel() throws Exception {
        String token = signUp("helped@example.com");
        SharedPrefs.getInstance().setAccessToken(token);
        Intent toUnbound = openGuide(false);
        assertEquals(UnBoundHelpGuideActivity.class.getName(), toUnbound.getComponent().getClassName());
        UnBoundHelpGuideActivity unbound = Robolectric.buildActivity(UnBoundHelpGuideActivity.class, toUnbound).setup().get();
        int series = post("api/v1/product/list").getJSONArray("data").size();
        assertEquals(series, count(unbound, R.id.rv_series));
        count(unbound, R.id.rv_series_item);
        RecyclerView models = unbound.findViewById(R.id.rv_series_item);
        models.measure(0, 0);
        models.layout(0, 0, 1080, 1920);
        models.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(HelpDeviceDetailActivity.class.getName(),
                shadowOf(unbound).getNextStartedActivity().getComponent().getClassName());

        String home = post("api/v1/home/add", "access_token", token, "name", "Flat", "third_home_id_tuya", "7")
                .getJSONObject("data").getString("home_id");
        post("api/v7/device/add", "access_token", token, "home_id", home, "name", "Den robot",
                "third_dev_id", "M3-8", "third_product_id_tuya", "m3tuyapid");
        // The user's model is in the bound guide now, so the entry opens that guide.
        Intent toBound = openGuide(true);
        assertEquals(BoundHelpGuideActivity.class.getName(), toBound.getComponent().getClassName());
        BoundHelpGuideActivity bound = Robolectric.buildActivity(BoundHelpGuideActivity.class, toBound).setup().get();
        RecyclerView model = innerList(bound);
        assertEquals("M3", ((TextView) model.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_model_name)).getText().toString());
        model.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView guide = innerList(bound);
        // Expanded, it shows the model's guide as the server keeps it: quick start first.
        String first = post("api/v1/help-guide/bound-tree", "access_token", token).getJSONArray("data")
                .getJSONObject(0).getJSONObject("help_guide").getJSONArray("quick_start").getJSONObject(0).getString("title");
        assertEquals(first, ((TextView) guide.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_video_title)).getText().toString());

        // A guide opened from the unbound page stays unbound when its load is retried.
        BoundHelpGuideViewModel unboundGuide = new BoundHelpGuideViewModel();
        unboundGuide.sendIntent(new HelpGuideIntent.InitData(true, true));
        unboundGuide.sendIntent(HelpGuideIntent.RetryLoad.INSTANCE);
        HelpGuideState.ShowAllDeviceList retried = await("list reloaded", () -> unboundGuide.getState().getValue() instanceof HelpGuideState.ShowAllDeviceList
                ? (HelpGuideState.ShowAllDeviceList) unboundGuide.getState().getValue() : null);
        assertTrue(retried.getFromUnBound());
    }
}
