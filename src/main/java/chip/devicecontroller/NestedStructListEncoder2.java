package chip.devicecontroller;

/**
 * Encodes a UnitTestingClusterNestedStructList element as TLV. Closes over nothing.
 */
public final class NestedStructListEncoder2 implements ChipTLVType.ArrayEncodeMapMethod {
    public NestedStructListEncoder2() {}

    @Override
    public final ChipTLVType.BaseTLVType map(Object o) {
        // Any other element type throws ClassCastException; a null element throws
        // NullPointerException when encodeTlv is called.
        return ((ChipStructs.UnitTestingClusterNestedStructList) o).encodeTlv();
    }

    public NestedStructListEncoder2(int i) {}
}
