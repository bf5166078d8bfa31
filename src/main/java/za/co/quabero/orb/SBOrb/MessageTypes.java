package za.co.quabero.orb.SBOrb;

/**
 * IDL enum: the kind of request SBDataServer.process runs.
 */
public final class MessageTypes
{
    /**
     * An execute object: a MessageInfo in, a ReturnData out.
     */
    public static final int _EXEC_OBJECT = 0;
    public static final MessageTypes EXEC_OBJECT = new MessageTypes(_EXEC_OBJECT);

    private int __value;

    private MessageTypes(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }

    public static MessageTypes from_int(int value) {
        switch (value) {
            case _EXEC_OBJECT: return EXEC_OBJECT;
            default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0..0]: " + value);
        }
    }
}
