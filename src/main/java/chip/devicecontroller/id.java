/*
 * Decodes one TLV value into an EnergyEvseModeClusterModeTagStruct via its decodeTlv method,
 * returned as a plain Object.
 */
package chip.devicecontroller;

public final class id implements
      ChipTLVType.ArrayDecodeMapMethod {
    public id() {}

    // The int argument is unused.
    public id(int i) {}

    @Override
    public final Object map(ChipTLVType.BaseTLVType type) {
      return ChipStructs.EnergyEvseModeClusterModeTagStruct.decodeTlv(type);
  }
}
