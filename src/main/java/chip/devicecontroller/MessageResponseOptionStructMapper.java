/*
 * Passes a Long to MessagesClusterMessageResponseOptionStruct.b and returns that result unchanged,
 * acting as a Function.
 */
package chip.devicecontroller;

public final class MessageResponseOptionStructMapper implements java.util.function.Function {
    public MessageResponseOptionStructMapper() {}

    public MessageResponseOptionStructMapper(int i) {}

    @Override
    public Object apply(Object value) {
        // Input that is not a Long throws ClassCastException at this cast.
        return chip.devicecontroller.ChipStructs.MessagesClusterMessageResponseOptionStruct.b((Long) value);
    }
}
