/*
 * Array encode mapper that casts each element to Integer and returns
 * ChipClusters.UnitTestingCluster.t of it as that element's TLV value.
 */
package chip.devicecontroller;

public final class k3
    implements ChipTLVType.ArrayEncodeMapMethod {
  public k3() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object arrayElement) {
    return ChipClusters.UnitTestingCluster.t((Integer) arrayElement);
  }

  public k3(int i) {}
}
