package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new long attribute callback. Closes over nothing.
 */
public final class LongAttributeCallbackFactory8 implements Supplier {
    public LongAttributeCallbackFactory8() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never share one.
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public LongAttributeCallbackFactory8(int i) {}
}
