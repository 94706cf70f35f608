/*
 * Decodes each array element by passing its TLV value unchanged to
 * ChipClusters$UnitTestingCluster$7.e and returning whatever object that call produces.
 */
package chip.devicecontroller;

public final class UnitTestingClusterTlvDecoder2
  implements chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod
{
  public UnitTestingClusterTlvDecoder2()
  {
  }
  
  @Override
  public final Object map(chip.devicecontroller.ChipTLVType.BaseTLVType type)
  {
    return ChipClusters$UnitTestingCluster$7.e(type);
  }
  
  public UnitTestingClusterTlvDecoder2(int i)
  {
  }
}
