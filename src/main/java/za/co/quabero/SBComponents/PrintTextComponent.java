/*
 * Holds one printable entry: a label, plus either a single text label or a Vector of lines, and a
 * size value. All of these are set by a constructor and only read back through getters.
 */
package za.co.quabero.SBComponents;

import java.util.Vector;

public class PrintTextComponent

{

    private SBPrintLabel label = new SBPrintLabel("");

    private SBPrintLabel text = new SBPrintLabel("");

    private Vector lines = new Vector();

    private int size = 0;

    

    public PrintTextComponent(SBPrintLabel label, SBPrintLabel text, int size){

        this.label = label;

        this.text = text;

        this.size = size;

    }

    

    public PrintTextComponent(SBPrintLabel label, Vector lines, int size){

        this.label = label;

        this.lines = lines;

        this.size = size;

    }

    

    /**
     * Only the label is set here; text stays an empty label, lines an empty Vector, and size 0.
     */
    public PrintTextComponent(SBPrintLabel label)

    {

        this.label = label;

    }

    

    public Vector getText()

    {

        return lines;

    }

    

    /**
     * The index is ignored; the single text label is always returned.
     */
    public SBPrintLabel getText(int i)

    {

        return text;

    }

    

    public SBPrintLabel getLabel()

    {

        return label;

    }

    

    public int getSize()

    {

        return size;

    }

    

}
