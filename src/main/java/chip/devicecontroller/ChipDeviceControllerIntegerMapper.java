/*
 * Passes an Integer to ChipDeviceController.a and returns that result unchanged, acting as a
 * Function.
 */
package chip.devicecontroller;

public final class ChipDeviceControllerIntegerMapper implements java.util.function.Function {
    public ChipDeviceControllerIntegerMapper() {}

    public ChipDeviceControllerIntegerMapper(int i) {}

    @Override
    public Object apply(Object value) {
        // Input that is not an Integer throws ClassCastException at this cast.
        return chip.devicecontroller.ChipDeviceController.a((Integer) value);
    }
}
