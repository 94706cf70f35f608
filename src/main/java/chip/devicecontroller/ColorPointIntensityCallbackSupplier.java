/*
 * Supplies a new DelegatedColorControlClusterColorPointRIntensityAttributeCallback on every get()
 * call, so each caller receives its own callback object, and the supplier holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ColorPointIntensityCallbackSupplier implements Supplier {
    public ColorPointIntensityCallbackSupplier() {}

    public ColorPointIntensityCallbackSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedColorControlClusterColorPointRIntensityAttributeCallback();
    }
}
