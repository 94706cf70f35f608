/*
 * Casts the argument to Integer and returns the TLV value PowerSourceClusterWiredFaultChangeType.b
 * gives for it; a non-null argument of another type throws ClassCastException.
 */
package chip.devicecontroller;

public final class ze implements ChipTLVType.ArrayEncodeMapMethod {
  public ze() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object o) {
    final Integer value = (Integer) o;
    return ChipStructs.PowerSourceClusterWiredFaultChangeType.b(value);
  }

  public ze(int i) {}
}
