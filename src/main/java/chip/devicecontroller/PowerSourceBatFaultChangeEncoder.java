/*
 * Casts each array element to Integer and returns
 * PowerSourceClusterBatFaultChangeType.encodeInteger of it; a non-Integer element throws
 * ClassCastException.
 */
package chip.devicecontroller;

public final class PowerSourceBatFaultChangeEncoder implements ChipTLVType.ArrayEncodeMapMethod {

  public PowerSourceBatFaultChangeEncoder() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object v) {
    return ChipStructs.PowerSourceClusterBatFaultChangeType.encodeInteger((Integer)v);
  }

  public PowerSourceBatFaultChangeEncoder(int i) {}
}
