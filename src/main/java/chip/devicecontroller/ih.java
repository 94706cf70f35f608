/*
 * Casts the value to Integer and returns the TLV type that UnitTestingClusterTestFabricScoped.d
 * produces for it.
 */
package chip.devicecontroller;

public final class ih
    implements ChipTLVType.ArrayEncodeMapMethod {
  public ih() {}

  // The int argument is unused.
  public ih(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return ChipStructs.UnitTestingClusterTestFabricScoped.d((Integer) value);
  }
}
