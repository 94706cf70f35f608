/*
 * Implements ChipTLVType.ArrayDecodeMapMethod by passing each TLV element to
 * ChipStructs.UnitTestingClusterNullablesAndOptionalsStruct.decodeArrayElement and returning its
 * result.
 */
package chip.devicecontroller;

public final class UnitTestingNullablesStructDecodeFunction implements ChipTLVType.ArrayDecodeMapMethod {
      public UnitTestingNullablesStructDecodeFunction() {}

      @Override
      public Object map(ChipTLVType.BaseTLVType value) {
        // The element passes through unchanged, and the decoded value comes back typed as Object.
        return ChipStructs.UnitTestingClusterNullablesAndOptionalsStruct.decodeArrayElement(value);
      }

      public UnitTestingNullablesStructDecodeFunction(int i) {}
}
