/*
 * Maps each element of an array being TLV-encoded to a byte-array TLV value.
 */
package chip.devicecontroller;

public final class ByteArrayTlvEncoder4
  implements chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod
{
  public ByteArrayTlvEncoder4()
  {
  }
  
  @Override
  public final chip.devicecontroller.ChipTLVType.BaseTLVType map(Object value)
  {
    // An element that is not a byte[] throws ClassCastException here, while null passes the cast
    // unchanged.
    byte[] mappedValue = (byte[]) value;
    return new chip.devicecontroller.ChipTLVType.ByteArrayType(mappedValue);
  }
  
  public ByteArrayTlvEncoder4(int i)
  {
  }
}
