package chip.devicecontroller;

public final class ArrayElementDecoder
    implements ChipTLVType.ArrayDecodeMapMethod {
  public ArrayElementDecoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object map(ChipTLVType.BaseTLVType value) {
    // Holds no state, so one instance can serve every array element.
    return ChipClusters$UnitTestingCluster$17.decodeElement(value);
  }

  public ArrayElementDecoder(int i) {}
}
