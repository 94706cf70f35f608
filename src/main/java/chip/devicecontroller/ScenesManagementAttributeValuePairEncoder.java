/*
 * Encodes each array element by casting it to a Scenes Management attribute-value pair and
 * returning that pair's own encodeTlv result; elements of any other type throw ClassCastException.
 */
package chip.devicecontroller;

public final class ScenesManagementAttributeValuePairEncoder
  implements chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod
{
  public ScenesManagementAttributeValuePairEncoder()
  {
  }
  
  @Override
  public final chip.devicecontroller.ChipTLVType.BaseTLVType map(Object pair)
  {
    return ((ChipStructs.ScenesManagementClusterAttributeValuePair) pair).encodeTlv();
  }
  
  public ScenesManagementAttributeValuePairEncoder(int i)
  {
  }
}
