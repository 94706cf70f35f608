/*
 * Casts the incoming value to a raw ArrayList and returns
 * ContentLauncherClusterParameterStruct.encodeList of it; a non-ArrayList value throws
 * ClassCastException before encoding.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class ContentLauncherParameterStructFunction
    implements Function<Object, Object> {

  public ContentLauncherParameterStructFunction() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.ContentLauncherClusterParameterStruct.encodeList((ArrayList)value);
  }

  public ContentLauncherParameterStructFunction(int i) {}
}
