package com.quatator.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The guarded message loop: a crash in a message is reported and the loop goes on until it is quit. */
@RunWith(RobolectricTestRunner.class)
public class LooperLoopRunnableTest {
    @After
    public void tearDown() {
        Cockroach.exceptionHandler = null;
    }

    @Test
    public void aRuntimeExceptionIsReportedAndTheLoopGoesOnUntilQuit() throws Exception {
        List<Throwable> reported = new CopyOnWriteArrayList<>();
        Cockroach.exceptionHandler = (thread, throwable) -> reported.add(throwable);
        CountDownLatch laterMessage = new CountDownLatch(1);
        Thread loop = new Thread(() -> {
            Looper.prepare();
            Handler handler = new Handler(Looper.myLooper());
            handler.post(() -> {
                throw new NullPointerException("a null dereference");
            });
            handler.post(laterMessage::countDown);
            handler.post(new QuitRunnable());
            new LooperLoopRunnable().run();
        });
        loop.setDaemon(true);
        loop.start();
        loop.join(TimeUnit.SECONDS.toMillis(10));

        assertFalse(loop.isAlive());
        assertEquals(1, reported.size());
        assertEquals("a null dereference", reported.get(0).getMessage());
        assertTrue(laterMessage.await(0, TimeUnit.SECONDS));
    }
}
