/*
 * Maps one array element to TLV by casting it to Integer and returning
 * UnitTestingClusterTestEventEvent.c of it.
 */
package chip.devicecontroller;

public final class TestEventEventTlvMapper implements ChipTLVType.ArrayEncodeMapMethod {
  public TestEventEventTlvMapper() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object arg) {
    return ChipEventStructs.UnitTestingClusterTestEventEvent.c((Integer) arg);
  }

  public TestEventEventTlvMapper(int i) {}
}
