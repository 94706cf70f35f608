/*
 * Maps one array element to TLV by casting it to Integer and returning
 * PowerSourceClusterBatChargeFaultChangeEvent.a of it, so a non-Integer element throws
 * ClassCastException.
 */
package chip.devicecontroller;

public final class BatChargeFaultChangeEventTlvMapper implements ChipTLVType.ArrayEncodeMapMethod {
  public BatChargeFaultChangeEventTlvMapper() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object arg) {
    return ChipEventStructs.PowerSourceClusterBatChargeFaultChangeEvent.a((Integer) arg);
  }

  public BatChargeFaultChangeEventTlvMapper(int i) {}
}
