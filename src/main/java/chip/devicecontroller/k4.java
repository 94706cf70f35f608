/*
 * Array decode mapper that passes each TLV element as is to ChipClusters$UnitTestingCluster$17.d
 * and returns its result.
 */
package chip.devicecontroller;

public final class k4
    implements ChipTLVType.ArrayDecodeMapMethod {
  public k4() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType arrayElement) {
    return ChipClusters$UnitTestingCluster$17.d(arrayElement);
  }

  public k4(int i) {}
}
