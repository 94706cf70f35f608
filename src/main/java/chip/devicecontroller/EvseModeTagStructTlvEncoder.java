/*
 * Encodes one array element for ChipTLVType.ArrayEncodeMapMethod. It casts the item to
 * ChipStructs.EnergyEvseModeClusterModeTagStruct and returns encodeTlv, and a null item throws
 * NullPointerException.
 */
package chip.devicecontroller;

public final class EvseModeTagStructTlvEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public EvseModeTagStructTlvEncoder() {}

  public EvseModeTagStructTlvEncoder(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object item) {
    return ((ChipStructs.EnergyEvseModeClusterModeTagStruct) item).encodeTlv();
  }
}
