/*
 * Casts each array element to Integer and returns the TLV value built by
 * GeneralDiagnosticsClusterRadioFaultChangeEvent.c; the int constructor ignores its argument.
 */
package chip.devicecontroller;

public final class g6 implements ChipTLVType.ArrayEncodeMapMethod {
  public g6() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object item) {
    return ChipEventStructs.GeneralDiagnosticsClusterRadioFaultChangeEvent.c((Integer) item);
  }

  public g6(int i) {}
}
