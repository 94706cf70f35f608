package chip.devicecontroller;

/**
 * NetworkFaultChangeEventEncoder - Function wrapper for map
 *
 * <p>This class implements ArrayEncodeMapMethod to encode an Integer with the static method
 * ChipEventStructs.GeneralDiagnosticsClusterNetworkFaultChangeEvent.d.
 */
public final class NetworkFaultChangeEventEncoder
    implements ChipTLVType.ArrayEncodeMapMethod {
  /**
   * Holds no state, so one instance can map every array element.
   */
  public NetworkFaultChangeEventEncoder() {}

  /**
   * Maps the input to an output.
   *
   * @param value the input to be mapped
   * @return the mapped result
   */
  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    // A non-Integer element throws ClassCastException at the cast; a null element passes the cast
    // and reaches the callee as null.
    return ChipEventStructs.GeneralDiagnosticsClusterNetworkFaultChangeEvent.d((Integer) value);
  }

  /** Overload whose argument is ignored. */
  public NetworkFaultChangeEventEncoder(int i) {}
}
