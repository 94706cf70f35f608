/*
 * Decodes one TLV value into a UnitTestingClusterNestedStructList through its decodeTlv method,
 * returning it as a plain Object.
 */
package chip.devicecontroller;

public final class ig implements
      ChipTLVType.ArrayDecodeMapMethod {
    public ig() {}

    // The int argument is unused.
    public ig(int i) {}

    @Override
    public final Object map(ChipTLVType.BaseTLVType type) {
        return ChipStructs.UnitTestingClusterNestedStructList.decodeTlv(type);
    }
}
