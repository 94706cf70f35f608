/*
 * Casts each array element to Boolean and returns the TLV value UnitTestingCluster.x builds from
 * it.
 */
package chip.devicecontroller;

public final class g4 implements ChipTLVType.ArrayEncodeMapMethod {
  public g4() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object item) {
    return ChipClusters.UnitTestingCluster.x((Boolean) item);
  }

  public g4(int i) {}
}
