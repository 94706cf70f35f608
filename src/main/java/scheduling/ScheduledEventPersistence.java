package scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.lang.reflect.Method;

/**
 * Holds the scheduler, context and event so the scheduler's persist-and-schedule step can run as
 * a guarded critical section.
 */
public final class ScheduledEventPersistence implements SynchronizationGuard.CriticalSection {
    public final EventInternal event;
    public final DefaultScheduler scheduler;
    public final TransportContext transportContext;

    public ScheduledEventPersistence(DefaultScheduler defaultScheduler, TransportContext transportContext, EventInternal eventInternal) {
        this.scheduler = defaultScheduler;
        this.transportContext = transportContext;
        this.event = eventInternal;
    }

    @Override
    public final Object execute() {
        // The section yields no value, so execute always returns null.
        // The served scheduler keeps the section's body (persist the event, then schedule the
        // upload) as a private lambda method, reached here by reflection.
        try {
            Method section = DefaultScheduler.class.getDeclaredMethod("lambda$schedule$0", TransportContext.class, EventInternal.class);
            section.setAccessible(true);
            section.invoke(this.scheduler, this.transportContext, this.event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
