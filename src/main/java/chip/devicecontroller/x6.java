/*
 * Array-decode mapping that hands each BaseTLVType element to
 * ChipEventStructs.PowerSourceClusterWiredFaultChangeEvent.a and returns its result as a plain
 * Object.
 */
package chip.devicecontroller;

public final class x6 implements ChipTLVType.ArrayDecodeMapMethod {
    public x6() {}

    @Override // chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod
    public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
        return ChipEventStructs.PowerSourceClusterWiredFaultChangeEvent.a(baseTLVType);
    }

    public x6(int i) {}
}
