/*
 * Array-decode mapper that passes each TLV element straight to a static method of
 * PowerSourceClusterBatFaultChangeType and returns its result.
 */
package chip.devicecontroller;

public final class ve implements ChipTLVType.ArrayDecodeMapMethod {
  public ve() {}

  @Override
  public Object map(ChipTLVType.BaseTLVType item) {
    return ChipStructs.PowerSourceClusterBatFaultChangeType.d(item);
  }

  // The argument is ignored.
  public ve(int ignored) {}
}
