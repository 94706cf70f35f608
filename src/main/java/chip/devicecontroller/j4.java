/*
 * Maps a TLV element by returning whatever ChipClusters$UnitTestingCluster$14.b gives for it.
 */
package chip.devicecontroller;

public final class j4 implements ChipTLVType.ArrayDecodeMapMethod {
  public j4() {}

  public j4(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipClusters$UnitTestingCluster$14.b(type);
  }
}
