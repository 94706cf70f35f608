/*
 * Casts each array element to BindingClusterTargetStruct and returns its encodeTlv result; any
 * other element type throws ClassCastException.
 */
package chip.devicecontroller;

public final class BindingTargetStructEncoder implements ChipTLVType.ArrayEncodeMapMethod {

  public BindingTargetStructEncoder() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object v) {
    return ((ChipStructs.BindingClusterTargetStruct)v).encodeTlv();
  }

  public BindingTargetStructEncoder(int i) {}
}
