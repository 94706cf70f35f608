/*
 * Casts the input to Integer and returns ChipStructs.BindingClusterTargetStruct.b's result; other
 * types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class z7 implements Function<Object, Object> {
    public z7() {}

    public z7(int i) {}

    @Override public final Object apply(Object fieldId) {
        return ChipStructs.BindingClusterTargetStruct.b((Integer) fieldId);
    }
}
