/*
 * Encodes one array element to TLV by casting it to TargetNavigatorClusterTargetInfoStruct; any
 * other type throws ClassCastException.
 */
package chip.devicecontroller;

public final class g7 implements ChipTLVType.ArrayEncodeMapMethod {
  public g7() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object item) {
    return ((ChipStructs.TargetNavigatorClusterTargetInfoStruct) item).encodeTlv();
  }

  public g7(int i) {}
}
