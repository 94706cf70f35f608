package com.brirolin.core.camera.base.tookit;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The camera SDK's console log: a listener that subscribes late is handed the cached events. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleEventsTest {
    @Test
    public void aLateListenerGetsTheCachedEventsAndEarlierOnesNoRepeat() {
        List<ConsoleEvents.Event> first = new ArrayList<>();
        List<ConsoleEvents.Event> second = new ArrayList<>();
        Consumer<ConsoleEvents.Event> early = first::add;
        Consumer<ConsoleEvents.Event> late = second::add;
        ConsoleEvents.clear();
        ConsoleEvents.subscribe(early);
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, "cam-1", ConsoleEvents.EVENT_START_CONNECT);
        ConsoleEvents.subscribe(late);
        ConsoleEvents.unsubscribe(early);
        ConsoleEvents.unsubscribe(late);
        ConsoleEvents.clear();
        assertEquals(1, first.size());
        assertEquals(first, second);
    }
}
