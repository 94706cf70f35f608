/*
 * Casts the input to Long and returns the result of EnergyEvseClusterEVNotDetectedEvent.a; a
 * non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class v5 implements Function {
    public v5() {
    }

    @Override
    public final Object apply(Object obj) {
        return ChipEventStructs.EnergyEvseClusterEVNotDetectedEvent.a((Long) obj);
    }

    public v5(int i) {
    }
}
