/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedThermostatClusterNumberOfScheduleTransitionPerDayAttributeCallback
 * on each call, so separate callers never share one returned callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedThermostatClusterNumberOfScheduleTransitionPerDayAttributeCallback instance.
 */
public final class ud1 implements Supplier {
    public ud1() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedThermostatClusterNumberOfScheduleTransitionPerDayAttributeCallback();
    }

    public ud1(int i) {}
}
