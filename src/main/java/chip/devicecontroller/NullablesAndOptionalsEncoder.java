/*
 * Casts each array element to Integer and returns
 * UnitTestingClusterNullablesAndOptionalsStruct.encodeInteger of it; other element types throw
 * ClassCastException.
 */
package chip.devicecontroller;

public final class NullablesAndOptionalsEncoder implements ChipTLVType.ArrayEncodeMapMethod {

  public NullablesAndOptionalsEncoder() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object v) {
    return ChipStructs.UnitTestingClusterNullablesAndOptionalsStruct.encodeInteger((Integer)v);
  }

  public NullablesAndOptionalsEncoder(int i) {}
}
