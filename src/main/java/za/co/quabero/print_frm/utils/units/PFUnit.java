/*
 * Stores a length as a count of units plus a fixed points-per-unit factor, and converts between
 * units and points. The arithmetic methods never change the receiver. Each one clones it, so the
 * result keeps the receiver's factor, and then sets the result in points. For example, a factor of
 * 72 with 2 units gives 144 points.
 */
package za.co.quabero.print_frm.utils.units;

public class PFUnit implements Cloneable 
{
    /**
     * Despite its name, this holds the points in one unit. Only the constructor sets it, and it is
     * 0 with the no-argument constructor.
     */
    private double  points;
    private double unit;
    public PFUnit() 
    {
    }
    
    public PFUnit(double points) 
    {
        this.points = points;
    }


    /**
     * Converts to units by dividing by the factor: with a factor of 72, 36 points gives 0.5 units.
     */
    public void setPoints(double points) 
    {
       setUnits(points /this.points);
    }
    
    public void setUnits(double unit) 
    {
        this.unit = unit;
    }
    
    public double getPoints() 
    {
         return  points * unit;
    }
    
    public double getUnits() 
    {
         return  unit;
    }
    
    
    public PFUnit add(PFUnit size) 
    {
        PFUnit size1 =(PFUnit)clone();
        size1.setPoints(size.getPoints() + this.getPoints());
        return size1;
    }

    /**
     * The value is read as points, not units.
     */
    public PFUnit add(double value) 
    {
        PFUnit size =(PFUnit)clone();
        size.setPoints(value);
        return add(size);
    }

    /**
     * Returns the distance between the two lengths, which is never negative, because the larger is
     * taken minus the smaller.
     */
    public PFUnit substract(PFUnit size) 
    {
        PFUnit size1 =(PFUnit)clone();
        PFUnit size2 =(PFUnit)size.clone();
        PFUnit max = this.getMax(size2);
        PFUnit min = this.getMin(size2);
        size1.setPoints( max.getPoints() - min.getPoints());
        return size1;
    }

    public PFUnit substract(double value) 
    {
        PFUnit size =(PFUnit)clone();
        size.setPoints(value);
        return substract(size);
    }
    
    /**
     * Unlike substract, this keeps the sign, so a shorter receiver gives a negative result.
     */
    public PFUnit abs_substract(PFUnit size) 
    {
        PFUnit size1 =(PFUnit)clone();
        size1.setPoints(size1.getPoints() - size.getPoints());
        return size1;
    }

    /**
     * Returns half the non-negative difference from substract; a zero difference is returned as it
     * is.
     */
    public PFUnit center( PFUnit value) 
    {
        PFUnit min = this.getMin( value);
        PFUnit size =substract(value);
        if (size.getPoints() != 0.0)
        {
            size.setPoints(size.getPoints()/2);
        }
        return size;
    }
    
    /**
     * When the points are equal, the argument is returned rather than this; getMin does the same.
     */
    public PFUnit getMax(PFUnit size) 
    {
         return getPoints() > size.getPoints() ? 
                this: size;
    }

    public PFUnit getMin(PFUnit size) 
    {
         return getPoints() < size.getPoints() ? 
                this: size;
    }

    public PFUnit divide(double value) 
    {
        PFUnit size  = (PFUnit)clone();
        size.setPoints(size.getPoints()/value);
        return size;
    }

    public Object clone() 
    {
       try 
       {
             return  super.clone();
       } catch (Exception ex) 
       {
            ex.printStackTrace();
       }
       return null;
    }
}
