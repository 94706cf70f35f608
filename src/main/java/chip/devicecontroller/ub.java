package chip.devicecontroller;

/**
 * Decodes a single TLV element into a ChipStructs.DishwasherModeClusterModeTagStruct.
 */
public final class ub implements ChipTLVType.ArrayDecodeMapMethod {
    public ub() {}

    /**
     * The element reaches decodeTlv unchanged; this class adds no null or type check.
     */
    @Override
    public final Object map(ChipTLVType.BaseTLVType element) {
        return ChipStructs.DishwasherModeClusterModeTagStruct.decodeTlv(element);
    }

    public ub(int i) {}
}
