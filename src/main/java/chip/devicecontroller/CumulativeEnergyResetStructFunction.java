/*
 * Passes a Long to
 * ChipStructs.ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.mapLongField and
 * returns its result through the raw Function interface.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class CumulativeEnergyResetStructFunction implements Function {
      public CumulativeEnergyResetStructFunction() {}

      @Override
      public Object apply(Object value) {
        // The cast throws ClassCastException for any non-Long value.
        return ChipStructs.ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.mapLongField((Long) value);
      }

      public CumulativeEnergyResetStructFunction(int i) {}
}
