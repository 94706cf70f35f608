/*
 * TLV array-encode mapper that casts each element to Integer and returns
 * GeneralDiagnosticsClusterHardwareFaultChangeEvent.d of it; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class y5 implements ChipTLVType.ArrayEncodeMapMethod {
  public y5() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ChipEventStructs.GeneralDiagnosticsClusterHardwareFaultChangeEvent.d((Integer) obj);
  }

  public y5(int i) {}
}
