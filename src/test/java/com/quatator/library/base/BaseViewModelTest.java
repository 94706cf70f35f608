package com.quatator.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The confirm and warn dialogs that the screens open through their view models. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {
    private final BaseViewModel model = new BaseViewModel();
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        UIUtils.setContext(RuntimeEnvironment.getApplication()); // as MyApplication.onCreate does
        model.setContext(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void aConfirmDialogShowsItsTextAndReportsTheButton() {
        model.showConfirmDialog("Delete map", "The map goes for good", (dialog, which) -> clicks.add(which));
        assertTrue(model.confirmDialogIsShow());
        assertEquals("Delete map", ((TextView) model.mConfirmDialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("The map goes for good", ((TextView) model.mConfirmDialog.findViewById(R.id.tv_text)).getText().toString());
        model.mConfirmDialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList(1), clicks);
        assertFalse(model.confirmDialogIsShow());

        model.showConfirmDialog("Delete map", "again", (dialog, which) -> clicks.add(which));
        model.mConfirmDialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList(1, 0), clicks);
        assertFalse(model.confirmDialogIsShow());
    }

    @Test
    public void theLoadingDialogClosesWhenTheWorkEndsAsItsScreenFinishes() {
        model.showLoadingDialog();
        assertTrue(model.loadingDialogIsShow());
        ((Activity) model.mContext).finish();
        model.closeLoadingDialog();
        assertFalse(model.loadingDialogIsShow());
    }

    @Test
    public void aShowingWarningKeepsTheConfirmDialogBack() {
        model.showWarnDialog("Robot offline", "Check its network", (dialog, which) -> clicks.add(which));
        assertTrue(model.mWarnDialog.isShowing());
        assertEquals(View.GONE, model.mWarnDialog.findViewById(R.id.tv_cancel).getVisibility());
        model.showConfirmDialog("Delete map", "The map goes for good", (dialog, which) -> clicks.add(which));
        assertFalse(model.confirmDialogIsShow());
        model.mWarnDialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList(1), clicks);
    }
}
