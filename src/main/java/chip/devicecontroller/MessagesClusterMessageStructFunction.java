/*
 * Passes an ArrayList to ChipStructs.MessagesClusterMessageStruct.mapListField and returns its
 * result through the raw Function interface.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class MessagesClusterMessageStructFunction implements Function {
      public MessagesClusterMessageStructFunction() {}

      @Override
      public Object apply(Object value) {
        // The raw ArrayList cast throws ClassCastException for any value that is not an ArrayList.
        return ChipStructs.MessagesClusterMessageStruct.mapListField((ArrayList) value);
      }

      public MessagesClusterMessageStructFunction(int i) {}
}
