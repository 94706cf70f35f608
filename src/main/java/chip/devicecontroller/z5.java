/*
 * Maps one array element to TLV by casting it to Integer and returning
 * GeneralDiagnosticsClusterHardwareFaultChangeEvent.c's result for it.
 */
package chip.devicecontroller;

public final class z5 implements ChipTLVType.ArrayEncodeMapMethod {
    public z5() {}

    public z5(int i) {}

    @Override public final ChipTLVType.BaseTLVType map(Object obj) {
        return ChipEventStructs.GeneralDiagnosticsClusterHardwareFaultChangeEvent.c((Integer) obj);
    }
}
