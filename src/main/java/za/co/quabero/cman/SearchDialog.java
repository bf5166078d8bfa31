/*
 * A modal dialog that finds text, ignoring case, in the report text area of a CM2900 window and
 * selects the match. The constructor swaps in CM2900's text area, page fields, page buttons and
 * line store, so each move shows in the main window. The key, OK, up and down handlers each set
 * btnPressed and the start offset cp, then call performSearch. performSearch searches the shown
 * text and starts a SearchThread when nothing is found there, or when a new search spans several
 * pages. txtChng decides whether a search restarts at offset 0 or continues past the caret.
 */
package za.co.quabero.cman;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

/**

@See:	 CM2900.java

**************************************************/
public class SearchDialog extends SBDialog {
    CM2900 cm2900;
    /**
     * performSearch and both close handlers stop this thread before replacing it or leaving the
     * dialog.
     */
    SearchThread st;
    java.util.Vector vTextArea=new java.util.Vector(100,100);
    Panel panel1 = new Panel();
    SBLabel lblSearchFor = new SBLabel();
    SBTextField txfSearch=new SBTextField();
    SBTextField txfPgNo=new SBTextField();
    SBTextField txfPgOf=new SBTextField();
    JTextArea txaRptDtl=new JTextArea();
    BasicArrowButton btnUp = new BasicArrowButton(BasicArrowButton.NORTH);
    BasicArrowButton btnDn = new BasicArrowButton(BasicArrowButton.SOUTH);
    SBButton btnOK = new SBButton();
    SBButton btnCan = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnPrevPgDtl=new SBButton();
    SBButton btnNextPgDtl=new SBButton();
    int cp;
    int indx;
    /**
     * True when the search text differs from the last one searched, so OK or Enter restarts at
     * offset 0; it starts true so the first search is fresh.
     */
    boolean txtChng=true;
    boolean hasError  = false;
    /**
     * Holds "OK", "UP" or "DOWN". performSearch compares it with ==, which matches because every
     * assignment in this class uses one of these literals and string literals are interned.
     */
    String btnPressed;
    String searchStr=" ";

    SBBevelPanel bvpSearch = new SBBevelPanel();
    SBXYLayout xyBvpSearch = new SBXYLayout();
    SBXYLayout xYLayout1 = new SBXYLayout();

    public SearchDialog(JFrame owner,CM2900 cm2900)    {
        super(owner,"Search",true);
        this.cm2900=cm2900;
        // These replace the components created above with CM2900's own, so selections and page
        // changes act on the main window.
        this.txaRptDtl=cm2900.txaRptDtl;
        this.btnNextPgDtl=cm2900.btnNextPgDtl;
        this.btnPrevPgDtl=cm2900.btnPrevPgDtl;
        this.vTextArea=cm2900.vTextArea;
        this.txfPgNo=cm2900.txfPgNo;
        this.txfPgOf=cm2900.txfPgOf;
	        try {
            jbInit();
	        }
	        catch(Exception e) {
            e.printStackTrace();
        }

        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }//end constructor

    private void jbInit() throws Exception{
	        this.setResizable(false);
        txfSearch.addKeyListener(new SDtxfSearch_keyAdapter(this));
        lblSearchFor.setText("Search For");
        btnUp.addActionListener(new SDBtnUp_actionAdapter(this));
        btnDn.addActionListener(new SDBtnDn_actionAdapter(this));
        btnOK.setText("OK");
        btnOK.addActionListener(new SDBtnOK_actionAdapter(this));
        btnCan.setText("Cancel");
        btnCan.addActionListener(new SDBtnCancel_actionAdapter(this));
        btnHelp.setText("Help");
        btnHelp.addActionListener(new SDBtnHelp_actionAdapter(this));

        xyBvpSearch.setWidth(236);
        xyBvpSearch.setHeight(110);

        xYLayout1.setWidth(236);
        xYLayout1.setHeight(110);

        bvpSearch.setBackground(Color.white);
        bvpSearch.setLayout(xyBvpSearch);
        bvpSearch.add(lblSearchFor, new SBXYConstraints(52, 10, 92, 17));
        bvpSearch.add(txfSearch, new SBXYConstraints(52, 30, 191,20));
        bvpSearch.add(btnUp, new SBXYConstraints(250, 20, 16, 14));
        bvpSearch.add(btnDn, new SBXYConstraints(250, 36, 16, 14));
        bvpSearch.add(btnOK, new SBXYConstraints(5, 70, 90, 20));
        bvpSearch.add(btnCan, new SBXYConstraints(105, 70, 90, 20));
        bvpSearch.add(btnHelp, new SBXYConstraints(205, 70, 90, 20));

        panel1.setSize(new Dimension(335, 110));
        panel1.setLayout(xYLayout1);
        panel1.add(bvpSearch, new SBXYConstraints(-1, 1, 335, 110));

        addWindowListener(new this_windowAdapter(this));
        Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
        int x = xyBvpSearch.getWidth();
        int y = xyBvpSearch.getHeight();
	        setLocation((dim.width - x)/2,(dim.height - y)/2);
        // searchStr is copied in and then cleared at once, so the field opens empty while CM2900
        // keeps the last text.
        txfSearch.setText(cm2900.searchStr);

	        txfSearch.setText("");
	        txfSearch.requestFocus();


    }//end jbInit
  void this_windowClosing(WindowEvent e) {
            // activeCount is Thread's static count of live threads in the caller's group, which
            // includes the caller, so stopSearchThread runs whenever st is set.
            if(st!=null)
                if(st.activeCount()>0)
                    st.stopSearchThread();
            this.dispose();
  }//end this_windowClosing

  void SDtxfSearch_keyReleased(KeyEvent e){
            // Once any edit makes the text differ from the last search, txtChng stays true until a
            // fresh OK search clears it, even if the edit is undone.
            if(!searchStr.equals(txfSearch.getText()))
	                txtChng=true;
            if(e.getKeyCode()==KeyEvent.VK_ENTER){
	                btnPressed="OK";
	                searchStr=txfSearch.getText();
	                if(txtChng){
                        // txfPgOf must hold an integer or parseInt throws. On a report of several
                        // pages, a changed text puts "2" in the page field and runs CM2900's
                        // previous-page handler before cp resets to 0.
                        if(Integer.parseInt(txfPgOf.getText())>1){
		                     txfPgNo.setText("2");
	                         cm2900.btnPrevPgDtl_actionPerformed(new ActionEvent(
	                                            btnPrevPgDtl,ActionEvent.ACTION_PERFORMED,"Prev"),
										            txfPgNo,txfPgOf,false);
		                }
		                cp=0;
	                }
	                else
		                cp=txaRptDtl.getCaretPosition()+1;
	                performSearch();
            }
    }

    void SDBtnUp_actionPerformed(ActionEvent e){
            btnPressed="UP";
            txtChng=true;
            // Backward search skips the current match. For example, with the caret at 50 after a
            // selected "ABC" that began at 47, cp is 50-3-1=46, and lastIndexOf finds the nearest
            // match starting at or before 46.
            cp=txaRptDtl.getCaretPosition()-txfSearch.getText().length()-1;
            performSearch();
    }

    void SDBtnDn_actionPerformed(ActionEvent e){
            btnPressed="DOWN";
            txtChng=true;
            // After a selected match the caret sits at its end, e.g. 50 for "ABC" at 47, so the
            // forward scan starts at 51.
            cp=txaRptDtl.getCaretPosition()+1;
            performSearch();
    }

    void SDBtnOK_actionPerformed(ActionEvent e){
            btnPressed="OK";
            if(txtChng){
                if(Integer.parseInt(txfPgOf.getText())>1){
	                   	 	txfPgNo.setText("2");
                        cm2900.btnPrevPgDtl_actionPerformed(e,
        						        txfPgNo,txfPgOf,false);
		                }
		                cp=0;
	        }
	        else
		                cp=txaRptDtl.getCaretPosition()+1;
	        performSearch();
        }

	void SDBtnCancel_actionPerformed(ActionEvent e){
		            if(st!=null)
		                if(st.activeCount()>0)
		                	st.stopSearchThread();
		            Session.showStatusMsg("");
		            // Hides the highlight left in CM2900's text area, which outlives this dialog.
		            txaRptDtl.getCaret().setSelectionVisible(false);
	              	this.dispose();
    }

    void SDBtnHelp_actionPerformed(ActionEvent e){
            SBHelp.openHelpURL("Account_Management"+Session.getHostFileSeparator()+"search.html");
    }

    void performSearch(){
		            cm2900.searchStr=txfSearch.getText();
		            // Empty or all-space text is refused with a status message and no search runs,
		            // though it was already saved in CM2900.
		            if(txfSearch.getText().trim().length()<1){
			                Session.showStatusMsg("Spaces/Null values not allowed");
		            }
		            else{
			                Session.showStatusMsg("");
			            // Only UP reaches this branch. lastIndexOf returns -1 for a negative cp,
			            // which happens near the top of the text, and that -1 hands over to the
			            // thread.
			            if(btnPressed!="DOWN" && btnPressed!="OK")
				                    indx=txaRptDtl.getText().toUpperCase().lastIndexOf(
				                            		txfSearch.getText().toUpperCase(),cp);
			            else if((btnPressed=="OK") && (txtChng)
			                    && (btnNextPgDtl.isEnabled() || Integer.parseInt(txfPgOf.getText())>1))
			                    // the report spans several pages: let the search thread handle it
			                    indx=-1;
			            else{
				                    // Both sides are upper-cased so case is ignored; a fresh OK
				                    // clears txtChng so the next OK continues past this match.
				                    indx=txaRptDtl.getText().toUpperCase().indexOf(
			                            		txfSearch.getText().toUpperCase(),cp);
		                    if(btnPressed=="OK" && txtChng)
		                        txtChng=false;
			            }
			            // When nothing is found in the shown text, any running thread is stopped
			            // and a new SearchThread is started with this dialog.
			            if(indx==-1){
				                  if(st!=null)
				                      if(st.activeCount()>0)
				                          st.stopSearchThread();
				                  st=new SearchThread();
			                	st.start(this);
			                	if(btnPressed=="OK" && txtChng)
				                        txtChng=false;
		            }
			            else{
				                // The selection is made visible again because Cancel hides it; it
				                // covers the search text's length from indx.
				                txaRptDtl.getCaret().setSelectionVisible(true);
				                txaRptDtl.setSelectionStart(indx);
				            txaRptDtl.setSelectionEnd(indx+txfSearch.getText().length());
				                Session.showStatusMsg("");
		            }
            }
    }
}
