package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new integer attribute callback. Closes over nothing.
 */
public final class IntegerAttributeCallbackMaker implements Supplier {
    public IntegerAttributeCallbackMaker() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared.
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public IntegerAttributeCallbackMaker(int i) {}
}
