/*
 * Supplies a new DelegatedMediaInputClusterEventListAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v51 implements Supplier {
    public v51() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedMediaInputClusterEventListAttributeCallback();
    }

    public v51(int i) {
    }
}
