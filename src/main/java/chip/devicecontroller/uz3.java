/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uz3 implements Supplier {
    public uz3() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public uz3(int i) {
    }
}
