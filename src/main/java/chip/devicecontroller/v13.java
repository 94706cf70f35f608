/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v13 implements Supplier {
    public v13() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public v13(int i) {
    }
}
