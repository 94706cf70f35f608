/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v31 implements Supplier {
    public v31() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public v31(int i) {
    }
}
