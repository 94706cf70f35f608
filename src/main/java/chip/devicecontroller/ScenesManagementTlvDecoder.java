/*
 * Passes a TLV value to ChipClusters$ScenesManagementCluster$7.b and returns that result
 * unchanged, acting as an ArrayDecodeMapMethod.
 */
package chip.devicecontroller;

public final class ScenesManagementTlvDecoder implements chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod {
    public ScenesManagementTlvDecoder() {}

    /**
     * The int argument is ignored.
     */
    public ScenesManagementTlvDecoder(int i) {}

    @Override
    public Object map(chip.devicecontroller.ChipTLVType.BaseTLVType tlv) {
        return ChipClusters$ScenesManagementCluster$7.b(tlv);
    }
}
