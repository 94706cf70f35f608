/*
 * Passes a list to ChannelClusterProgramStruct.m and returns that result unchanged, acting as a
 * Function.
 */
package chip.devicecontroller;

public final class ChannelProgramStructFromListMapper implements java.util.function.Function {
    public ChannelProgramStructFromListMapper() {}

    public ChannelProgramStructFromListMapper(int i) {}

    @Override
    public Object apply(Object list) {
        // Input that is not an ArrayList fails this cast with ClassCastException.
        return chip.devicecontroller.ChipStructs.ChannelClusterProgramStruct.m((java.util.ArrayList) list);
    }
}
