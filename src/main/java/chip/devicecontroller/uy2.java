/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uy2 implements Supplier {
    public uy2() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public uy2(int i) {
    }
}
