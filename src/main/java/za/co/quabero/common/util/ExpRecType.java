/*
 * Collects type-length-value triples into three Vectors and returns each as an array. The
 * no-argument constructor sets record type 14, and the GridInfo constructor sets type 7 and keeps
 * the grid info.
 */
package za.co.quabero.common.util;

import java.util.Vector;

import za.co.quabero.common.util.JGrid.GridInfo;

public class ExpRecType {

    private int iRecType;

    private Vector vType = new Vector(30, 20);

    private Vector vLength = new Vector(30, 20);

    private Vector vValue = new Vector(30, 20);

    protected GridInfo gInfo;

    public ExpRecType() {
        iRecType = 14;
    }

    public ExpRecType(GridInfo aGInfo) {
        iRecType = 7;

        gInfo = aGInfo;

        vType.trimToSize();

        vLength.trimToSize();

        vValue.trimToSize();
    }

    public int getExpRecType() {
        return iRecType;
    }

    public GridInfo getGridInfo() {
        return gInfo;
    }

    /**
     * All three vectors grow together, so index i in each getter's array refers to the same
     * triple. The length is stored as given and is not checked against aValue.
     */
    public void setTLV(int aType, int aLength, String aValue) {
        vType.addElement(new Integer(aType));
        vLength.addElement(new Integer(aLength));
        vValue.addElement(new String(aValue));
    }

    public Integer[] getTypes() {
        vType.trimToSize();

        Integer type[] = new Integer[vType.size()];

        vType.copyInto(type);

        // An empty record returns null, not an empty array, so callers must check for null before
        // indexing.
        return (vType.size() == 0 ? null : type);
    }

    public Integer[] getLengths() {
        vLength.trimToSize();

        Integer type[] = new Integer[vLength.size()];

        vLength.copyInto(type);

        return (vLength.size() == 0 ? null : type);
    }

    public String[] getValues() {
        vValue.trimToSize();

        String value[] = new String[vValue.size()];

        vValue.copyInto(value);

        return (vValue.size() == 0 ? null : value);
    }


}
