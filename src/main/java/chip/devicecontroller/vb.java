/*
 * Array-encode mapper that casts each element to DishwasherModeClusterModeTagStruct and returns
 * its encodeTlv result; other element types throw ClassCastException.
 */
package chip.devicecontroller;

public final class vb implements ChipTLVType.ArrayEncodeMapMethod {
  public vb() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object item) {
    return ((ChipStructs.DishwasherModeClusterModeTagStruct) item).encodeTlv();
  }

  // The argument is ignored.
  public vb(int ignored) {}
}
