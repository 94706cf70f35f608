/*
 * ArrayDecodeMapMethod that decodes each TLV element into a struct by calling
 * TargetNavigatorClusterTargetInfoStruct.decodeTlv on it and returning the result.
 */
package chip.devicecontroller;

public final class f7
implements ChipTLVType.ArrayDecodeMapMethod {
    public f7() {
    }

    @Override
    public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
        return ChipStructs.TargetNavigatorClusterTargetInfoStruct.decodeTlv(baseTLVType);
    }

    public f7(int n) {
    }
}
