/*
 * Supplies a new Time Format Localization supported-calendar-types callback from
 * ClusterInfoMapping on every get call, never reusing one.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for supported calendar type.
public final class TimeFormatCalendarTypesCallbackSupplier implements java.util.function.Supplier {

  public TimeFormatCalendarTypesCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public TimeFormatCalendarTypesCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedTimeFormatLocalizationClusterSupportedCalendarTypesAttributeCallback();
  }
}
