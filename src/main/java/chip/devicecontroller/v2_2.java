/*
 * Maps each TLV array element to a ScenesManagementClusterExtensionFieldSet through its decodeTlv
 * method; the int constructor ignores its argument.
 */
package chip.devicecontroller;

public final class v2_2 implements ChipTLVType.ArrayDecodeMapMethod {
    public v2_2() {
    }

    @Override
    public final Object map(ChipTLVType.BaseTLVType source) {
        return ChipStructs.ScenesManagementClusterExtensionFieldSet.decodeTlv(source);
    }

    public v2_2(int i) {
    }
}
