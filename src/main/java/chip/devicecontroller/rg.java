package chip.devicecontroller;

/**
 * Encodes each array element by casting it to Integer and returning
 * UnitTestingClusterNestedStructList.h of it.
 */
public final class rg implements ChipTLVType.ArrayEncodeMapMethod {
  public rg() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object object) {
    return ChipStructs.UnitTestingClusterNestedStructList.h((Integer) object);
  }

  public rg(int i) {}
}
