/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ux2 implements Supplier {
    public ux2() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public ux2(int i) {
    }
}
