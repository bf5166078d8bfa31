/*
 * Checks one input value against an ordered list of Condition objects and records the message of
 * the first that fails. A mandatory validator fails on null and runs its conditions. A conditional
 * one first tests a dependee component (a text field's text or a radio button's state) against its
 * own condition, and only then runs the list. A validator built with the no-argument constructor
 * passes null or empty values. The Condition subclasses compare a value with a stored bound after
 * parsing it into the bound's numeric type.
 */
package za.co.quabero.text;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

public class Validator
{
public static final int MANDATORY = 0; 
public static final int CONDITIONAL = 1; 

/**
 * Holds MANDATORY, CONDITIONAL, or -1 from the no-argument constructor. A -1, like a CONDITIONAL
 * with no dependee, sends execute to its optional branch.
 */
private int type = MANDATORY;
private java.util.List conditionList = new ArrayList();
/**
 * The condition the dependee's state must meet before the value's own conditions apply.
 */
private Condition depCondition;
private Object dependee;
/**
 * Set by execute to the failing condition's message. It is not cleared when a later run passes.
 */
String message;
String label;

public Validator() 
{
    type = -1;
}
 
/**
 * Both kinds start with a NotEmpty check on the value. A conditional one also keeps the dependee
 * and builds its trigger from conditionType and depValue. conditionType must be EQUAL, LESSTHAN,
 * GREATERTHAN or NOTEMPTY for a trigger to be built.
 */
public Validator(int type, Object dependee, int conditionType, Object depValue, String label) 
{
    this.type = type;
    this.label = label;
    if (type == MANDATORY)
    {
	conditionList.add(new NotEmpty(label));
    }	
    else
    {
    	this.dependee = dependee;
    	this.depCondition = createCondition(conditionType, depValue, label);
    	conditionList.add(new NotEmpty(label));
    }	
}

public void addCondition(Condition condition)
{
    if (conditionList == null)
        conditionList = new ArrayList();
    
    this.conditionList.add(condition);
}    
    
/**
 * Example: new Validator(CONDITIONAL, radio, Condition.EQUAL, Boolean.TRUE, "Name"). With the
 * radio selected, Equal(TRUE) holds, so NotEmpty runs on the value and "  " fails with "Name must
 * not be empty". With the radio cleared, any value passes.
 */
public boolean execute(Object obj)
{
    if (type == MANDATORY)
    {
 	if (conditionList != null)
    	{
 	    Iterator iter = conditionList.iterator();
 	    while (iter.hasNext())
 	    {	
 	    	Condition condition = (Condition) iter.next();
 	    	// A null value fails on the first condition without calling it, so the recorded
 	    	// message is that first condition's.
 	    	if (obj == null || !condition.evaluate(obj))
 	    	{	
 	    		message = condition.getMessage();
 	    	    return false;
 	    	}    
 	    }    		
    	}
    }
    else if (dependee != null)
    {    	
    	// Text dependees are tested by their current text and radio buttons by their selection as
    	// a Boolean. When the trigger does not hold, or the dependee is another type, the value
    	// passes unchecked.
    	if (dependee instanceof JTextComponent)
    	{
    		 String conditional = ((JTextComponent) dependee).getText(); 
    		 if (depCondition.evaluate(conditional))
    		 {	 
    			 if (conditionList != null)
    		    	 {
    			     Iterator iter = conditionList.iterator();
    			     while (iter.hasNext())
    			     {	
    			    	 Condition condition = (Condition) iter.next();
    			    	 if (!condition.evaluate(obj))
    			    	 {	
    			    		 message = condition.getMessage();
    			    		 return false;
    			    	 }    
    			     }    		
    		    	 }
    		 }	 
    	}
    	else if (dependee instanceof JRadioButton)
    	{	
    		 Boolean conditional = new Boolean(((JRadioButton) dependee).isSelected()); 
    		 if (depCondition.evaluate(conditional))
    		 {	 
    			 if (conditionList != null)
    		    	 {
    			     Iterator iter = conditionList.iterator();
    			     while (iter.hasNext())
    			     {	
    			    	 Condition condition = (Condition) iter.next();
    			    	 if (!condition.evaluate(obj))
    			    	 {	
    			    		 message = condition.getMessage();
    			    		 return false;
    			    	 }    
    			     }    		
    		    	 }
    		 }	 
    	}
    }	
    else
    {    	
    	if (conditionList != null)
    	{
    	    // Optional branch: null or exactly "" passes without checks, while whitespace-only
    	    // text still reaches the conditions.
    	    if (obj == null || obj.equals("")) return true;	
    	    Iterator iter = conditionList.iterator();
    	    while (iter.hasNext())
    	    {	
    		Condition condition = (Condition) iter.next();
    		if (!condition.evaluate(obj))
    		{	
    			message = condition.getMessage();
    			return false;
    		}    
    	    }    		
    	}
    }
    return true;
}

/**
 * Builds a condition labelled with the validator's own label. Unlike the three-argument form it
 * has no NOTEMPTY case, and returns null for that and for unknown types.
 */
public Condition createCondition(int depCondType, Object depValue)
{
    if (depCondType == Condition.EQUAL)
    	return new Equal(depValue, label);
    else if (depCondType == Condition.LESSTHAN)
    	return new LessThan(depValue, label);
    else if (depCondType == Condition.GREATERTHAN)
        return new GreaterThan(depValue, label);
    else
        return null;
}    	

/**
 * Adopts the argument as the validator's label only if none is set yet, but always labels the new
 * condition with the argument.
 */
public Condition createCondition(int depCondType, Object depValue, String label)
{
	if (this.label == null)
	{	
	    this.label = label;
	}	
	    
    if (depCondType == Condition.EQUAL)
    	return new Equal(depValue, label);
    else if (depCondType == Condition.LESSTHAN)
    	return new LessThan(depValue, label);
    else if (depCondType == Condition.GREATERTHAN)
        return new GreaterThan(depValue, label);
    else if (depCondType == Condition.NOTEMPTY)
        return new NotEmpty(label);
    else
        return null;
}    	
	
public String getMessage()
{
    return message;  
}	

/**
 * Base for the checks a Validator holds. type holds one of the constants below, and msg is the
 * text the Validator reports when evaluate returns false.
 */
public abstract static class Condition
{
    public static final int GREATERTHAN = 0; 
    public static final int LESSTHAN = 1; 
    public static final int EQUAL = 2; 
    public static final int EMPTY = 3; 
    public static final int NOTEMPTY = 4; 

    
    int type = -1;
    String msg;
    String label;
    
    abstract boolean evaluate(Object obj); 
    
    public int getType()
    {
	return type;
    }	
    
    public String getMessage()
    {
	return msg;
    }	
}

class Equal extends Condition
{
    Object dependentValue;
 
    public Equal(Object dependentValue, String label)
    {
        this.dependentValue = dependentValue;
	this.label = label;
        this.type = EQUAL;
        this.msg = this.label + " is not equal to " + this.dependentValue; 
    }
    
    public boolean evaluate(Object value)
    {
        // The value is parsed into the type of dependentValue, so a non-numeric value against a
        // number does not match. Unknown types always match.
        try
        {
        // Example: bound BigDecimal 10 and value "10.00" compare equal, because
        // BigDecimal.compareTo ignores scale.
        if (dependentValue instanceof java.math.BigDecimal)
            return ((BigDecimal)dependentValue).compareTo(new BigDecimal(value.toString())) == 0;
        else if (dependentValue instanceof Integer)
            return ((Integer)dependentValue).compareTo(Integer.valueOf(value.toString())) == 0;
        else if (dependentValue instanceof Long)
            return ((Long)dependentValue).compareTo(Long.valueOf(value.toString())) == 0;
        else if (dependentValue instanceof Double)
            return ((Double)dependentValue).compareTo(Double.valueOf(value.toString())) == 0;
        else if (dependentValue instanceof Float)
            return ((Float)dependentValue).compareTo(Float.valueOf(value.toString())) == 0;
        else if (dependentValue instanceof String)
            return ((String)dependentValue).compareTo((String)value) == 0;
        else if (dependentValue instanceof Boolean)
            return ((Boolean)dependentValue).booleanValue() == ((Boolean)value).booleanValue();
        else
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }    
}

class GreaterThan extends Condition
{
    Object dependentValue;
 
    public GreaterThan(Object dependentValue, String label)
    {
        this.label = label;
        this.dependentValue = dependentValue;
        this.type = GREATERTHAN;
        this.msg = this.label + " must be greater than  " + this.dependentValue; 
    }

    /**
     * Passes when the value is greater than the bound. With bound Integer 5, value "7" gives
     * 5.compareTo(7) = -1, so true, while "5" or "3" fail. Text that does not parse fails, and
     * bounds of other types always pass.
     */
    public boolean evaluate(Object value)
    {
        try
        {
        if (dependentValue instanceof java.math.BigDecimal)
            return ((BigDecimal)dependentValue).compareTo(new BigDecimal(value.toString())) == -1;
        else if (dependentValue instanceof Integer)
            return ((Integer)dependentValue).compareTo(Integer.valueOf(value.toString())) == -1;
        else if (dependentValue instanceof Long)
            return ((Long)dependentValue).compareTo(Long.valueOf(value.toString())) == -1;
        else if (dependentValue instanceof Double)
            return ((Double)dependentValue).compareTo(Double.valueOf(value.toString())) == -1;
        else if (dependentValue instanceof Float)
            return ((Float)dependentValue).compareTo(Float.valueOf(value.toString())) == -1;
        else
            return true;        
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

}

class LessThan extends Condition
{
    Object dependentValue;
 
    public LessThan(Object dependentValue, String label)
    {
	this.label = label;
        this.dependentValue = dependentValue;
        this.type = LESSTHAN;
        this.msg = this.label + " is greater than or equal to value " + this.dependentValue; 
    }
    
    /**
     * Passes when the value is below the bound, since bound.compareTo(value) must be 1. Bound 10
     * with value "3" passes and "10" fails, which is the case the message describes. Unparseable
     * text fails, and bounds of other types pass.
     */
    public boolean evaluate(Object value)
    {
        try
        {
        if (dependentValue instanceof java.math.BigDecimal)
            return ((BigDecimal)dependentValue).compareTo(new BigDecimal(value.toString())) == 1;
        else if (dependentValue instanceof Integer)
            return ((Integer)dependentValue).compareTo(Integer.valueOf(value.toString())) == 1;
        else if (dependentValue instanceof Long)
            return ((Long)dependentValue).compareTo(Long.valueOf(value.toString())) == 1;
        else if (dependentValue instanceof Double)
            return ((Double)dependentValue).compareTo(Double.valueOf(value.toString())) == 1;
        else if (dependentValue instanceof Float)
            return ((Float)dependentValue).compareTo(Float.valueOf(value.toString())) == 1;
        else
            return true;        
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
 
}

class NotEmpty extends Condition
{
    public NotEmpty(String label)
    {
	this.label = label;
        this.type = EMPTY;
        this.msg = this.label + " must not be empty";
    }

    /**
     * Fails on null and on text that is empty after trimming, so "  " fails and " a " passes.
     */
    public boolean evaluate(Object value)
    {
       if (value != null) 
       {	   
           if ((value.toString().trim()).equals(""))
               return false;
       }   
       else
   	   return false;

       return true;
    }
}


}
