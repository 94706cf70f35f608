/*
 * Array element encoder: map casts the element to AccessControlClusterAccessControlTargetStruct
 * and returns that struct's own encodeTlv result; other element types throw ClassCastException.
 */
package chip.devicecontroller;

/**
 * Encodes an AccessControlClusterAccessControlTargetStruct element to TLV.
 */
public final class u7 implements ChipTLVType.ArrayEncodeMapMethod {
    public u7() {}

    @Override
    public final ChipTLVType.BaseTLVType map(Object element) {
        return ((ChipStructs.AccessControlClusterAccessControlTargetStruct) element).encodeTlv();
    }

    public u7(int i) {}
}
