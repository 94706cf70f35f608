/*
 * Casts the argument to Integer and returns the Demand Response temperature-control struct result
 * of calling d on it; non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

public final class DemandResponseTemperatureControlStructDecoder
  implements java.util.function.Function
{
  public DemandResponseTemperatureControlStructDecoder()
  {
  }
  
  @Override
  public final Object apply(Object cluster)
  {
    return ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct.d((java.lang.Integer) cluster);
  }
  
  public DemandResponseTemperatureControlStructDecoder(int i)
  {
  }
}
