/*
 * Serves as a ChipTLVType.ArrayEncodeMapMethod that casts each array element to Integer and passes
 * it to GeneralDiagnosticsClusterNetworkFaultChangeEvent.b. A non-Integer element throws
 * ClassCastException before b runs.
 */
package chip.devicecontroller;

public final class NetworkFaultChangeEventIntegerMapper implements ChipTLVType.ArrayEncodeMapMethod {
    public NetworkFaultChangeEventIntegerMapper() {}

    public NetworkFaultChangeEventIntegerMapper(int i) {}

    @Override // chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod
    public final ChipTLVType.BaseTLVType map(Object obj) {
        return ChipEventStructs.GeneralDiagnosticsClusterNetworkFaultChangeEvent.b((Integer) obj);
    }
}
