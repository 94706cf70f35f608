/*
 * Wraps a String argument in a TLV string value; a non-String argument throws ClassCastException,
 * while null passes the cast unchanged.
 */
package chip.devicecontroller;

public final class StringTlvEncoder3
  implements java.util.function.Function
{
  public StringTlvEncoder3()
  {
  }
  
  @Override
  public final Object apply(Object value)
  {
    java.lang.String mappedValue = (java.lang.String) value;
    return new chip.devicecontroller.ChipTLVType.StringType(mappedValue);
  }
  
  public StringTlvEncoder3(int i)
  {
  }
}
