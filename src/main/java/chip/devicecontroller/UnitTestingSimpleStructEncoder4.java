/*
 * Casts its input to UnitTestingClusterSimpleStruct and returns encodeTlv's result; other types
 * throw ClassCastException, null throws NullPointerException.
 */
package chip.devicecontroller;

import java.util.function.Function;

final public class UnitTestingSimpleStructEncoder4 implements Function {
  public UnitTestingSimpleStructEncoder4() {}

  @Override
  public Object apply(Object input) {
    return ((ChipStructs.UnitTestingClusterSimpleStruct) input).encodeTlv();
  }

  public UnitTestingSimpleStructEncoder4(int i) {}
}
