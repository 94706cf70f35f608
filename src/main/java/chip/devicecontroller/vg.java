/*
 * Casts its input to a raw ArrayList and passes it to a static method of
 * UnitTestingClusterNullablesAndOptionalsStruct; other input types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class vg implements Function<Object, Object> {
  public vg() {}

  @Override
  public Object apply(Object tlv) {
    return ChipStructs.UnitTestingClusterNullablesAndOptionalsStruct.a(
        (ArrayList) tlv);
  }

  // The argument is ignored.
  public vg(int ignored) {}
}
