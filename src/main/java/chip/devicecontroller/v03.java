/*
 * Supplies a new DelegatedRvcCleanModeClusterGeneratedCommandListAttributeCallback on each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v03 implements Supplier {
    public v03() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRvcCleanModeClusterGeneratedCommandListAttributeCallback();
    }

    public v03(int i) {
    }
}
