/*
 * Encodes one array element for ChipTLVType.ArrayEncodeMapMethod. It casts the item to
 * ChipStructs.TimeSynchronizationClusterDSTOffsetStruct and returns encodeTlv, and a null item
 * throws NullPointerException.
 */
package chip.devicecontroller;

public final class DstOffsetStructTlvEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public DstOffsetStructTlvEncoder() {}

  public DstOffsetStructTlvEncoder(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object item) {
    return ((ChipStructs.TimeSynchronizationClusterDSTOffsetStruct) item).encodeTlv();
  }
}
