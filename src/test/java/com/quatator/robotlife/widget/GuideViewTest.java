package com.quatator.robotlife.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideViewTest {

    @Test
    public void guideCoversTheWindowAndHandsTheStepToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView target = new TextView(activity);
        activity.setContentView(target);
        List<Integer> steps = new ArrayList<>();
        GuideView guide = GuideView.Builder.newInstance(activity)
                .setTargetView(target)
                .setDirction(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.RECTANGLE)
                .setOnclickListener((view, index) -> {
                    steps.add(index);
                    view.hide();
                })
                .build();
        guide.setGuideIndex(target, 2);
        guide.show();
        assertSame(activity.getWindow().getDecorView(), guide.getParent());
        guide.performClick();
        assertEquals(List.of(2), steps);
        assertNull(guide.getParent());

        guide.show();
        guide.onDestroy();
        assertNull(guide.getParent());
        guide.performClick();
        assertEquals(List.of(2), steps);
    }
}
