/*
 * Shows a modal search dialog over a JTable, with a combo of the table's visible columns and a
 * text field for the value. OK or Enter runs the search through JTDSLocator, which returns an
 * array of matching row indices. The first match is selected and scrolled into view, and the up
 * and down arrows step through the rest using iCurrRow as a cursor into that array. While the
 * dialog is open the table is held in single selection mode, and the saved mode is restored on
 * Cancel or window close. vColumn maps each combo position to a table column index, so it must
 * change in step with the combo.
 */
package za.co.quabero.SBComponents;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.session.Session;
import za.co.quabero.util.JTDSLocator;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

    public class JSBSearchDisplayGrid extends JDialog {
        SBLabel lblSearchColumn = new SBLabel();
        SBLabel lblSearchFor = new SBLabel();
        SBComboBox sBchcLocateOn = new SBComboBox();
        SBTextField valueToLocate = new SBTextField();
        SBButton btnOKInSG = new SBButton("OK");
        SBButton btnCANCEL = new SBButton("Cancel");
        /**
         * The table's selection mode, saved in jbInit and put back on Cancel or window close.
         */
        int selectionMode ;
        /**
         * Column name last acted on, compared on each combo item event so that resets happen only
         * on a real change.
         */
        String strPrevColName;
        protected JTable table;
        /**
         * Rows found by the last search, or null when nothing matched; iCurrRow indexes into this
         * array.
         */
        protected  Integer[] iLocatedVal;
        private int iCurrRow;
        BasicArrowButton  btnUP = new BasicArrowButton(BasicArrowButton.NORTH);
        BasicArrowButton  btnDOWN = new BasicArrowButton(BasicArrowButton.SOUTH);
        SBBevelPanel bvpSearch = new SBBevelPanel();
        SBButton btnHELP = new SBButton("Help");
        Checkbox cbxCASE = new Checkbox();
        /**
         * Table column index for each combo entry, by position: with column 1 hidden, combo
         * entries 0 and 1 hold column indices 0 and 2.
         */
        Vector vColumn = new Vector(30);
        
        /**
         * jbInit reads this.table, so the field is set first; an exception from jbInit is printed
         * and construction carries on.
         */
        public JSBSearchDisplayGrid(Frame appForm, JTable table) {
            super(appForm, "Search", true);
            try {
                this.table = table;
                jbInit();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            setSize(306, 200);
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(bvpSearch, BorderLayout.CENTER);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int dlgWidth = bvpSearch.getWidth();
            int dlgHeight = bvpSearch.getHeight();
            // Centres using the panel's 306 by 156 size set in jbInit, not the dialog's 306 by
            // 200; a 1024 by 768 screen gives location (359, 306).
            setLocation((screenSize.width - dlgWidth) / 2, (screenSize.height - dlgHeight) / 2);
            SbUiUtil.setAllComponentsToWhiteBg(this);
        }
        
        /**
         * Lays out the null-layout panel with absolute bounds, wires each control to its handler
         * method, fills the column combo and switches the table to single selection.
         */
        private void jbInit() throws Exception {
            bvpSearch.setBounds(new Rectangle(0, 0, 306, 156));
            bvpSearch.setSize(306, 156);
            setFont(new Font("Arial", 0, 12));
            sBchcLocateOn.setFont(new Font("Arial", 0, 12));
            valueToLocate.setFont(new Font("Arial", 0, 12));
           
            
            

            valueToLocate.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    valueToLocate_keyReleased(e);
                }
            });
            
            lblSearchColumn.setForeground(new Color(0,0,127));
            lblSearchColumn.setFont(new Font("Arial", 1, 12));
            lblSearchColumn.setText("Search Column");
            lblSearchFor.setFont(new Font("Arial", 1, 12));
            lblSearchFor.setForeground(new Color(0,0,127));
            lblSearchFor.setText("Search For");
            btnOKInSG.setForeground(new Color(0,0,127));
            btnOKInSG.setFont(new Font("Arial", 1, 12));
            btnOKInSG.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnOKInSG_actionPerformed(e);
                }
            });
            btnCANCEL.setForeground(new Color(0,0,127));
            btnCANCEL.setFont(new Font("Arial", 1, 12));
            
             btnUP.setMargin(new Insets(2, 2, 2, 2));
            btnUP.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnUP_actionPerformed(e);
                }
            });
            
             btnDOWN.setMargin(new Insets(2, 2, 2, 2));
            btnDOWN.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnDOWN_actionPerformed(e);
                }
              
            });
          
            btnHELP.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnHELP_actionPerformed(e);
                }
            });
            
            bvpSearch.setLayout(null);
            
            btnCANCEL.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnCANCEL_actionPerformed(e);
                }
            });
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    this_windowClosing(e);
                }
            });
            
            lblSearchFor.setBounds(52, 54, 92, 17);
            lblSearchColumn.setBounds(52, 7, 94, 20);
            sBchcLocateOn.setBounds(52, 28, 216, 20);
            valueToLocate.setBounds(52,73,191,20);
            
            btnOKInSG.setBounds(7, 120, 90, 20);
            btnCANCEL.setBounds(104, 120, 90, 20);
            btnHELP.setBounds(204, 120, 90, 20);
            
            btnUP.setBounds(251,69,16,14);
            btnDOWN.setBounds(251,85,16,14);
           
            bvpSearch.add(lblSearchFor, null);
            bvpSearch.add(lblSearchColumn, null);
            bvpSearch.add(sBchcLocateOn, null);
            bvpSearch.add(valueToLocate, null);
            bvpSearch.add(btnOKInSG, null);  
            bvpSearch.add(btnCANCEL, null);
            bvpSearch.add(btnHELP, null);  
            bvpSearch.add(btnDOWN, null);
            bvpSearch.add(btnUP, null);
           
            // Only visible columns (max width above 1) are offered for searching
            for( int i =0; i < table.getColumnCount(); i++) {
                // getColumn matches a column identifier against the column name; columns whose max
                // width is 0 or 1 are left out of both the combo and vColumn.
                if ( table.getColumn(table.getColumnName(i)).getMaxWidth() >1 ) {
                    vColumn.add(i);
                    sBchcLocateOn.addItem(table.getColumnName(i));
                }
            }
            
           sBchcLocateOn.setMaximumRowCount(3);
           
           sBchcLocateOn.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                sBchcLocateOn_itemStateChanged(e);
            }
        });
         
         // Seeds the previous name so that the first item event can tell whether the column really
         // changed.
         strPrevColName = (String)sBchcLocateOn.getSelectedItem(); 
         // The arrows stay disabled until a search finds more than one match.
         btnUP.setEnabled(false);
         btnDOWN.setEnabled(false);
            // Remember the table's selection mode and use single selection while searching
            selectionMode = table.getSelectionModel().getSelectionMode();
            table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            
            
        }
        
        /**
         * The text is trimmed before the check, so an entry of only spaces is refused with a
         * status message; the Enter path skips this check and relies on performSearch reporting no
         * match.
         */
        void btnOKInSG_actionPerformed(ActionEvent e) {
            String strSearchCol = valueToLocate.getText().trim();
            
            if (strSearchCol ==null || strSearchCol.equals("") ) {
                Session.showStatusMsg("Spaces/Null values not allowed");
                return;
            }
            Session.showStatusMsg("");
            performSearch();
            
        }
        
        /**
         * Restores the saved selection mode and clears the status line before closing.
         */
        void btnCANCEL_actionPerformed(ActionEvent e) {
            table.getSelectionModel().setSelectionMode(selectionMode);
            Session.showStatusMsg(" ");
            dispose();
        }
        
        
        /**
         * Closing from the window frame restores the selection mode like Cancel does, but leaves
         * the status message as it is.
         */
        void this_windowClosing(WindowEvent e) {
             table.getSelectionModel().setSelectionMode(selectionMode);
            dispose();
        }
        
        
        void valueToLocate_keyReleased(KeyEvent e) {
            
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                performSearch();
            }
        }
         /**
          * Maps the combo choice to a table column through vColumn and prepares the entered text.
          * It asks JTDSLocator for matching rows in that model column, then resets the arrows and
          * the cursor and shows the first match.
          */
         void performSearch() {
             ListSelectionModel selectionModel = table.getSelectionModel();
             Session.showStatusMsg("");
             String  strLocate;
             Object objLocate    ; 
             int colCount        = table.getColumnCount();
             int colSearch = sBchcLocateOn.getSelectedIndex();
             colSearch = ((Integer)vColumn.get(colSearch)).intValue();
          // Reads row 0 only to pick the trim rule; an empty table has no row 0 to read.
          objLocate = table.getRowCount() > 0 ? table.getValueAt(0,colSearch) : null;
          
            
                     
                JTDSLocator lct = new JTDSLocator();
                // The state is set to true just before it is read, so the first branch runs and
                // the flag passed to getLocation is true.
                cbxCASE.setState(true);
                if( cbxCASE.getState())
                {
                   // The character handed to SBUtils.LTRIM depends on row 0's value in the column:
                   // a space for a String, '0' for anything else.
                   if ( objLocate instanceof String )
                   {
                       strLocate = (SBUtils.LTRIM(valueToLocate.getText().trim(),' '));                       
                   }
                   else
                   strLocate = SBUtils.LTRIM(valueToLocate.getText().trim(),'0');                    
                   if (strLocate.equals("") && !valueToLocate.getText().trim().equals(""))
                       strLocate = "0";
                }                     
               else
               {
                     if(objLocate instanceof String)
                       strLocate = SBUtils.LTRIM((valueToLocate.getText().trim()).toUpperCase(),' ');
                     else
                   strLocate = SBUtils.LTRIM((valueToLocate.getText().trim()).toUpperCase(),'0');
               }
               // An all-zero entry on a non-string column is searched as "0"; an empty one is
               // reported as no match.
               if ( strLocate.equals("") || table.getRowCount() == 0)
               {
                     iLocatedVal=null;
               } 
               else
                   iLocatedVal = lct.getLocation(table.getModel(),table.convertColumnIndexToModel(colSearch),strLocate.toUpperCase(),cbxCASE.getState());
             
               // Every search resets the arrows and the cursor; only DOWN is turned back on, and
               // only when more than one row matched.
               btnUP.setEnabled(false);
               btnDOWN.setEnabled(false);
               iCurrRow=0;

               // The returned indices go straight to the table's selection model and to
               // displaySelectedRow.
               if(iLocatedVal != null)
                   {
                      if(iLocatedVal.length>1)
                      { btnDOWN.setEnabled(true);}
                       // In the single selection mode set in jbInit, adding an interval replaces
                       // the previous selection.
                       selectionModel.addSelectionInterval(iLocatedVal[0],iLocatedVal[0]); 
                       displaySelectedRow(iLocatedVal[0], table);
                   } else 
                       {
                           Session.showStatusMsg("No match found");               
                       } 
            
        }
    
        /**
         * Scrolls only when the row's top lies above the visible area or past the last fully
         * visible row start. It then puts the row at the top of the view, limited so the view does
         * not run past the table's end.
         */
        protected void displaySelectedRow(int selRow, final JTable table) {
            int height = table.getRowHeight();
            // Row position is taken from the table's own cell geometry.
            int newY = table.getCellRect(selRow, 0, true).y;
            if (table.getParent() instanceof JViewport) {
                JViewport vport = (JViewport) table.getParent();
                Point vpos = vport.getViewPosition();
                int vh = vport.getHeight();
                // Example: with 16-pixel rows and a 320-high viewport at y 0, lowerBound is 304.
                // Row 50, at y 800, is out of view, and in a 1600-high table maxY is 1280, so the
                // view moves to 800.
                int lowerBound = new Double(vpos.getY()).intValue() + vh - height;
                if ((newY < vpos.getY()) || (newY > lowerBound)) {
                    int maxY = this.table.getHeight() - vport.getHeight();
                    if (newY > maxY)
                        newY = maxY;
                    // x is set to 0, so horizontal scrolling goes back to the left edge whenever
                    // the view moves.
                    vport.setViewPosition(new Point(0, newY));
                    vport.repaint();
                }
            }
      }
        
        /**
         * Moves to the next match. DOWN turns off at the last index, and UP turns on when there is
         * more than one match. With 3 matches, two presses take iCurrRow from 0 to 1 to 2 and
         * disable DOWN on the second press.
         */
        void btnDOWN_actionPerformed(ActionEvent e) {
          
             ListSelectionModel selectionModel = table.getSelectionModel();
            iCurrRow++;
            if ( iLocatedVal.length>1)
              {
                btnUP.setEnabled(true);                
              }
            if( iCurrRow==(iLocatedVal.length-1))
                btnDOWN.setEnabled(false);
            else
             btnDOWN.setEnabled(true);
           selectionModel.addSelectionInterval(iLocatedVal[iCurrRow],iLocatedVal[iCurrRow]); 
             displaySelectedRow(iLocatedVal[iCurrRow], table);
        }
        
        void btnUP_actionPerformed(ActionEvent e) {
        
              ListSelectionModel selectionModel = table.getSelectionModel();
            iCurrRow--;
            // The condition comes down to iCurrRow > 0; at 0 or below, the cursor is clamped to 0
            // and UP is disabled.
            if (iCurrRow>=0 && iCurrRow!=0)
              btnUP.setEnabled(true);
            else
              {
                 iCurrRow=0; 
                 btnUP.setEnabled(false); 
              }
              // After any step back a later match exists, so DOWN is enabled again.
              btnDOWN.setEnabled(true);
             selectionModel.addSelectionInterval(iLocatedVal[iCurrRow],iLocatedVal[iCurrRow]); 
             displaySelectedRow(iLocatedVal[iCurrRow], table);
        }
        
        void btnHELP_actionPerformed(ActionEvent e) {
            // Builds a relative help path with the host's separator, for example
            // Account_Management/search.html where the separator is a slash.
            String sLocation = "Account_Management"+Session.getHostFileSeparator()+"search.html";
            SBHelp.openHelpURL(sLocation);
        }
        
        void sBchcLocateOn_itemStateChanged(ItemEvent e) {
            String strCurrColName = (String)sBchcLocateOn.getSelectedItem();
            
            // One combo change fires item events for both the old and the new entry; comparing
            // with strPrevColName makes the reset run once per change.
            if(!strCurrColName.equals(strPrevColName))
            {
                valueToLocate.setText("");
                btnUP.setEnabled(false);
                btnDOWN.setEnabled(false);
                strPrevColName = strCurrColName;
            }
        }
        
        /**
         * Removes an entry from the combo and its matching column index from vColumn.
         */
        public void removeSearchItem(String strItemToRemove) {
            for (int i = 0; i < vColumn.size(); i++) {
                // The column is found by name and only the first hit is removed, so vColumn stays
                // aligned with the combo entry dropped below. remove(i) with an int removes by
                // position, not by the Integer's value.
                if (table.getColumnName(((Integer)vColumn.get(i)).intValue()).equals(strItemToRemove)) {
                    vColumn.remove(i);
                    break;
                }
            }
            sBchcLocateOn.removeItem(strItemToRemove);
        }
        
    }
