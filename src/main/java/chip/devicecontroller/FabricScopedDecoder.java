package chip.devicecontroller;

/**
 * Decodes a TLV element through ChipStructs.UnitTestingClusterTestFabricScoped.b. Closes over nothing.
 */
public final class FabricScopedDecoder implements ChipTLVType.ArrayDecodeMapMethod {
    public FabricScopedDecoder() {}

    @Override
    public final Object map(ChipTLVType.BaseTLVType type) {
        // The element is handed on as given; no type or null check happens in this class.
        return ChipStructs.UnitTestingClusterTestFabricScoped.b(type);
    }

    public FabricScopedDecoder(int i) {}
}
