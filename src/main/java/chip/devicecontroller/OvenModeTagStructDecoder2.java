/*
 * Casts the argument to Integer and returns OvenModeClusterModeTagStruct.a for it; non-Integer
 * input throws ClassCastException.
 */
package chip.devicecontroller;

public final class OvenModeTagStructDecoder2
  implements java.util.function.Function
{
  public OvenModeTagStructDecoder2()
  {
  }
  
  @Override
  public final Object apply(Object cluster)
  {
    return ChipStructs.OvenModeClusterModeTagStruct.a((java.lang.Integer) cluster);
  }
  
  public OvenModeTagStructDecoder2(int i)
  {
  }
}
