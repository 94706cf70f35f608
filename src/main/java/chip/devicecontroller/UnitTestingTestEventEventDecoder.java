/*
 * Implements ArrayDecodeMapMethod by passing each BaseTLVType it is given to
 * UnitTestingClusterTestEventEvent.b and returning that result unchanged.
 */
package chip.devicecontroller;

public final class UnitTestingTestEventEventDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public UnitTestingTestEventEventDecoder() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
    return ChipEventStructs.UnitTestingClusterTestEventEvent.b(baseTLVType);
  }

  public UnitTestingTestEventEventDecoder(int i) {}
}
