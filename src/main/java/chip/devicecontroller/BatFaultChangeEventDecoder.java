/*
 * Passes a TLV value to PowerSourceClusterBatFaultChangeEvent.c and returns that result unchanged,
 * acting as an ArrayDecodeMapMethod.
 */
package chip.devicecontroller;

public final class BatFaultChangeEventDecoder implements chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod {
    public BatFaultChangeEventDecoder() {}

    /**
     * The int argument is ignored and no state is stored.
     */
    public BatFaultChangeEventDecoder(int i) {}

    @Override
    public Object map(chip.devicecontroller.ChipTLVType.BaseTLVType tlv) {
        return chip.devicecontroller.ChipEventStructs.PowerSourceClusterBatFaultChangeEvent.c(tlv);
    }
}
