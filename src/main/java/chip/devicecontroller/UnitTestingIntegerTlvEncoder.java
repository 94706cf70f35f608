/*
 * Encodes one array element for ChipTLVType.ArrayEncodeMapMethod. It casts the item to Integer, so
 * another type throws ClassCastException, and returns ChipClusters.UnitTestingCluster.s's result.
 */
package chip.devicecontroller;

public final class UnitTestingIntegerTlvEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public UnitTestingIntegerTlvEncoder() {}

  public UnitTestingIntegerTlvEncoder(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object item) {
    return ChipClusters.UnitTestingCluster.s((Integer) item);
  }
}
