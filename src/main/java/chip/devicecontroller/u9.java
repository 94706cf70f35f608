/*
 * Array element encoder: map casts the element to ContentLauncherClusterParameterStruct and
 * returns the result of that struct's own encodeTlv, unchanged.
 */
package chip.devicecontroller;

/**
 * Encodes a ContentLauncherClusterParameterStruct element to TLV.
 */
public final class u9 implements ChipTLVType.ArrayEncodeMapMethod {
    public u9() {}

    @Override
    public final ChipTLVType.BaseTLVType map(Object element) {
        return ((ChipStructs.ContentLauncherClusterParameterStruct) element).encodeTlv();
    }

    public u9(int i) {}
}
