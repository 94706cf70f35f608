/*
 * Casts the argument to Integer and returns what the valve-state-changed event's a yields for it;
 * non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

public final class ValveStateChangedEventFactory
  implements java.util.function.Function
{
  public ValveStateChangedEventFactory()
  {
  }
  
  @Override
  public final Object apply(Object cluster)
  {
    return ChipEventStructs.ValveConfigurationAndControlClusterValveStateChangedEvent.a((java.lang.Integer) cluster);
  }
  
  public ValveStateChangedEventFactory(int i)
  {
  }
}
