/*
 * Supplies a new DelegatedOvenCavityOperationalStateClusterCountdownTimeAttributeCallback on each
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v33 implements Supplier {
    public v33() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterCountdownTimeAttributeCallback();
    }

    public v33(int i) {
    }
}
