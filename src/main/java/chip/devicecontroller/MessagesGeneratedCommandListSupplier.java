/*
 * Supplies a new DelegatedMessagesClusterGeneratedCommandListAttributeCallback on every get()
 * call, so each caller receives its own callback object, and the supplier holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MessagesGeneratedCommandListSupplier implements Supplier {
    public MessagesGeneratedCommandListSupplier() {}

    public MessagesGeneratedCommandListSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedMessagesClusterGeneratedCommandListAttributeCallback();
    }
}
