/*
 * Array-encode mapper that casts each element to Integer and returns what
 * ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.d gives for it; a non-Integer element
 * throws ClassCastException.
 */
package chip.devicecontroller;

public final class k7 implements ChipTLVType.ArrayEncodeMapMethod {
  public k7() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ChipEventStructs.ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.d(
        (Integer) obj);
  }

  public k7(int i) {}
}
