/*
 * Casts the argument to Long and returns the result of the measurement-accuracy-range struct's c
 * for it; non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

public final class ElectricalPowerAccuracyRangeStructDecoder
  implements java.util.function.Function
{
  public ElectricalPowerAccuracyRangeStructDecoder()
  {
  }
  
  @Override
  public final Object apply(Object cluster)
  {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.c((java.lang.Long) cluster);
  }
  
  public ElectricalPowerAccuracyRangeStructDecoder(int i)
  {
  }
}
