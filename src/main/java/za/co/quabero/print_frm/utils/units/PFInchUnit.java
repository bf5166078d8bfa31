/*
 * A length unit with a fixed factor of 72 points per unit, optionally starting with a given number
 * of units.
 */
package za.co.quabero.print_frm.utils.units;

public class PFInchUnit extends  PFUnit 
{
    public static final int INCH =  72;
    public PFInchUnit() 
    {
        super(INCH);
    }

    public PFInchUnit(double value) 
    {
       super(INCH);
       setUnits(value);
    }

   

}
