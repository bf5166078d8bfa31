/*
 * A TreeControl that takes its items as one text block, one "level ß label" line per item. Each
 * level becomes leading tabs on its label, and the labels are passed on as an array.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.control.TreeControl;

import java.util.StringTokenizer;
import java.util.Vector;

public class SBTreeControl extends TreeControl
{
    
  /**
   * Each line holds "level ß label"; labels are indented with one tab per
   * level below the root.
   */
  public void setItems(String items)
  {  
  	double prevLevel= 0;
  	Vector nodes = new Vector(100,3);
  	StringTokenizer tokLine = new StringTokenizer(items,"\n");
   	while(tokLine.hasMoreTokens())
   	{ 		
   		StringTokenizer tokTabNode = new StringTokenizer(tokLine.nextToken(),"ß");
   		// The level is parsed as a double and cut to an int, so "2" and "2.0" both give 2. Level 1
   		// gets no tab and level 3 gets two. A line without a ß throws NoSuchElementException.
   		double level = new Double(tokTabNode.nextToken()).intValue();
   		String node = tokTabNode.nextToken();
		
   		int newLevel = (int) (level - 1);
   		if(newLevel==0)
   		{ 
   			nodes.add(node);
   		}
   		else 
   		{ 			
   			String tabString = "";
			for(int index=0; index<newLevel; index++){
				tabString = tabString + "\t";		
			}   

			nodes.add(tabString + node);
   		}
   	}
	String[] strLabels = new String[nodes.size()];
	for(int index=0; index<nodes.size(); index++){
	   strLabels[index] = (String)nodes.elementAt(index);
	}
 	setItems(strLabels);	
   }

	public void setItems(String[] items)
	{
		super.setItems(items);  
	}
	
  public void setRootColor(boolean bloomColor)
  {
  }
  
}
