/*
 * Encodes one array element by casting it to UnitTestingClusterTestListStructOctet and returning
 * its encodeTlv result; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class t3 implements ChipTLVType.ArrayEncodeMapMethod {
  public t3() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object element) {
    return ((ChipStructs.UnitTestingClusterTestListStructOctet) element).encodeTlv();
  }

  public t3(int i) {}
}
