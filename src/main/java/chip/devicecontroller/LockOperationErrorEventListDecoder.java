/*
 * Casts its input to ArrayList and returns whatever DoorLockClusterLockOperationErrorEvent.b
 * produces from it; a non-ArrayList input throws ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class LockOperationErrorEventListDecoder implements Function {
  public LockOperationErrorEventListDecoder() {}

  public LockOperationErrorEventListDecoder(int i) {}

  @Override
  public final Object apply(Object obj) {
    return ChipEventStructs.DoorLockClusterLockOperationErrorEvent.b((ArrayList) obj);
  }
}
