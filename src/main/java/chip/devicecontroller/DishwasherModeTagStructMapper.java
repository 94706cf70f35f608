/*
 * Passes an Integer to DishwasherModeClusterModeTagStruct.a and returns that result unchanged,
 * acting as a Function.
 */
package chip.devicecontroller;

public final class DishwasherModeTagStructMapper implements java.util.function.Function {
    public DishwasherModeTagStructMapper() {}

    public DishwasherModeTagStructMapper(int i) {}

    @Override
    public Object apply(Object value) {
        // Input that is not an Integer throws ClassCastException here.
        return chip.devicecontroller.ChipStructs.DishwasherModeClusterModeTagStruct.a((Integer) value);
    }
}
