package chip.devicecontroller;

/**
 * Encodes each array element by casting it to Integer and returning
 * PowerSourceClusterBatChargeFaultChangeType.d of it; non-Integer elements throw
 * ClassCastException.
 */
public final class re implements ChipTLVType.ArrayEncodeMapMethod {
  public re() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object object) {
    return ChipStructs.PowerSourceClusterBatChargeFaultChangeType.d((Integer) object);
  }

  public re(int i) {}
}
