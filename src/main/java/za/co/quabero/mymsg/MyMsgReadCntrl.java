package za.co.quabero.mymsg;

import java.util.regex.Pattern;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.orb.SBData;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * This The MyMsgRead Cntrl
 * called from MyMsgCntrl class
 * obtain's the message subject and text, from Data Model and loads into
 * read panel.
 * Also calls MyMsgReadView
 */

public class MyMsgReadCntrl
    extends Controller
    implements MyMsgReadViewCntrl {

    protected MyMsgReadModeller   model;
    protected MyMsgReadView       view;
    private   SBData              dataRecords;
    private   MyMsgCntrl          myMsgCntrl = null;
    /**
     * Matches text that starts and ends with '$', e.g. "$abc$".
     */
    private static final String TOKEN_PLACEHOLDER = "(\\$).*(\\$)";

    /**
     * Creates the MyMsgRead Cntrl
     *@param modeller the MyMsgRead Modeller
	  *@param view The MyMsgRead View
     */
    public MyMsgReadCntrl(MyMsgCntrl    myMsgCntrl,
                          MyMsgReadModeller   modeller,
                          MyMsgReadView view) {
        super((Model) modeller, view);
        this.myMsgCntrl = myMsgCntrl;
        this.model = modeller;
        this.view = view;
        // Starts loading the message; the view is filled once the model notifies dataChanged.
        model.getMessage();
    }
    
    public void dataChanged() {
        try {
        
            dataRecords = model.getData();
            
            if( dataRecords.hasError() )
            {
               SBException.showError( dataRecords.getError() );  
            }
            else
            {
                view.setMessageText(model.getMessageText(), model.getURL());
                
            }
        
        }catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

    /**
     * Saves the answers and comments, updates the read status
     * and returns to the message list.
     */
    public void readButtonPressed() {
        // Answers and comments are stored before the status update so they are sent with it.
        model.setQuestions(view.getQuestions());
        model.setComments(view.getComments());
        model.updateStatus();
        
        // Lets the list controller close a forced dialog or return to the list.
        myMsgCntrl.readButtonPressed();
        
    }
    
    public void printButtonPressed() {
        MyMsgReport msgReport = new MyMsgReport(model, view, "Message Alerts");
        JPanel[]  msgData = { msgReport };

        new printForm(msgReport, msgData, true, 1).setVisible(true);

    }
    
    public void URLButtonPressed() {
        String url = model.getURL();
        if( url!=null && url.trim().length()>0 ) {
        	
        	// if url contains a token like $token$, inject generated token 
        	url = url.trim();
        	// Takes everything up to the last '$'; e.g. "$tok$page?x=" gives "$tok$" as the token
        	// name, leaving "page?x=" as the URL.
        	String regexText = url.substring(0,url.lastIndexOf('$')+1);
        	if (Pattern.matches(TOKEN_PLACEHOLDER, regexText)) {
   				 	url = url.replace(regexText,"");   				 	
   				 	// The URL is opened only when token generation succeeds, with the token
   				 	// appended.
   				 	if (model.generateSsaToken(url,regexText.replace("$",""))) {   					   					 	
   				 		SBHelp.openURL(url.concat(model.getToken()));
        		}
        	}
        	else {
        		// check if is not a full path (eg. https://www.bank.example), if so append base URL
        		if (!url.regionMatches(true,0,"http:",0,5) && !url.regionMatches(true,0,"https:",0,6))
        			SBHelp.openURL(Session.getBaseURL()+(url.startsWith("/")?url.substring(1):url));
        		else
        			SBHelp.openURL(url);
        	}
        }
    }
    
    
    
}
