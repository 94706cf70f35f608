/*
 * Array-decode mapping that hands each BaseTLVType element to
 * ChipEventStructs.GeneralDiagnosticsClusterHardwareFaultChangeEvent.a and returns its result,
 * typed only as a plain Object.
 */
package chip.devicecontroller;

public final class x5 implements ChipTLVType.ArrayDecodeMapMethod {
    public x5() {}

    @Override // chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod
    public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
        return ChipEventStructs.GeneralDiagnosticsClusterHardwareFaultChangeEvent.a(baseTLVType);
    }

    public x5(int i) {}
}
