/*
 * Wraps a byte array in a ChipTLVType.ByteArrayType and exposes that wrap as a Function.
 */
package chip.devicecontroller;

public final class ByteArrayTlvWrapper3 implements java.util.function.Function {
    public ByteArrayTlvWrapper3() {}

    public ByteArrayTlvWrapper3(int i) {}

    @Override
    public Object apply(Object value) {
        // Input that is not a byte[] throws ClassCastException at this cast.
        byte[] bytes = ((byte[]) value);
        return new chip.devicecontroller.ChipTLVType.ByteArrayType(bytes);
    }
}
