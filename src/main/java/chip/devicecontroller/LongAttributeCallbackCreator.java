package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new long attribute callback. Closes over nothing.
 */
public final class LongAttributeCallbackCreator implements Supplier {
    public LongAttributeCallbackCreator() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never share one.
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public LongAttributeCallbackCreator(int i) {}
}
