package com.quatator.robotlife.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideSwitchTest {

    private final List<String> reports = new ArrayList<>();

    private SlideSwitch laidOut() {
        SlideSwitch slideSwitch = new SlideSwitch(RuntimeEnvironment.getApplication());
        slideSwitch.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        slideSwitch.layout(0, 0, 100, 50);
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                reports.add("open");
            }

            @Override
            public void close() {
                reports.add("close");
            }
        });
        return slideSwitch;
    }

    private static void touch(View view, float fromX, float toX) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 25, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 25, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 25, 0));
    }

    @Test
    public void tapTogglesAndReportsEachChange() {
        SlideSwitch slideSwitch = laidOut();
        touch(slideSwitch, 20, 20);
        assertTrue(slideSwitch.isOpen);
        touch(slideSwitch, 80, 80);
        assertFalse(slideSwitch.isOpen);
        assertEquals(List.of("open", "close"), reports);
    }

    @Test
    public void dragThatEndsOnTheSameSideKeepsStateSilently() {
        SlideSwitch slideSwitch = laidOut();
        // From the closed end past the middle and back: no change, no report.
        slideSwitch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 25, 0));
        slideSwitch.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 70, 25, 0));
        slideSwitch.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 12, 25, 0));
        slideSwitch.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 12, 25, 0));
        assertFalse(slideSwitch.isOpen);
        // A drag that ends past the middle opens it.
        touch(slideSwitch, 10, 90);
        assertTrue(slideSwitch.isOpen);
        assertEquals(List.of("open"), reports);
    }

    @Test
    public void setStateIsSilentAndLockedSwitchIgnoresTouches() {
        SlideSwitch slideSwitch = laidOut();
        slideSwitch.setState(true);
        slideSwitch.setSlideable(false);
        touch(slideSwitch, 80, 80);
        assertTrue(slideSwitch.isOpen);
        assertTrue(reports.isEmpty());
        slideSwitch.setStateAndCallAction(false);
        assertEquals(List.of("close"), reports);
    }

    @Test
    public void textSwitchReportsTheChosenSide() {
        SlideTextSwitch textSwitch = new SlideTextSwitch(RuntimeEnvironment.getApplication());
        textSwitch.layout(0, 0, 120, 40);
        List<Boolean> states = new ArrayList<>();
        textSwitch.setSlideListener(states::add);
        touch(textSwitch, 30, 30);
        touch(textSwitch, 90, 90);
        assertEquals(List.of(true, false), states);
    }
}
