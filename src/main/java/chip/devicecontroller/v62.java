/*
 * Supplies a new DelegatedPulseWidthModulationClusterAttributeListAttributeCallback on each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v62 implements Supplier {
    public v62() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedPulseWidthModulationClusterAttributeListAttributeCallback();
    }

    public v62(int i) {
    }
}
