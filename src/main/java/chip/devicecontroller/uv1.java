/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uv1 implements Supplier {
    public uv1() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public uv1(int i) {
    }
}
