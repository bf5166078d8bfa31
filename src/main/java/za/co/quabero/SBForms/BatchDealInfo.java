package za.co.quabero.SBForms;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Class BatchDealInfo - base class for drawing batch deal information
 *
 */
public abstract class BatchDealInfo implements PrintDrawer
{
	/**
	 * Variable dealInfo
	 */
	protected Vector dealInfo;

	/**
	 * Method drawOn
	 * @param panel JPanel
	 * @param x int
	 * @param y int
	 * @return PrintOffset 
	 * @throws EndOfPageException
	 */
    @Override
    public abstract PrintOffset drawOn(JPanel panel,int x,int y)
    throws EndOfPageException;
    
}
