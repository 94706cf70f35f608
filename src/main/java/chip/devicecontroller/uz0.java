/*
 * Supplies a new DelegatedOnOffClusterStartUpOnOffAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uz0 implements Supplier {
    public uz0() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOnOffClusterStartUpOnOffAttributeCallback();
    }

    public uz0(int i) {
    }
}
