/*
 * Encodes one array element to TLV by casting it to TimeSynchronizationClusterTimeZoneStruct; any
 * other type throws ClassCastException.
 */
package chip.devicecontroller;

public final class g3 implements ChipTLVType.ArrayEncodeMapMethod {
  public g3() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object item) {
    return ((ChipStructs.TimeSynchronizationClusterTimeZoneStruct) item).encodeTlv();
  }

  public g3(int i) {}
}
