/*
 * Casts the input to Integer and returns whatever
 * ChipStructs.ApplicationLauncherClusterApplicationEPStruct.a gives for it; non-Integer input
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class x7 implements Function {
    public x7() {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        return ChipStructs.ApplicationLauncherClusterApplicationEPStruct.a(num);
    }

    public x7(int i) {}
}
