/*
 * Supplies a new DelegatedHepaFilterMonitoringClusterReplacementProductListAttributeCallback on
 * each get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class uv2 implements Supplier {
    public uv2() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedHepaFilterMonitoringClusterReplacementProductListAttributeCallback();
    }

    public uv2(int i) {
    }
}
