/*
 * Builds a new ClusterInfoMapping.DelegatedGroupKeyManagementClusterAttributeListAttributeCallback
 * on every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class GroupKeyManagementAttributeListCallbackSupplier implements Supplier {
    public GroupKeyManagementAttributeListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedGroupKeyManagementClusterAttributeListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public GroupKeyManagementAttributeListCallbackSupplier(int i) {}
}
