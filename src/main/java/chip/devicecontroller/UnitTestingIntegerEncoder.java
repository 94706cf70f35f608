package chip.devicecontroller;

/**
 * UnitTestingIntegerEncoder - Function wrapper for map
 *
 * <p>This class implements ArrayEncodeMapMethod to encode an Integer with the static method
 * ChipClusters.UnitTestingCluster.w.
 */
public final class UnitTestingIntegerEncoder
    implements ChipTLVType.ArrayEncodeMapMethod {
  /**
   * Holds no state, so one instance can map every array element.
   */
  public UnitTestingIntegerEncoder() {}

  /**
   * Maps the input to an output.
   *
   * @param value the input to be mapped
   * @return the mapped result
   */
  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    // A non-Integer element throws ClassCastException at the cast; a null element passes the cast
    // unchanged.
    return ChipClusters.UnitTestingCluster.w((Integer) value);
  }

  /** Overload whose argument is ignored. */
  public UnitTestingIntegerEncoder(int i) {}
}
