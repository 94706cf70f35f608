/*
 * Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedWindowCoveringClusterTargetPositionLiftPercent100thsAttributeCallback
 * on each call, so every caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class WindowCoveringLiftPercentCallbackSupplier implements Supplier {
    public WindowCoveringLiftPercentCallbackSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedWindowCoveringClusterTargetPositionLiftPercent100thsAttributeCallback();
    }

    public WindowCoveringLiftPercentCallbackSupplier(int i) {}
}
