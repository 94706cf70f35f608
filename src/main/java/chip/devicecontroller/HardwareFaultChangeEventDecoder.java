/*
 * Passes a TLV value to GeneralDiagnosticsClusterHardwareFaultChangeEvent.b and returns that
 * result unchanged, acting as an ArrayDecodeMapMethod.
 */
package chip.devicecontroller;

public final class HardwareFaultChangeEventDecoder implements chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod {
    public HardwareFaultChangeEventDecoder() {}

    /**
     * The int argument is ignored and no state is stored.
     */
    public HardwareFaultChangeEventDecoder(int i) {}

    @Override
    public Object map(chip.devicecontroller.ChipTLVType.BaseTLVType tlv) {
        return chip.devicecontroller.ChipEventStructs.GeneralDiagnosticsClusterHardwareFaultChangeEvent.b(tlv);
    }
}
