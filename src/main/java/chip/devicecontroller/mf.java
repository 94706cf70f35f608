/*
 * Encodes one list element by casting it to RvcRunModeClusterModeTagStruct and returning its
 * encodeTlv result.
 */
package chip.devicecontroller;

public final class mf implements ChipTLVType.ArrayEncodeMapMethod {
  public mf() {}

  @Override
  public final ChipTLVType.BaseTLVType map(final Object arg) {
    return ((ChipStructs.RvcRunModeClusterModeTagStruct) arg).encodeTlv();
  }

  public mf(int i) {}
}
