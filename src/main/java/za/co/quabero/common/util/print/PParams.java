/*
 * Collects SBPrintParams objects for a print run in three parallel lists kept in insertion order:
 * the params themselves, their layout panels, and a 0 or 1 flag that tells text from grid
 * printing. addPrintParams also files each one under a role key in a hash table. Header and footer
 * hold one slot each, while templates and tables get numbered keys. Both add methods append to all
 * three lists together, so index i refers to the same element in each.
 */
package za.co.quabero.common.util.print;

import java.awt.print.Printable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class PParams  
{
  Vector vSBPP = new Vector(20, 5);
  Vector vPanels = new Vector(20, 5);
  Vector vID = new Vector(20, 5);
  public static final int TEXT = 0;
  public static final int GRID = 1;
  public static final String HEADER = "HEDR";
  public static final String FOOTER = "FOTR";
  public static final String TEMPLATE = "TMPL";
  public static final String TABLE = "TABL";
  Hashtable hash = null;
  /**
   * Numbered template and table keys in the order they were added; header and footer keys are not
   * recorded here.
   */
  Vector hashKeys = null;
  /**
   * Counters for the next numbered key; after n templates iTemplate equals n and the keys run from
   * TMPL0 to TMPL(n-1).
   */
  int iTemplate = 0;
  int iTable = 0;

  public PParams() {
    hash = new Hashtable();
    hashKeys = new Vector(10, 5);
  }

  public void addElement(SBPrintParams sbprintparams)  {
    sbprintparams.addToStringVector();
    vSBPP.addElement(sbprintparams);
    vPanels.addElement(sbprintparams.getLayoutPanel());

    // A flag of 1 matches GRID and 0 matches TEXT.
    if(sbprintparams.isGridPrinting())
      vID.addElement(new Integer(1));
    else
      vID.addElement(new Integer(0));
  }

  public void addPrintParams(String s, SBPrintParams sbprintparams)  {
    // Only the four role constants are accepted; any other string, including a numbered key such
    // as TMPL0, is rejected, and a null s throws NullPointerException from equals.
    if(!s.equals(HEADER) && !s.equals(FOOTER) && !s.equals(TEMPLATE) && !s.equals(TABLE))  {
      throw new IllegalArgumentException("Wrong arguments for addPrintParams");
    }
    // A second header or footer replaces the first in the hash, while both stay in the parallel
    // lists.
    if(s.equals(HEADER))
      hash.put(HEADER, sbprintparams);
    if(s.equals(FOOTER))
      hash.put(FOOTER, sbprintparams);
    if(s.equals(TEMPLATE))  {
      // Post-increment: the first template gets key TMPL0 and leaves iTemplate at 1.
      String s1 = "TMPL" + iTemplate++;
      hash.put(s1, sbprintparams);
      hashKeys.add(s1);
    }
    if(s.equals(TABLE))  {
      String s2 = "TABL" + iTable++;
      hash.put(s2, sbprintparams);
      hashKeys.add(s2);
    }
    sbprintparams.addToStringVector();
    vSBPP.addElement(sbprintparams);
    vPanels.addElement(sbprintparams.getLayoutPanel());
    if(sbprintparams.isGridPrinting())
      vID.addElement(new Integer(1));
    else
      vID.addElement(new Integer(0));
  }

  public Printable[] getPrintables()
  {
    vPanels.trimToSize();
    // Every layout panel must implement Printable, or copyInto throws ArrayStoreException.
    Printable aprintable[] = new Printable[vPanels.size()];
    vPanels.copyInto(aprintable);
    return aprintable;
  }

  public JPanel[] getLayoutPanels()
  {
    vPanels.trimToSize();
    JPanel ajpanel[] = new JPanel[vPanels.size()];
    vPanels.copyInto(ajpanel);
    return ajpanel;
  }

  SBPrintParams getPrintParams(int i)
  {
    return (SBPrintParams)vSBPP.get(i);
  }

  public Integer[] getID()
  {
    vID.trimToSize();
    Integer ainteger[] = new Integer[vID.size()];
    vID.copyInto(ainteger);
    // Returns null rather than an empty array when nothing has been added.
    return vID.size() != 0 ? ainteger : null;
  }

  public Vector getPrintParams()
  {
    vSBPP.trimToSize();
    // Returns the internal vector itself, so a caller's changes alter this object's list; returns
    // null when it is empty.
    return vSBPP.size() != 0 ? vSBPP : null;
  }

  public Object getHEADER()  {
    return hash.get(HEADER);
  }

  public int getNoOfTemplates()  {
    return iTemplate;
  }

  /**
   * i is zero-based; a value of getNoOfTemplates() or higher gives null.
   */
  public Object getTemplate(int i)  {
    String s = "TMPL" + i;
    return hash.get(s);

  }
  public int getNofTables()  {
    return iTable;
  }
  public Object getObject(String s)  {
    return hash.get(s);
  }

  public Vector getKeys()  {
    hashKeys.trimToSize();
    return hashKeys;
  }
}
