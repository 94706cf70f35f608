/*
 * Encodes one array element as TLV by casting it to ChannelClusterAdditionalInfoStruct and
 * returning its encodeTlv result.
 */
package chip.devicecontroller;

public final class z implements ChipTLVType.ArrayEncodeMapMethod {
    public z() {}

    public z(int i) {}

    @Override public final ChipTLVType.BaseTLVType map(Object obj) {
        return ((ChipStructs.ChannelClusterAdditionalInfoStruct) obj).encodeTlv();
    }
}
