/*
 * Lays out child views in a grid with a fixed number of columns, storing each child at cell number
 * row times column count plus column. Column widths and row heights are the largest child sizes
 * seen so far. A cell's origin is the sum of the earlier columns and rows plus gaps, and each
 * child is stretched to its cell through parentToChild. The parallel arrays grow on demand in
 * addChild and are read by updateCells, getCellRectangle and prefferedSize. When a fix flag is
 * set, a larger size from the parent adds the same amount to every column or row and lays out all
 * cells again.
 */
package za.co.quabero.print_frm.views;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.lang.reflect.Array;
import java.util.List;

import za.co.quabero.print_frm.utils.geom.Helper;
import za.co.quabero.print_frm.utils.layouts.view.PFLayoutView;
import za.co.quabero.print_frm.utils.templates.ui.HierarchyIF;

public class PFGridPrintView extends PFLayoutView 
{
    private int i_rows  ;
    /**
     * The fixed column count: it bounds col_no in addChild and turns a row and column into a cell
     * number.
     */
    private int i_cols ;
    
    /**
     * Holds the widest non-ignored child per column. getRow, getCol and getCellRectangle divide by
     * its length, not by i_cols, so it must reach i_cols before any row above zero is used.
     */
    private double[] maxColWidth = new double[0];
    private double[]  maxRowHeight =new double[0];
    /**
     * Holds children by cell number; empty cells are null and are skipped when laying out and
     * printing.
     */
    private PFLayoutView[] children =new PFLayoutView[0];
    private boolean[] ignoreWidth = new boolean[0];
    /**
     * hGap is added after each row height and vGap after each column width, in both
     * getCellRectangle and prefferedSize.
     */
    private double hGap =4 ;
    private double vGap =2 ;
    private boolean fixMaxWidth;
    private boolean fixMaxHeight;
    


    public PFGridPrintView(int rows, int cols) 
    {
        i_rows = rows;
        i_cols = cols;
    }
    
    public PFGridPrintView(int rows, int cols, int hgap, int vgap) 
    {
        i_rows = rows;
        i_cols = cols;
        hGap = hgap;
        vGap = vgap;
    }
    

    public void setFixMaxWidth(boolean fixMaxWidth) 
    {
        this.fixMaxWidth = fixMaxWidth;
    }

    public void setFixMaxHeight(boolean fixMaxHeight) 
    {
        this.fixMaxHeight = fixMaxHeight;
    }

    /**
     * Moves the grid and adds the values from translateX and translateY to each child's
     * coordinates, so the children move along with it.
     */
    public void setOrigin(double a_x, double a_y) 
    {
        double dx = translateX(a_x);
        double dy = translateY(a_y);
       
        x = a_x;
        y = a_y;
        for (int i = 0; i < children.length; i++) {
            if (children[i] != null)
                children[i].setOrigin(children[i].x + dx, children[i].y + dy);
        }
        
    }

    /**
     * Only reports an error with a stack trace and stores nothing, so children must be added
     * through the row and column overload.
     */
    public void addChild(HierarchyIF child) 
    {
        System.err.println("Not implemented yet.Instead use addChild(LayoutRectangle ,int,int ) method");
        (new Throwable()).printStackTrace();

    }

    /**
     * Returns a new array of the source's element type holding the old entries, with new slots
     * left as 0, false or null. Any source that is not double[] or boolean[] is treated as
     * PFLayoutView[]. newCapacity must be at least the old length, or System.arraycopy throws.
     */
    private Object ensureCapacity(Object source, int newCapacity) 
    {
        Object dest = null;
        Class type;
        if (source instanceof double[]) 
        {
            type=double.class;
        } else if (source instanceof boolean[]) {
            type=boolean.class;
        }else {  
             type=PFLayoutView.class;
        }
        dest=Array.newInstance(type,newCapacity);
        
        System.arraycopy(source, 0, dest, 0, Array.getLength(source));
        return dest;
        
    }

    /**
     * Only column indices of i_cols or more are rejected; rows are unbounded. Every array is grown before it
     * is indexed with index, col_no or row_no.
     */
    public void addChild(PFLayoutView child, int row_no, int col_no, boolean ignoreCell) throws Exception
    {
       if (col_no >= i_cols) 
       {
           throw new Exception("col vlaue can not be greater than ["+i_cols+"]");
       }
       // The cell number uses i_cols: with i_cols 3, row 1 and column 0 give cell 3.
       int index = getCellNo(row_no, col_no);
       // Rows above zero need maxColWidth at its full i_cols length before getRow and getCol run.
       // With i_cols 3 and only column 0 seen, cell 3 would otherwise map to row 3 instead of row
       // 1, column 0.
       if (  row_no > 0 && maxColWidth.length < i_cols )
       {
           maxColWidth = (double[])ensureCapacity(maxColWidth,i_cols);
       }
       if  (index >=  children.length)
       {
          children = (PFLayoutView[])ensureCapacity(children,index+1);
       }
       children[index] = child;
       
       // An ignored cell is flagged, and below its width is kept out of the column maximum. The
       // child is still stretched to the column width.
       if (ignoreCell )
       {
           if (ignoreWidth.length <= index) 
           {
               ignoreWidth = (boolean[])ensureCapacity(ignoreWidth, index+1);
           }
           ignoreWidth[index] = ignoreCell ;
       }
       
       if (maxColWidth.length <= col_no)
       {
          maxColWidth = (double[])ensureCapacity(maxColWidth, col_no+1);    
       }
       if (maxRowHeight.length <= row_no)
       {
           maxRowHeight = (double[])ensureCapacity(maxRowHeight, row_no+1);    
       }
       // Each child counts as the larger of its preferred size and its current size.
       double x_1 = x,
               y_1 = y,
               maxWidth = Math.max(child.prefferedSize().width,child.width),
               maxHeight = Math.max(child.prefferedSize().height,child.height);
        
       // Only a grown column or row makes every placed child move and resize; otherwise just the
       // new child is placed below.
       boolean 
             changed = false;
       if (maxColWidth[col_no] < maxWidth && !ignoreCell)
       {
          maxColWidth[col_no] = maxWidth;
          changed = true;
       }
       if (maxRowHeight[row_no] < maxHeight )
       {
          maxRowHeight[row_no] = maxHeight;
          changed = true;
       }
       // prefferedSize refreshes the preffSize field, which is then read, so the grid grows to at
       // least the sum of its cells and gaps.
       if (width < this.prefferedSize().getWidth())
       {
           setWidth(preffSize.getWidth());
       }
       if (height < this.prefferedSize().getHeight())
       {
           setHeight(preffSize.getHeight());
       }
       
       if (changed ) 
       {
           updateCells() ;
       }
       // The new child is positioned and sized even when updateCells has just done the same.
       Point2D rect = getCellRectangle(index);
        
       children[index].setOrigin(rect.getX(),rect.getY());
       Dimension dim = new Dimension();
       dim.setSize(maxColWidth[getCol(index)],maxRowHeight[getRow(index)]);
       children[index].parentToChild(dim);
       
       
    }
    /**
     * Moves each placed child to its cell origin and gives it the full cell size. This needs
     * maxColWidth to be non-empty, which holds once any child has been added.
     */
    private void updateCells() 
    {
        for (int i = 0; i < children.length; i++) 
        { 
            if (children[i] != null) 
            {
                Point2D rect = getCellRectangle(i);
                children[i].setOrigin(rect.getX(),rect.getY());
                Dimension dim = new Dimension();
                dim.setSize(maxColWidth[getCol(i)],maxRowHeight[getRow(i)]);
                children[i].parentToChild(dim);
            }
        }
        
    }

    private void addMaxRow(double height)
    {
        double[] _temp = maxRowHeight;
        maxRowHeight = new double[maxRowHeight.length+1];
        System.arraycopy(_temp, 0, maxRowHeight, 0, _temp.length);
        maxRowHeight[_temp.length] = height;
    }
    private void addMaxCol(double width)
    {
        double[] _temp = maxColWidth;
        maxColWidth = new double[maxColWidth.length+1];
        System.arraycopy(_temp, 0, maxColWidth, 0, _temp.length);
    
    }

    /**
     * Treats elements as a list of rows, each a list of views. It stretches every view of row
     * rowNo to the new height, then moves each later row down by the difference from
     * maxRowHeight[rowNo].
     */
    private void updateRowHeight(int rowNo, double height) 
    {
        List list = (List)elements.get(rowNo);
        double diff_height = height - maxRowHeight[rowNo];
        Dimension dim = new Dimension();
        // change the height of this row
        for ( int i = 0; i <  list.size(); i++ )  
        {
            PFLayoutView view = (PFLayoutView)list.get(i);
            dim.setSize(view.width,height );
            view.parentToChild(dim);
        }
        // move all following rows by the height difference
        for (int i = rowNo + 1; i < elements.size(); i++) {
            List itemList = (List)elements.get(i);
            for ( int j = 0; j <  itemList.size(); j++ ) 
            {
                PFLayoutView view = (PFLayoutView)itemList.get(j);
                view.setOrigin(view.x,view.y + diff_height);
            }
        }
        
    }
    /**
     * In every row of elements, stretches the view at colNo to the new width and shifts the views
     * after it by the difference from maxColWidth[colNo].
     */
    private void updateColWidth(int rowNo, int colNo, double width) 
    {
        double diff_width = width - maxColWidth[colNo];
        Dimension dim = new Dimension();
        // change the width of this column and move the following columns
        for (int i = 0; i < elements.size(); i++) 
        {
            List items = (List)elements.get(i);
            for ( int j = colNo; j <  items.size(); j++ ) 
            {
                PFLayoutView view = (PFLayoutView)items.get(j);
                if ( j == colNo)
                {
                    dim.setSize(width,view.height);
                    view.parentToChild(dim);
                }else {  
                   view.setOrigin( view.x + diff_width ,view.y);
                }    
            }
        }
    }

    /**
     * Works on a fresh Dimension, so the caller's Dimension is left unchanged; the side that is
     * not fixed keeps the grid's current size.
     */
    public void setMaxSize(Dimension size) 
    {
        Dimension dim = new Dimension();
        if (fixMaxWidth)
        {
            dim.setSize(size.getWidth() ,height);
            parentToChild(dim);
        }
        if (fixMaxHeight) 
        {
            dim.setSize(width ,size.getHeight());
            parentToChild(dim);
        }
    }

    /**
     * Prints the children in cell order, skipping empty cells.
     */
    public void print(Graphics g) 
    {
        for (int i = 0; i < children.length; i++) 
        { 
            PFLayoutView child = children[i];
            if (child != null) {
              child.print(g);  
            }
            
        }
    }

    private int getCellNo(int row_no, int col_no) 
    {
        return ( row_no )*i_cols + col_no ;
    }
    /**
     * getRow and getCol agree with getCellNo only while maxColWidth.length equals i_cols or the
     * cell is in row 0.
     */
    private int getRow(int cellno) 
    {
        return ( cellno )/maxColWidth.length ;   
    }

    private int getCol(int cellno) 
    {
        return ( cellno )%maxColWidth.length ;   
    }
    /**
     * Sums the earlier columns and rows. With column widths 50 and 30 and vGap 2, cell 3 is column
     * 1, row 1, at x plus 52 and y plus the first row height plus hGap. The result is a
     * java.awt.Point, so both coordinates are rounded to whole numbers.
     */
    private Point2D getCellRectangle(int cellno) 
    {
        int col = cellno % maxColWidth.length;
        int row = cellno / maxColWidth.length;
        double ox = x;
        double oy = y;
       
        for (int i = 0; i < col; i++) {
           ox += maxColWidth[i]+vGap; 
        }
        
       for (int i = 0; i < row; i++) {
           oy += maxRowHeight[i]+hGap; 
        }
       Point pt = new Point();
       pt.setLocation(ox,oy);
       return pt;   
    }

    public void processChild(HierarchyIF child) 
    {
    }

    /**
     * Expects a Dimension; with neither fix flag set, the offered size is ignored.
     */
    public void parentToChild(Object parent_size) 
    {
       Dimension dim = (Dimension)parent_size;
       if (fixMaxWidth)
       {
           resizeMaxWidth(dim.getWidth());
       }
       if (fixMaxHeight) 
       {
           resizeMaxHeight(dim.getHeight());
       }
    }

    /**
     * Does nothing when the grid is already wider than the offered width. Otherwise it adds the
     * value from Helper.getAverageAspect to every column, grows the grid to its preferred width
     * and lays out all cells again.
     */
    private void resizeMaxWidth(double added_width) 
    {
        if (width > added_width)
        {
            return;
        }
        double onceAspect = Helper.getAverageAspect(width + hGap, added_width,maxColWidth.length ) ;
        Dimension dim =new Dimension();
        for (int i = 0; i < maxColWidth.length; i++)
        {
            maxColWidth[i]+= onceAspect ;
        }
        if (width < this.prefferedSize().getWidth())
        {
            setWidth(preffSize.getWidth());
        }
        updateCells() ;
    }

    /**
     * Follows the same steps as resizeMaxWidth, applied to row heights.
     */
    private void resizeMaxHeight(double added_height) 
    {
        if (height > added_height)
        {
            return;
        }
        double onceAspect = Helper.getAverageAspect(height + vGap,added_height, maxRowHeight.length);
        
        for (int i = 0; i < maxRowHeight.length; i++) 
        {
            maxRowHeight[i] += onceAspect ;
        }
        if (height < this.prefferedSize().getHeight())
        {
            setHeight(preffSize.getHeight());
        }
        updateCells() ;
    }

    /**
     * Only logs, so a child's size change is not passed up to the grid.
     */
    public void childToParent(HierarchyIF child, Object child_size) 
    {
        System.out.println("[PFGridPrintView:childToParent(HierarchyIF, Object)] - Not implemented yet for dynamic child update");

    }

    /**
     * Sums each column width plus vGap and each row height plus hGap, trailing gap included:
     * columns of 50 and 30 with vGap 2 give 84. The result is the shared preffSize field, which
     * addChild and the resize methods read right after calling this.
     */
    public Dimension prefferedSize() 
    {
        double width = 0;
        for ( int i = 0; i < maxColWidth.length; i++) 
        { 
            width += maxColWidth[i] + vGap; 
        }
       double height = 0;
        for ( int i = 0; i < maxRowHeight.length; i++) 
        { 
           height += maxRowHeight[i] + hGap; 
        }
        preffSize.setSize(width,height);
        return preffSize;
    }
}
