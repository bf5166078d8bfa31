/*
 * Builds a printable message report as a fixed-layout panel. The top block shows the session user
 * and operator plus group, date, priority and subject from the model. Below it, entries from the
 * view's print info are placed by their position in the list. The constructor stores the model and
 * view before calling jbInit, which calls setLabels, so both are in place when the page is built.
 * currRow is shared by every placement step: it gives the row for the next label, and its final
 * value becomes the report end.
 */
package za.co.quabero.mymsg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintLine;
import za.co.quabero.SBComponents.SBPrintTextAreaControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;

public class MyMsgReport extends PrintPanelTemplate{

  //Labels
  private SBPrintLabel lblUser = new SBPrintLabel();
  private SBPrintLabel lblOperator = new SBPrintLabel();
  private SBPrintLabel lblGroup = new SBPrintLabel();
  private SBPrintLabel lblDate = new SBPrintLabel();
  private SBPrintLabel lblPriority = new SBPrintLabel();
  private SBPrintLabel lblSubject = new SBPrintLabel();
  private SBPrintLabel lblMessage = new SBPrintLabel();
  private SBPrintLabel lblQuestions = new SBPrintLabel();
  private SBPrintLabel lblComments = new SBPrintLabel();
  //Text
  private SBPrintLabel txfUser = new SBPrintLabel();
  private SBPrintLabel txfOperator = new SBPrintLabel();
  private SBPrintLabel txfGroup = new SBPrintLabel();
  private SBPrintLabel txfDate = new SBPrintLabel();
  private SBPrintLabel txfPriority = new SBPrintLabel();
  private SBPrintLabel txfSubject = new SBPrintLabel();
  //Borders
  private SBPrintLine titleBorder = new SBPrintLine(11,93,789,93);
  private SBPrintLine brdrVDate = new SBPrintLine(15,142,75,142);
  private SBPrintLine brdrDesc = new SBPrintLine(95,142,270,142);
  private SBPrintLine brdrRate = new SBPrintLine(280,142,340,142);
  private SBPrintLine brdrDays = new SBPrintLine(345,142,395,142);
  private SBPrintLine brdrAmt = new SBPrintLine(400,142,500,142);
  private SBPrintLine brdrIntrst = new SBPrintLine(510,142,630,142);
  private SBPrintLine brdrBal = new SBPrintLine(640,142,778,142);
  private SBPrintBorder underLine = new SBPrintBorder();

  //variables
  private String header = "";
  /**
   * Next free vertical position in pixels. It starts at 220 under the header block, moves down 12
   * per printed line, and its final value marks where the report ends.
   */
  private int currRow;

  private MyMsgReadModeller model;
  private MyMsgReadView view;
  private MyMsgReadModel readModel;

  /**
   * Fields are assigned before jbInit because setLabels reads model, view and header while laying
   * out the page.
   */
  public MyMsgReport(MyMsgReadModeller model, MyMsgReadView view, String header) {
    this.header = header;
    this.model = model;
    this.view = view;
    jbInit();
  }

  /**
   * With a null layout every child is placed by its explicit bounds, so the page has a fixed size
   * of 560 by 810 and starts at page number 1.
   */
  public void jbInit(){
    this.setLayout(null);
    this.setBackground(Color.white);
    setSubHeader(header);
    setLabels();
    setPageNo(1);
    this.setSize(new Dimension(560, 810));
    this.setVisible(true);
  }

  public void setLabels() {
    //Set font
     lblUser.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblOperator.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblGroup.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblDate.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblPriority.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblSubject.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblMessage.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblQuestions.setFont(new java.awt.Font("Helvetica", 0, 8));
     lblComments.setFont(new java.awt.Font("Helvetica", 0, 8));

     lblUser.setText("User ID:");
     lblOperator.setText("Operator ID:");
     lblGroup.setText("Group:");
     lblDate.setText("Date Message Sent:");
     lblPriority.setText("Priority:");
     lblSubject.setText("Subject:");
     lblMessage.setText("Message:");
     lblQuestions.setText("Response:");
     lblComments.setText("Comments:");

     lblUser.setBounds(new Rectangle(20, 80, 60, 17));//User
     lblOperator.setBounds(new Rectangle(20, 100, 60, 17));//Opertor
     lblGroup.setBounds(new Rectangle(20, 120, 120, 17));//Group
     lblDate.setBounds(new Rectangle(20, 140, 140, 17));//Date
     lblPriority.setBounds(new Rectangle(20, 160, 60, 17));//Pryt
     lblSubject.setBounds(new Rectangle(20, 180, 60, 17));//Sub
     lblMessage.setBounds(new Rectangle(20, 220, 60, 17));//msg
     // The Response and Comments labels start at 220 only as placeholders; each is moved to the
     // current row when it is first added below.
     lblQuestions.setBounds(new Rectangle(20, 220, 60, 17));//qstn
     lblComments.setBounds(new Rectangle(20, 220, 60, 17));//comm

     //Set font
     txfUser.setFont(new java.awt.Font("Helvetica", 0, 8));
     txfOperator.setFont(new java.awt.Font("Helvetica", 0, 8));
     txfGroup.setFont(new java.awt.Font("Helvetica", 0, 8));
     txfDate.setFont(new java.awt.Font("Helvetica", 0, 8));
     txfPriority.setFont(new java.awt.Font("Helvetica", 0, 8));
     txfSubject.setFont(new java.awt.Font("Helvetica", 0, 8));

     txfUser.setBounds(new Rectangle(120, 80, 80, 17));//User
     txfOperator.setBounds(new Rectangle(120, 100, 80, 17));//Opertor
     txfGroup.setBounds(new Rectangle(120, 120, 120, 17));//Group
     txfDate.setBounds(new Rectangle(120, 140, 140, 17));//Date
     txfPriority.setBounds(new Rectangle(120, 160, 300, 17));//Pryt
     txfSubject.setBounds(new Rectangle(120, 180, 300, 17));//Sub

     // User and operator come from the session user, and the other values come from the model.
     txfUser.setText(SBUser.getUser());
     txfOperator.setText(SBUser.getOperID());
     txfGroup.setText(model.getGroup());
     txfDate.setText(model.getDate());
     txfPriority.setText(model.getPriority());
     txfSubject.setText(model.getSubject());

     underLine.setBounds(11,200,590,1);
     underLine.setLayout(null);

     this.add(txfUser, null);
     this.add(txfOperator, null);
     this.add(txfGroup, null);
     this.add(txfDate, null);
     this.add(txfPriority, null);
     this.add(txfSubject, null);

     this.add(lblUser, null);
     this.add(lblOperator, null);
     this.add(lblGroup, null);
     this.add(lblDate, null);
     this.add(lblPriority, null);
     this.add(lblSubject, null);
     this.add(lblMessage, null);
     this.add(underLine, null);
     // Rows from the print info start at 220, the same row as the Message label, so the first
     // message line sits beside it.
     currRow = 220;

     SBPrintLabel[] sbPrintLabel = new SBPrintLabel[0];
     // Holds up to five response rows by slot (index minus 11), so later entries can append to the
     // matching row; slots for empty responses stay null.
     SBPrintLabel[] responseLabel = new SBPrintLabel[5];
     SBPrintLabel[] sbPrintLabelB = new SBPrintLabel[0];
     SBPrintLabel[] sbPrintLabelC = new SBPrintLabel[0];
     SBPrintTextAreaControl txtCtrl = new SBPrintTextAreaControl();
     Vector v = new Vector();
     Vector printInfo = view.getPrintInfo();
     Iterator i = printInfo.iterator();
     String comment = "";

     StringBuffer sb = new StringBuffer();
     // Records the components already on the panel. Response and Comments are not among them yet,
     // so each is added at most once, at the row where its first non-empty entry appears.
     HashSet chk = new HashSet(this.getComponents().length);

     for(int x = 0 ; x < this.getComponents().length ; x++){
       chk.add(this.getComponents()[x]);
     }

     // Entries are read by position: 0 is skipped, 1 to 10 are message lines, 11 to 15 are
     // responses, 16 to 20 are text appended to responses 11 to 15, and 21 onward are comments.
     // Every entry is cast to String.
     for(int y = 0 ; y < printInfo.size() ; y++){
       String obj = (String)i.next();

       if(y == 0){
         //First entry is not printed
       }else if(y < 11){
         if(obj.length() > 0){
           SBPrintLabel printLabel = new SBPrintLabel();
           printLabel.setHorizontalAlignment(SwingConstants.LEFT);
           printLabel.setFont(new java.awt.Font("Helvetica", 0, 8));
           printLabel.setText(obj);
           printLabel.setBounds(new Rectangle(120,currRow,500,17));
           this.add(printLabel, null);
           // Each printed line moves down 12. For example, two non-empty message lines take
           // currRow from 220 to 244, and the gap after index 10 makes it 256.
           currRow += 12;
         }
         // An extra 12-pixel gap separates the message block from the responses, and it is added
         // even when all message lines were empty.
         if(y==10){currRow += 12;}
       }else if(y < 16){
         if(obj.length() > 0){
           //Check and insert label as required
           if(!chk.contains(lblQuestions)){
             chk.add(lblQuestions);
             lblQuestions.setBounds(new Rectangle(20, currRow, 500, 17));//Response
             this.add(lblQuestions);
           }
           //Add new line to array
           SBPrintLabel[] sbPrintLabelA = sbPrintLabel;
           // The array grows by one for each response line, copying the earlier labels into the
           // new array.
           sbPrintLabel = new SBPrintLabel[sbPrintLabel.length +1];
           sbPrintLabel[sbPrintLabelA.length] = new SBPrintLabel();
           System.arraycopy(sbPrintLabelA,0,sbPrintLabel,0,sbPrintLabelA.length);
           //Add line...
           sbPrintLabel[sbPrintLabelA.length].setHorizontalAlignment(SwingConstants.LEFT);
           sbPrintLabel[sbPrintLabelA.length].setFont(new java.awt.Font("Helvetica", 0, 8));
           sbPrintLabel[sbPrintLabelA.length].setText(obj);
           sbPrintLabel[sbPrintLabelA.length].setBounds(new Rectangle(120,currRow,500,17));

           this.add(sbPrintLabel[sbPrintLabelA.length], null);
           responseLabel[y-11] = sbPrintLabel[sbPrintLabelA.length];
           currRow += 12;
         }
         if(y==15){currRow += 12;}
       }else if(y < 21){
         //Append to the end of each response line...
         if(responseLabel[y-16] != null){
           String x = responseLabel[y-16].getText() + "  " + obj;
           responseLabel[y-16].setText(x);
         }
       }else if(y > 20){
         if(obj.length() > 0){
           //Check and insert label as required
           if(!chk.contains(lblComments)){
             chk.add(lblComments);
             lblComments.setBounds(new Rectangle(20, currRow, 500, 17));//Comments
             this.add(lblComments);
           }
           // Comment entries are joined with no separator.
           sb.append(obj);
         }
         // Comment text is wrapped and laid out only when index 23 is reached, and only if a
         // Comments label was added. Entries after 23 do not reach the page, and a list shorter
         // than 24 entries prints no comment text.
         if(y==23){
           if(chk.contains(lblComments)){
             //add text
             txtCtrl.setBounds(new Rectangle(120, currRow, 300, 12));
             txtCtrl.setWidth(80);
             txtCtrl.setText(new String(sb));
             // The text control returns its wrapped text as separate labels, and each one advances
             // currRow by 12 here.
             Vector ctrls = txtCtrl.setPrintLabels();

             for(int j = 0 ; j < ctrls.size() ; j++){
              this.add((SBPrintLabel)ctrls.get(j),null);
              currRow += 12;
             }
           }
         }
       }
     }

     // A 20-pixel margin follows the last row before that position is passed as the report end.
     currRow += 20;
     this.setEndOfReport(currRow);
  }
}
