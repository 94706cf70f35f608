/*
 * Maps one TLV array element through UnitTestingClusterNestedStructList.f and returns whatever
 * that call produces.
 */
package chip.devicecontroller;

public final class mg implements ChipTLVType.ArrayDecodeMapMethod {
  public mg() {}

  @Override
  public final Object map(final ChipTLVType.BaseTLVType arg) {
    return ChipStructs.UnitTestingClusterNestedStructList.f(arg);
  }

  public mg(int i) {}
}
