/*
 * Encodes one array element for TLV output by casting it to Integer and returning what
 * PowerSourceClusterBatChargeFaultChangeType.b gives for it. Any other type throws
 * ClassCastException.
 */
package chip.devicecontroller;

public final class BatChargeFaultChangeTypeEncoder2 implements ChipTLVType.ArrayEncodeMapMethod {
  public BatChargeFaultChangeTypeEncoder2() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ChipStructs.PowerSourceClusterBatChargeFaultChangeType.b((Integer) obj);
  }

  public BatChargeFaultChangeTypeEncoder2(int i) {}
}
