/*
 * Maps one array element to TLV by casting it to Integer for
 * PowerSourceClusterBatFaultChangeEvent.b; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class t6 implements ChipTLVType.ArrayEncodeMapMethod {
  public t6() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object element) {
    return ChipEventStructs.PowerSourceClusterBatFaultChangeEvent.b((Integer) element);
  }

  public t6(int i) {}
}
