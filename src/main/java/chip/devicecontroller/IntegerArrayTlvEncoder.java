/*
 * Encodes integer array elements to TLV: map casts each element to Integer and delegates the
 * encoding to the unit testing cluster's encodeIntegerElement.
 */
package chip.devicecontroller;

public final class IntegerArrayTlvEncoder
    implements ChipTLVType.ArrayEncodeMapMethod {
  public IntegerArrayTlvEncoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final ChipTLVType.BaseTLVType map(Object o) {
    Integer decodedElement = (Integer) o;
    return ChipClusters.UnitTestingCluster.encodeIntegerElement(decodedElement);
  }

  public IntegerArrayTlvEncoder(int i) {}
}
