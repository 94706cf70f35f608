package com.quatator.robotlife.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchViewTest {

    private static void tap(SwitchView view) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void tapAsksTheListenerWhichMovesTheSwitch() {
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication());
        List<String> asked = new ArrayList<>();
        view.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                asked.add("on");
                v.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                // The screen asks for confirmation first; the switch stays on meanwhile.
                asked.add("off");
            }
        });
        tap(view);
        assertTrue(view.open);
        tap(view);
        assertTrue(view.open);
        assertEquals(List.of("on", "off"), asked);
        view.setOpened(false);
        assertFalse(view.open);
    }

    @Test
    public void withoutListenerATapToggles() {
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication());
        tap(view);
        assertTrue(view.open);
    }
}
