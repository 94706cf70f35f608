/*
 * Maps one array element to TLV by casting it to Long for
 * AccessControlClusterAccessControlEntryStruct.a; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class t7 implements ChipTLVType.ArrayEncodeMapMethod {
  public t7() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object element) {
    return ChipStructs.AccessControlClusterAccessControlEntryStruct.a((Long) element);
  }

  public t7(int i) {}
}
