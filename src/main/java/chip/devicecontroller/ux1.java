/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ux1 implements Supplier {
    public ux1() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public ux1(int i) {
    }
}
