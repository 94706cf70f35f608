/*
 * Supplies a new DelegatedPumpConfigurationAndControlClusterMaxConstFlowAttributeCallback on each
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uw1 implements Supplier {
    public uw1() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedPumpConfigurationAndControlClusterMaxConstFlowAttributeCallback();
    }

    public uw1(int i) {
    }
}
