/*
 * Passes a TLV value to PowerSourceClusterBatFaultChangeType.b and returns that result unchanged,
 * acting as an ArrayDecodeMapMethod.
 */
package chip.devicecontroller;

public final class BatFaultChangeTypeDecoder implements chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod {
    public BatFaultChangeTypeDecoder() {}

    /**
     * The int argument is ignored and no state is stored.
     */
    public BatFaultChangeTypeDecoder(int i) {}

    @Override
    public Object map(chip.devicecontroller.ChipTLVType.BaseTLVType tlv) {
        return chip.devicecontroller.ChipStructs.PowerSourceClusterBatFaultChangeType.b(tlv);
    }
}
