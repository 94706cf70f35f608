/*
 * Maps one TLV array element by passing it straight to PowerSourceClusterWiredFaultChangeType.a;
 * no state is kept.
 */
package chip.devicecontroller;

public final class bf implements ChipTLVType.ArrayDecodeMapMethod {
  public bf() {}

  public bf(int i) {}

  @Override
  public Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.PowerSourceClusterWiredFaultChangeType.a(type);
  }
}
