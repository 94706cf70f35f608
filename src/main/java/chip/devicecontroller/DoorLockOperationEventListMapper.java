/*
 * Adapts DoorLockClusterLockOperationEvent.a to Function: apply casts its argument to ArrayList
 * and returns that call's result unchanged.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class DoorLockOperationEventListMapper implements Function {
  public DoorLockOperationEventListMapper() {}

  @Override
  public final Object apply(Object obj) {
    return ChipEventStructs.DoorLockClusterLockOperationEvent.a((ArrayList) obj);
  }

  public DoorLockOperationEventListMapper(int i) {}
}
