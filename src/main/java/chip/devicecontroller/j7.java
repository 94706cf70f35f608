/*
 * Encodes an array element by casting it to Integer and returning
 * ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.b of it as a BaseTLVType.
 */
package chip.devicecontroller;

public final class j7 implements ChipTLVType.ArrayEncodeMapMethod {
  public j7() {}

  public j7(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return ChipEventStructs.ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.b((Integer) value);
  }
}
