package scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Holds the scheduler, context and event so the call to DefaultScheduler.a can run as a guarded
 * critical section.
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
        DefaultScheduler.a(this.scheduler, this.transportContext, this.event);
        return null;
    }
}
