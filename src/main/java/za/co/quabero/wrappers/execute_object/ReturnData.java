/*
 * Holds one byte-array payload; toString renders it through a CORBA Any.
 */
package za.co.quabero.wrappers.execute_object;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class ReturnData {
    public byte objectData[];

    public ReturnData()
    {
    }

    public ReturnData(byte[] objectData) {
        this.objectData = objectData;
    }

    @Override
    public String toString () {
        // Uses the singleton ORB; a null payload makes insert throw.
        Any any = ORB.init().create_any();
        ReturnDataHelper.insert(any, this);
        return any.toString();
    }
}
