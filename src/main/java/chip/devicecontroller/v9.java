/*
 * Maps each TLV array element to a ContentLauncherClusterAdditionalInfoStruct through its
 * decodeTlv method; the int constructor ignores its argument.
 */
package chip.devicecontroller;

public final class v9 implements ChipTLVType.ArrayDecodeMapMethod {
    public v9() {
    }

    @Override
    public final Object map(ChipTLVType.BaseTLVType source) {
        return ChipStructs.ContentLauncherClusterAdditionalInfoStruct.decodeTlv(source);
    }

    public v9(int i) {
    }
}
