/*
 * Implements ChipTLVType.ArrayEncodeMapMethod by encoding each Integer element with
 * ChipStructs.PowerSourceClusterWiredFaultChangeType.encodeArrayElement.
 */
package chip.devicecontroller;

public final class WiredFaultChangeTypeMapFunction implements ChipTLVType.ArrayEncodeMapMethod {
      public WiredFaultChangeTypeMapFunction() {}

      @Override
      public ChipTLVType.BaseTLVType map(Object value) {
        // The cast throws ClassCastException for any non-Integer value.
        return ChipStructs.PowerSourceClusterWiredFaultChangeType.encodeArrayElement((Integer) value);
      }

      public WiredFaultChangeTypeMapFunction(int i) {}
}
