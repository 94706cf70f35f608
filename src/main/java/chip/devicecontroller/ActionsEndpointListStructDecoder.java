/*
 * Passes a TLV value to ActionsClusterEndpointListStruct.a and returns that result unchanged,
 * acting as an ArrayDecodeMapMethod.
 */
package chip.devicecontroller;

public final class ActionsEndpointListStructDecoder implements chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod {
    public ActionsEndpointListStructDecoder() {}

    /**
     * The int argument is ignored and no state is stored.
     */
    public ActionsEndpointListStructDecoder(int i) {}

    @Override
    public Object map(chip.devicecontroller.ChipTLVType.BaseTLVType tlv) {
        return chip.devicecontroller.ChipStructs.ActionsClusterEndpointListStruct.a(tlv);
    }
}
