/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uy0 implements Supplier {
    public uy0() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public uy0(int i) {
    }
}
