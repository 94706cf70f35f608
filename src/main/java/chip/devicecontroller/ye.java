package chip.devicecontroller;

/**
 * TLV array-encode mapper that casts each element to Integer and returns
 * PowerSourceClusterBatFaultChangeType.a of it.
 */
public final class ye implements ChipTLVType.ArrayEncodeMapMethod {
  public ye() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ChipStructs.PowerSourceClusterBatFaultChangeType.a((Integer) obj);
  }

  public ye(int i) {}
}
