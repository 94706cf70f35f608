/*
 * Array encode mapping that casts the value to OvenModeClusterModeTagStruct and returns its
 * encodeTlv result.
 */
package chip.devicecontroller;

public final class oe
    implements ChipTLVType.ArrayEncodeMapMethod {
  public oe() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return ((ChipStructs.OvenModeClusterModeTagStruct) value).encodeTlv();
  }

  public oe(int i) {}
}
