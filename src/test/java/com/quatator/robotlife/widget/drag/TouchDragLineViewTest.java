package com.quatator.robotlife.widget.drag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quatator.robotlife.helper.division.LineEndPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The divider line: a handle follows only the drag that took it. */
@RunWith(RobolectricTestRunner.class)
public class TouchDragLineViewTest {

    private static void send(TouchDragLineView view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aCancelledDragLetsGoOfItsHandle() {
        TouchDragLineView view = new TouchDragLineView(RuntimeEnvironment.getApplication(), null);
        List<LineEndPoint> reported = new ArrayList<>();
        view.setOnEndPointChangeCallBack(reported::add);

        // The handle follows the finger and reports where it is.
        send(view, MotionEvent.ACTION_DOWN, 200, 200);
        send(view, MotionEvent.ACTION_MOVE, 300, 250);
        assertEquals(300, reported.get(reported.size() - 1).getStartX(), 0);
        send(view, MotionEvent.ACTION_CANCEL, 300, 250);
        reported.clear();
        // A press away from both handles moves none of them.
        send(view, MotionEvent.ACTION_DOWN, 100, 300);
        send(view, MotionEvent.ACTION_UP, 100, 300);

        assertEquals(300, view.startX, 0);
        assertEquals(250, view.startY, 0);
        assertTrue(reported.isEmpty());
    }
}
