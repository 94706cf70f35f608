package chip.devicecontroller;

/**
 * Maps each TLV array element by passing it to GroupKeyManagementClusterGroupInfoMapStruct.b and
 * returning that result.
 */
public final class rd implements ChipTLVType.ArrayDecodeMapMethod {
  public rd() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType object) {
    return ChipStructs.GroupKeyManagementClusterGroupInfoMapStruct.b(object);
  }

  public rd(int i) {}
}
