/*
 * Decodes one array element by passing the TLV value to
 * ChipStructs.AccessControlClusterAccessControlEntryStruct.b and returning its result.
 */
package chip.devicecontroller;

public final class r7 implements ChipTLVType.ArrayDecodeMapMethod {
  public r7() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType object) {
    return ChipStructs.AccessControlClusterAccessControlEntryStruct.b(object);
  }

  public r7(int i) {}
}
