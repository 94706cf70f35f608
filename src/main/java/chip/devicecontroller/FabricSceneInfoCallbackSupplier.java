/*
 * Supplies a new DelegatedScenesManagementClusterFabricSceneInfoAttributeCallback on every get()
 * call, so each caller receives its own callback object, and the supplier holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class FabricSceneInfoCallbackSupplier implements Supplier {
    public FabricSceneInfoCallbackSupplier() {}

    public FabricSceneInfoCallbackSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedScenesManagementClusterFabricSceneInfoAttributeCallback();
    }
}
