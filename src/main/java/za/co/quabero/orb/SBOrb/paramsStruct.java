package za.co.quabero.orb.SBOrb;

/**
 * IDL struct: one message parameter, name and value.
 */
public final class paramsStruct
{
    public byte paramName[];
    public byte paramValue[];

    public paramsStruct() { }
    public paramsStruct(byte[] the_paramName, byte[] the_paramValue) {
        paramName = the_paramName;
        paramValue = the_paramValue;
    }
}
