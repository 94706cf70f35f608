package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new long attribute callback. Closes over nothing.
 */
public final class LongAttributeCallbackMaker implements Supplier {
    public LongAttributeCallbackMaker() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never share one.
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public LongAttributeCallbackMaker(int i) {}
}
