/*
 * Supplies a new DelegatedTemperatureControlClusterSupportedTemperatureLevelsAttributeCallback on
 * each get call, never a shared instance; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v11 implements Supplier {
    public v11() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedTemperatureControlClusterSupportedTemperatureLevelsAttributeCallback();
    }

    public v11(int i) {
    }
}
