/*
 * Encodes a Unit Testing simple struct by calling its own encodeTlv, acting as a Function.
 */
package chip.devicecontroller;

public final class UnitTestingSimpleStructEncoder5 implements java.util.function.Function {
    public UnitTestingSimpleStructEncoder5() {}

    public UnitTestingSimpleStructEncoder5(int i) {}

    @Override
    public Object apply(Object struct) {
        // A null struct throws NullPointerException, and any other type throws ClassCastException.
        return ((chip.devicecontroller.ChipStructs.UnitTestingClusterSimpleStruct) struct).encodeTlv();
    }
}
