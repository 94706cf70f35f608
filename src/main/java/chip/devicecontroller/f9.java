/*
 * ArrayDecodeMapMethod that decodes each TLV element into a struct by calling
 * ChannelClusterProgramCategoryStruct.decodeTlv on it and returning the result.
 */
package chip.devicecontroller;

public final class f9
implements ChipTLVType.ArrayDecodeMapMethod {
    public f9() {
    }

    @Override
    public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
        return ChipStructs.ChannelClusterProgramCategoryStruct.decodeTlv(baseTLVType);
    }

    public f9(int n) {
    }
}
