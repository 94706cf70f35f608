/*
 * ArrayDecodeMapMethod that turns each TLV element into an object by passing it to
 * GeneralDiagnosticsClusterRadioFaultChangeEvent.a and returning the result.
 */
package chip.devicecontroller;

public final class f6
implements ChipTLVType.ArrayDecodeMapMethod {
    public f6() {
    }

    @Override
    public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
        return ChipEventStructs.GeneralDiagnosticsClusterRadioFaultChangeEvent.a(baseTLVType);
    }

    public f6(int n) {
    }
}
