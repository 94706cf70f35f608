package com.quatator.robotlife.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StuckTipBubbleViewTest {

    @Test
    public void bubbleSitsAboveThePointFlipsBelowAtTheTopAndStaysInside() {
        StuckTipBubbleView bubble = new StuckTipBubbleView(RuntimeEnvironment.getApplication());
        Rect area = new Rect(0, 0, 1000, 2000);
        assertFalse(bubble.updatePosition(1200, 500, 1000, 2000, 20, area));

        assertTrue(bubble.updatePosition(500, 1000, 1000, 2000, 20, area));
        int h = bubble.getMeasuredHeight();
        int w = bubble.getMeasuredWidth();
        assertEquals(1000 - 20 - h, bubble.getTranslationY(), 0.01);
        assertEquals(500 - w / 2f, bubble.getTranslationX(), 0.01);

        assertTrue(bubble.updatePosition(2, 10, 1000, 2000, 20, area));
        assertEquals(30, bubble.getTranslationY(), 0.01);
        assertEquals(0, bubble.getTranslationX(), 0.01);
    }

    @Test
    public void offlineGreysTheRestrictedZoneButtonAndCloseReports() {
        StuckTipBubbleView bubble = new StuckTipBubbleView(RuntimeEnvironment.getApplication());
        List<String> clicks = new ArrayList<>();
        bubble.setOnSetRestrictedZoneClickListener(() -> {
            clicks.add("zone");
            return Unit.INSTANCE;
        });
        bubble.setOnCloseClickListener(() -> {
            clicks.add("close");
            return Unit.INSTANCE;
        });
        View zone = ((ViewGroup) bubble).getChildAt(0);
        bubble.setOnlineState(false);
        assertFalse(zone.isEnabled());
        bubble.setOnlineState(true);
        zone.performClick();
        bubble.getChildAt(1).performClick();
        assertEquals(List.of("zone", "close"), clicks);
    }
}
