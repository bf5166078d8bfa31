/*
 * Swing panel that shows one message's header, body, questions and comment box, and sends its
 * three buttons to a MyMsgReadViewCntrl set through setController. Construction lays out the fixed
 * parts from the model's date, priority and subject, and fetches the answer lines from the model
 * to keep for printing. setMessageText then fills the body from the lines it is given. Only when
 * question lines are present does it shrink the body pane and add the response and comment areas.
 * Comment text is capped at 210 characters while typing, and getQuestions and getComments hand the
 * reader's input back.
 */
package za.co.quabero.mymsg;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBScrollPane;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 *  View for reading a single "My Messages" message.
 */
public class MyMsgReadView extends SBPanel implements View
{

	private static final long serialVersionUID = 1L;
	private SBLabel lblHeading = new SBLabel();

    private SBLabel lblDate=new SBLabel("Date Sent :");
    private SBLabel lblPriority=new SBLabel("Priority :");
    private SBLabel lblSubject=new SBLabel("Subject :");
	private SBLabel lblMessage = new SBLabel("Message :");
    private SBLabel lblResponse = new SBLabel("Response :");
    private SBLabel lblComments = new SBLabel("Comments :");

	private SBLabel txfDate=new SBLabel();
    private SBLabel txfPriority=new SBLabel();
    private SBLabel txfSubject=new SBLabel();
	private SBLabel lblYesNo = new SBLabel("YES    NO");
 
	private SBButton btnPrint = new SBButton();
    private SBButton btnRead = new SBButton();
    private SBPanel responsePanel = new SBPanel();
    /**
     * Created by setMessageText only when the message has question lines; null otherwise.
     */
    private MyMsgQuestion[] questions;
    private SBScrollPane paneMsg = new SBScrollPane();
    private SBTextArea txaMsg = new SBTextArea();
    private SBTextArea txComment = new SBTextArea();
    private SBButton btnURL = new SBButton();
    private MyMsgReadViewCntrl myMsgReadCntrl;
    private String strMsg;
    private MyMsgReadModeller model;
	/**
	 * Answer lines fetched from the model during construction and returned by getPrintInfo.
	 */
	private Vector printInfo;
	Border border;

	private String commentErrorMessage = "Maximum length reached. Please e-mail longer comments";
	/**
	 * Set by keyPressed for the key about to be typed, so keyTyped can let backspace through at
	 * the comment limit.
	 */
	private boolean backspace;

	/**
	 * Uses absolute XY placement; setMessageText re-adds the message pane here with a smaller
	 * height when questions appear.
	 */
	JPanel midPanel = new JPanel();
    
    public MyMsgReadView( MyMsgReadModeller model )
    {
        // The model must be stored before jbInit, which reads its date, priority, subject and
        // answers; an exception in jbInit is only printed and leaves a partly built panel.
        this.model = model;
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public MyMsgQuestion[] getQuestions()
    {
		return questions;
    }

    public String getComments()
    {
        return txComment.getText();
    }


   public void setController(Controller controller)
   {
      myMsgReadCntrl = (MyMsgReadViewCntrl) controller;
   }

 private void jbInit() throws Exception 
  {		
	  this.border = BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(124, 124, 124),new Color(124, 124, 124),new Color(124, 124, 124),new Color(178, 178, 178));
	  this.paneMsg.setBorder(this.border);
	  this.paneMsg.setBackground(Color.WHITE);
	
	  this.setLayout(new BorderLayout());
	  this.lblHeading.setForeground(new Color(0,0,127));
        
      btnPrint.setText( "Print" );
      btnPrint.setPreferredSize( new Dimension(90,20) );
      btnPrint.addActionListener(new java.awt.event.ActionListener()
                                 {
          public void actionPerformed(ActionEvent e)
          {
             btnPrint_actionPerformed(e);
          }
      });
      btnRead.setPreferredSize( new Dimension(198,20) );
       btnRead.setEnabled(true);
       btnRead.setText( "I Have Read This Message" );
       btnRead.addActionListener(new java.awt.event.ActionListener()
                                 {
           public void actionPerformed(ActionEvent e)
           {
              btnRead_actionPerformed(e);
           }
       });
      btnURL.setPreferredSize( new Dimension(236,20) );
      btnURL.setText( "Click Here For More Information" );
      btnURL.addActionListener(new java.awt.event.ActionListener()
                                 {
          public void actionPerformed(ActionEvent e)
          {
             btnURL_actionPerformed(e);
          }
      });
      
      this.setBackground(Color.white);
      this.txfDate.setText(model.getDate());
      this.txfPriority.setText(model.getPriority());
      this.txfSubject.setText(model.getSubject());


	  //**************** Putting all together **************************** 
	  paneMsg.getViewport().setLayout( new XYLayout());
	  paneMsg.getViewport().setBackground( Color.white );
	  paneMsg.getViewport().add( txaMsg, new XYConstraints( 90, 115, 670, 285 ) );
	  
	  JPanel headerPanel = new JPanel();
	  headerPanel.add(lblHeading);
	  this.midPanel.setLayout( new XYLayout());
	  this.midPanel.add(txfDate,new XYConstraints(170,35,290,20));
	  this.midPanel.add(lblDate,new XYConstraints(90,35,90,20));

	  this.midPanel.add(lblPriority,new XYConstraints(90,60,90,20));
	  this.midPanel.add(txfPriority,new XYConstraints(170,60,340,20));

	  this.midPanel.add(lblSubject,new XYConstraints(90,83,90,20));
	  this.midPanel.add(txfSubject,new XYConstraints(170,83,616,20));

	  this.midPanel.add(this.paneMsg,new XYConstraints(90, 115, 670, 385));
	  JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
	  // Hidden until setMessageText receives a link other than NO HTML.
	  this.btnURL.setVisible(false);
      buttonPanel.add( btnURL );
	  buttonPanel.add( btnRead );
	  buttonPanel.add( btnPrint );
	  this.add(headerPanel,BorderLayout.NORTH);
	  JPanel centerPanel = new JPanel();
	  centerPanel.add(midPanel);
	  this.add(centerPanel,BorderLayout.CENTER);
	  this.add(buttonPanel,BorderLayout.PAGE_END);	
	  
	  try
	  {
		  // Sends a request to the middle tier while the panel is still being built; the returned
		  // lines are kept as printInfo.
		  Vector vMessage = model.getMessageAnswers();
		  
		  printInfo = vMessage;
		  
			
			for(int i = 0;i < vMessage.size();i++)
			{
				String strTmp = (String)vMessage.elementAt(i);
				
			}
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }

  }

   //**********************************************************************
    // event handlers for buttons                                                    //
    //**********************************************************************

    void btnRead_actionPerformed(ActionEvent e)
    {

		try
        {
            myMsgReadCntrl.readButtonPressed();
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }
    void btnPrint_actionPerformed(ActionEvent e)
    {
        myMsgReadCntrl.printButtonPressed();
    }
    void btnURL_actionPerformed(ActionEvent e)
    {
        myMsgReadCntrl.URLButtonPressed();
    }

    /**
     * This method is invoked when the focus is lost for the comment area.
     */
    public void txComment_focusLost(FocusEvent e)
    {
    }

    //**********************************************************************
    // end event handlers                                                    //
    //**********************************************************************

    public void dataChanged()
	{
	}

	public void setMessageText( Enumeration enumeration, String strURL )
	{
		
		String strLine = null;
		String str = null;
		StringBuffer stringbuffer = new StringBuffer();
		Vector vector = new Vector(5);
		Vector vector1 = new Vector(5);
		StringBuffer stringbuffer1 = new StringBuffer();
		int lineNo = 1;
		while( enumeration.hasMoreElements() )
		{
			strLine = ((String)enumeration.nextElement()).trim();
			if( lineNo < 11 )
			{
				if( strLine.length() > 0 )
				{
					stringbuffer.append(strLine).append('\n');
				}
				
			}
			else if( lineNo < 16 )
			{
				if( strLine.length() > 0 )
				{
					vector.add(strLine);
				}
			}
			else if( lineNo < 21 )
			{
				vector1.add(strLine);
			}
			else
			{
				// Lines from 21 onward are joined with no separator, so earlier comment text comes
				// back as one string.
				stringbuffer1.append(strLine);
			}
			lineNo++;
		}
		vector.trimToSize();
		if( stringbuffer.length() > 0 )
		{
			txaMsg.setText(stringbuffer.toString());
		}
		// The response and comment areas are added only when at least one question line was found;
		// otherwise the body keeps its full-height pane.
		if( vector.size() > 0 )
		{
			paneMsg.setBorder(this.border);
			paneMsg.getViewport().remove(txaMsg);
			// The body pane drops from 385 to 155 high so that the response area at y 280 and the
			// comment area at y 445 fit below it.
			paneMsg.getViewport().add( txaMsg, new XYConstraints( 90, 115, 670, 152 ) );
			midPanel.remove(paneMsg);
			midPanel.add(paneMsg,new XYConstraints(90,115,670,155));

				  
			txComment.addKeyListener(new KeyAdapter()  {

									public void keyPressed(KeyEvent ke)
									{
										// Key code 8 is backspace; keyPressed runs before keyTyped
										// for the same key, so the flag describes the key being
										// typed.
										if( ke.getKeyCode() == 8 )
										{
											backspace = true;
										}
										else
										{
											backspace = false;
										}
									}
									public void keyTyped(KeyEvent ke)
									{
										
											// Once the text holds 210 characters, any typed key
											// except backspace is replaced by character 0 and an
											// error is shown; this matches the 210-character
											// COMMENTS field that the model sends.
											if((! backspace) && (txComment.getText().length() > 209))
											{
												ke.setKeyChar((char) 0);
												showCommentError();
											}
									}
								});
			  this.responsePanel.setBackground(Color.white);
			  this.responsePanel.setBorder(this.border);
			  this.responsePanel.setLayout( new XYLayout());
			  
			  txComment.setLineWrap(true);
			  txComment.setWrapStyleWord(true);
			  JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			  scrollPane.setBorder(this.border);
			  scrollPane.setViewportView(txComment);
			  midPanel.add(scrollPane, new XYConstraints(90,445,670,55));
			  txComment.addFocusListener(new FocusAdapter()
				  {
					public void focusLost(FocusEvent fe)
						{
							txComment_focusLost(fe);
						}
				});             
			this.lblYesNo.setBackground(Color.white);
			// Rows start at y 38 and step by 20, which leaves the top for the YES NO heading at y
			// 2.
			int y = 18;
			this.questions = new MyMsgQuestion[vector.size()];
			for( int k = 0; k < vector.size(); k++ )
			{
				this.questions[k] = new MyMsgQuestion("");
				
				y += 20;
				this.questions[k].setText((String) vector.get(k));
				// Question k takes the answer line at the same index k; Y or N in either case
				// preselects that choice, and anything else leaves it unset.
				if( k < vector1.size() )
				{
					str = (String) vector1.get(k);
					if( str != null )
					{
						if( str.equalsIgnoreCase("Y") )
						{
							this.questions[k].setSelectToYes();
						}
						else if( str.equalsIgnoreCase("N") )
						{
							this.questions[k].setSelectToNo();
						}
					}
				}
				this.responsePanel.add(questions[k],new XYConstraints(2,y,670,20));
			}
			responsePanel.add(lblYesNo,new XYConstraints(1,2,55,20));
			JScrollPane scrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane1.setBorder(this.border);
			scrollPane1.getViewport().add(responsePanel);
			
			midPanel.add(scrollPane1,new XYConstraints(90,280,670,155));
			midPanel.add(this.lblMessage,new XYConstraints(18,115,74,20));
			midPanel.add(this.lblResponse,new XYConstraints(18,280,72,20));
			midPanel.add(this.lblComments,new XYConstraints(18,445,73,20));
			
			if(stringbuffer1.length() > 0)
			{
					
				// The comment text is split into 85-character pieces and joined again with single
				// spaces.
				String[] s = fixUnwrappedWords(stringbuffer1.toString(),85);
				for(int k = 0;k < s.length;k++)
				{
					if(k == 0)
						txComment.setText(s[k]);
					else
					{
						txComment.append(" " + s[k]);
					}
				}
			}
		}
		
		if(! strURL.equals("NO HTML"))
			btnURL.setVisible(true);
	   }
                                                    

	  public void showCommentError()
	  {
		MessageBox.error( this, commentErrorMessage );
	  }

	  public void setHeading( String strHeading )
	  {
		lblHeading.setText(strHeading);
	  }


	  /**
		Displays the supplied message in a modal Information messagebox.
	   */
	  public void displayMessage(String message)
	  {
		 MessageBox.information(Session.getMainFrame(), message);
	  }

    public String getMessage()
    {
        return strMsg;
    }

	// Splits the text into chunks of at most the given length; a word cut at a
	// chunk boundary is moved whole into the following chunk.
	private java.lang.String[] fixUnwrappedWords(String stringToCheck,int intMaxLineLength)
	{
			java.lang.String[] arrayReturnString = new String[1];
			int remainder = 0;int counter = 0;int adjuster = 0;
			// Text no longer than the limit is returned untrimmed as a one-element array.
			if(stringToCheck.length() > intMaxLineLength)
			{
				// An exact multiple shortens the limit by one: 170 characters at 85 give pieces of
				// 84, 84 and 2 instead of 85, 85 and an empty one.
				if(stringToCheck.length() % intMaxLineLength < 1)
					intMaxLineLength = intMaxLineLength - 1;
				remainder = stringToCheck.length() % intMaxLineLength;
				counter = stringToCheck.length() / intMaxLineLength;
				arrayReturnString = new String[counter + 1];//the +1 caters for a remainder
					for(int k = 0;k < counter;k++)
					{
						adjuster = k * intMaxLineLength;
						arrayReturnString[k] = stringToCheck.substring(k * intMaxLineLength,(k * intMaxLineLength + intMaxLineLength));
					}
					// adjuster holds the start of the last full piece, so the tail runs from
					// counter times the limit to the end; 200 characters at 85 give 170 to 200.
					arrayReturnString[counter] = stringToCheck.substring(adjuster + intMaxLineLength,adjuster + intMaxLineLength + remainder);
					arrayReturnString[counter] = arrayReturnString[counter] + " ";// trailing space so a word ending the text can still be joined
							char strFirst = ' ';
							char strLast = ' ';
							int intFirst = -1;
							int intLast = -1;
							String strTmp = null;
							for(int t = 1;t < counter + 1;t++)
							{
								strFirst = ' ';
								strLast = ' ';
								intFirst = -1;
								intLast = -1;
								strLast = arrayReturnString[t - 1].charAt(arrayReturnString[t - 1].length() - 1);
								strFirst = arrayReturnString[t].charAt(0);
								intFirst = arrayReturnString[t - 1].lastIndexOf(' ');
								intLast = arrayReturnString[t].indexOf(' ');
								// A word moves only when both pieces contain a space and the cut
								// falls between two non-space characters: for pieces ending in aa
								// bb and starting with cc dd, the earlier piece keeps aa and the
								// later one becomes " bbcc  dd" before trimming.
								if(intFirst != -1)
								{
									if(intLast != -1)
									{
										if(strLast != ' ' && strFirst != ' ')
										{
													strTmp = arrayReturnString[t - 1].substring(intFirst).concat(arrayReturnString[t].substring(0,intLast));
													arrayReturnString[t - 1] = arrayReturnString[t - 1].substring(0,intFirst);
													arrayReturnString[t] = strTmp + " " + arrayReturnString[t].substring(intLast,arrayReturnString[t].length());
											}
											}
											}
									}
										// Trimming removes the leading space that moved words
										// carry and the trailing space added to the last piece.
										for(int t = 0;t < arrayReturnString.length;t++)
									{
											arrayReturnString[t] = arrayReturnString[t].trim();
										}
										}
										else
										{
											arrayReturnString[0] = stringToCheck;										}

											return arrayReturnString;

	}
public Vector getPrintInfo()
{
return printInfo;
}

}
