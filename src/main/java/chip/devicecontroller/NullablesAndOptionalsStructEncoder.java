/*
 * Maps one array element to a TLV value by casting it to Integer and returning what
 * UnitTestingClusterNullablesAndOptionalsStruct.d gives for it.
 */
package chip.devicecontroller;

public final class NullablesAndOptionalsStructEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public NullablesAndOptionalsStructEncoder() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ChipStructs.UnitTestingClusterNullablesAndOptionalsStruct.d((Integer) obj);
  }

  public NullablesAndOptionalsStructEncoder(int i) {}
}
