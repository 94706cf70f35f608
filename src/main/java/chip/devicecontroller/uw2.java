/*
 * Supplies a new DelegatedDescriptorClusterGeneratedCommandListAttributeCallback on each get call,
 * never a shared one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uw2 implements Supplier {
    public uw2() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedDescriptorClusterGeneratedCommandListAttributeCallback();
    }

    public uw2(int i) {
    }
}
