/*
 * Encodes one array element as TLV by casting it to AccessControlClusterAccessControlEntryStruct
 * and calling its encodeTlv.
 */
package chip.devicecontroller;

public final class b_2 implements ChipTLVType.ArrayEncodeMapMethod {
  public b_2() {}

  public b_2(int i) {}

  @Override
  public ChipTLVType.BaseTLVType map(Object struct) {
    return ((ChipStructs.AccessControlClusterAccessControlEntryStruct)struct).encodeTlv();
  }
}
