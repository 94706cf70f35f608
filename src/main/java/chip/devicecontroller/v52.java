/*
 * Supplies a new ClusterInfoMapping.DelegatedCharStringAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v52 implements Supplier {
    public v52() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
    }

    public v52(int i) {
    }
}
