/*
 * Casts the input to Long and returns whatever
 * ChipEventStructs.AccountLoginClusterLoggedOutEvent.a gives for it; other types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class z4 implements Function<Object, Object> {
    public z4() {}

    public z4(int i) {}

    @Override public final Object apply(Object endpointId) {
        return ChipEventStructs.AccountLoginClusterLoggedOutEvent.a((Long) endpointId);
    }
}
