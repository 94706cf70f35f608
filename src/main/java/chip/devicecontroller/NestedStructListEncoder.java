/*
 * Serves as a ChipTLVType.ArrayEncodeMapMethod that encodes each
 * UnitTestingClusterNestedStructList element through its own encodeTlv. Other element types fail
 * the cast.
 */
package chip.devicecontroller;

public final class NestedStructListEncoder implements ChipTLVType.ArrayEncodeMapMethod {
    public NestedStructListEncoder() {}

    public NestedStructListEncoder(int i) {}

    @Override // chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod
    public final ChipTLVType.BaseTLVType map(Object obj) {
        return ((ChipStructs.UnitTestingClusterNestedStructList) obj).encodeTlv();
    }
}
