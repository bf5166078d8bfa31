package za.co.quabero.orb.SBOrb;

/**
 * Holder for an IDL octet sequence (an out parameter of SBDataServer.getData).
 */
public final class byteArrayHolder
{
    public byte value[];

    public byteArrayHolder() { }
    public byteArrayHolder(byte[] initial) {
        value = initial;
    }
}
