package com.quatator.robotlife.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RockerViewTest {

    private final List<String> events = new ArrayList<>();

    private RockerView rocker(RockerView.CallBackMode mode) {
        RockerView view = new RockerView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 300);
        view.setCallBackMode(mode);
        view.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void direction(RockerView.Direction direction) {
                events.add(direction.name());
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        return view;
    }

    private static void send(RockerView view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void stateChangeModeReportsEachNewDirectionOnce() {
        RockerView view = rocker(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        send(view, MotionEvent.ACTION_DOWN, 150, 150);
        send(view, MotionEvent.ACTION_MOVE, 150, 40);   // up
        send(view, MotionEvent.ACTION_MOVE, 160, 20);   // still up
        send(view, MotionEvent.ACTION_MOVE, 290, 140);  // right
        send(view, MotionEvent.ACTION_MOVE, 150, 290);  // down
        send(view, MotionEvent.ACTION_MOVE, 10, 150);   // left
        send(view, MotionEvent.ACTION_UP, 10, 150);
        assertEquals(List.of("start", "DIRECTION_UP", "DIRECTION_RIGHT", "DIRECTION_DOWN", "DIRECTION_LEFT", "finish"), events);
    }

    @Test
    public void diagonalsSplitAtFortyFiveDegreesAndMoveModeRepeats() {
        RockerView view = rocker(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
        send(view, MotionEvent.ACTION_DOWN, 150, 150);  // inside the dead zone
        send(view, MotionEvent.ACTION_MOVE, 210, 40);   // up-right, steeper than 45°: up
        send(view, MotionEvent.ACTION_MOVE, 210, 40);
        send(view, MotionEvent.ACTION_MOVE, 250, 100);  // flatter than 45°: right
        assertEquals(List.of("start", "DIRECTION_CENTER", "DIRECTION_UP", "DIRECTION_UP", "DIRECTION_RIGHT"), events);
    }
}
