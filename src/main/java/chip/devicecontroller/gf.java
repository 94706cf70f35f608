/*
 * Encodes an element by casting it to RvcCleanModeClusterModeTagStruct and returning that struct's
 * encodeTlv result.
 */
package chip.devicecontroller;

public final class gf
    implements
      ChipTLVType.ArrayEncodeMapMethod {
  public gf() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object arg) {
    return ((ChipStructs.RvcCleanModeClusterModeTagStruct)arg).encodeTlv();
  }

  public gf(int i) {}
}
