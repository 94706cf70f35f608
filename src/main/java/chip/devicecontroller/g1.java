/*
 * Encodes one array element to TLV by casting it to GroupKeyManagementClusterGroupKeyMapStruct; a
 * null element throws NullPointerException on encodeTlv.
 */
package chip.devicecontroller;

public final class g1 implements ChipTLVType.ArrayEncodeMapMethod {
  public g1() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object item) {
    return ((ChipStructs.GroupKeyManagementClusterGroupKeyMapStruct) item).encodeTlv();
  }

  public g1(int i) {}
}
