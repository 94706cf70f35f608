/*
 * Function that casts its input to DemandResponseLoadControlClusterPowerSavingsControlStruct and
 * returns that struct's encodeTlv result. Any other type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class f5
implements Function {
    public f5() {
    }

    @Override
    public final Object apply(Object object) {
        return ((ChipStructs.DemandResponseLoadControlClusterPowerSavingsControlStruct)object).encodeTlv();
    }

    public f5(int n) {
    }
}
