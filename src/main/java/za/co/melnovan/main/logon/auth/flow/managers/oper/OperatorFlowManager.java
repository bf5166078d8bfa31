/*
 * Runs the operator sign-in step. execute clears the shared LogonFlowContainer context, puts this
 * manager's OperatorView into the sign-in window, and shows a popover chosen by the status code
 * from the previous step. When the user continues, the controller calls processLogon: it may show
 * a progress dialog, stops if MainFrame is already alive, upper-cases the entered ID, and runs the
 * two-factor status check. logon clears the view afterwards, whether the check returned normally
 * or threw.
 */
package za.co.melnovan.main.logon.auth.flow.managers.oper;

import java.awt.Color;

import za.co.melnovan.main.DlgProcess;
import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.MainFrame;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.quabero.session.Session;

/* Shows the operator sign-in panel and starts the operator status check.
 * 
 * @see LogonFlowManager
 */
public class OperatorFlowManager extends LogonFlowManager {
	/**
	 * Created once through init from the constructor, so each execute reuses the same controller
	 * and view.
	 */
	private OperatorController controller;
	
	public OperatorFlowManager(LogonCallBack iLogon){
		super(iLogon);
		this.init();
	}
	
	@Override
	public void execute(int statusCode) {
		// Clearing first keeps values from an earlier attempt out of this one; logon later stores
		// the new operator ID in the context.
		LogonFlowContainer.getInstance().clearContext();
		this.callBack.getView().updateUIForSignIn(this.controller.getView(), this.controller.getView().getTxtOperatorID());

		// Shows a message for the status code of the previous step
		switch (statusCode) {
			case -551:
			case -550:
				this.controller.getView().addPopover("Time ran out. Please retry", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
		    break;
			case 3014:
			case 3019:
			case 3021:
			case 5001:
				this.controller.getView().addPopover("Reset Key captured. Please contact your company administrator or client services desk to activate your reset key.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GREEN);
			break;
			case 4450:
				this.controller.getView().addPopover("An error has been encountered. Please try again or contact the client services desk for assistance", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;	
			case 6001:
				this.controller.getView().addPopover("Reset Key captured. Please contact your company administrator or client services desk to activate your reset key.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GREEN);
			break;
			case 6002:
			case 6004:
				this.controller.getView().addPopover("Your Business Online access has been suspended. Please contact the client services desk for assistance.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6005:
				this.controller.getView().addPopover("Reset key awaiting activation.Please contact your company administrator or client services desk to activate your reset key.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GREEN);
			break;
			case 6007:
				this.controller.getView().addPopover("Reset Key captured. Please contact your company administrator or client services desk to activate your reset key.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GREEN);
			break;	
			case 6010:
			case 6012:
				this.controller.getView().addPopover("Operator reset key loaded successfully. Please contact the client services desk for activation.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GREEN);
			break;
			case 6020:
			case 6032:
			case 6039:
			case 6043:
			case 6044:
			case 6046:
			case 6048:
			case 6056:
				this.controller.getView().addPopover("Your Business Online access has been suspended. Please contact the client services desk for assistance.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6063:
			case 6067:
				this.controller.getView().addPopover("Your allowed daily password reset time has expired. Please contact the client services desk for assistance", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6068:
				this.controller.getView().addPopover("Your Business Online access has been suspended. Please contact the client services desk for assistance.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6070:
			case 6072:
				this.controller.getView().addPopover("Your allowed daily password reset time has expired. Please contact the client services desk for assistance", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6075:
				this.controller.getView().addPopover("Your allowed activation time has expired. Please contact the client services desk for assistance", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6076:
				this.controller.getView().addPopover("Your Business Online access has been suspended. Please contact the client services desk for assistance.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6079:
				this.controller.getView().addPopover("Your allowed activation time has expired. Please contact the client services desk for assistance", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6080:
				this.controller.getView().addPopover("Your Business Online access has been suspended. Please contact the client services desk for assistance.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6082:
			case 6084:
				this.controller.getView().addPopover("Your allowed activation time has expired. Please contact the client services desk for assistance", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			case 6087:
			case 6091:
			case 6094:
			case 6096:
				this.controller.getView().addPopover("Your operator reset key has been loaded  successfully. Please contact the client  services desk for activation.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GREEN);
			break;
			case 6092:
			case 6099:
			case 6103:
			case 6104:
			case 6106:
			case 6108:
				this.controller.getView().addPopover("Your Business Online access has been suspended. Please contact the client services desk for assistance.", Color.WHITE, SignInConst.BACKGROUND_COLOR_GRAY);
			break;
			default:
			break;
		}
	}
	
	/**
	 * Called from the constructor; calling it again would replace the controller and create a new
	 * view.
	 */
	public void init(){
		controller = new OperatorController(this);
	}
	
	
	public void processLogon() {	
		
		//Show the 'process bar'
	    if (!callBack.getLogonable().threadComplete()) {
	        new DlgProcess(Session.getMainFrame(),this.callBack.getLogonable());
	    }
	    // When the main frame is already alive, the user gets the already-running message, the
	    // view is cleared and no status check is made.
	    if (MainFrame.isAlive()) {
	        this.callBack.showAlreadyRunningMsg();
	        this.controller.resetView();
	        return;
	    }
		
		// Upper-cases the ID in the field and disables the button before the check, so logon reads
		// the upper-case ID.
		this.controller.getView().operatorIdPasswordToUpperCase();
		
		logon();
	}	
	
	/**
	 * Runs the two-factor operator status check for the entered operator ID
	 */
	private void logon(){
		try {
		    // The ID is read from the view twice; both reads return the same trimmed, upper-cased
		    // text set above.
		    LogonFlowContainer.getInstance().getContext().setOperId(this.controller.getOperatorId());
		    this.callBack.getLogonable().doOperatorStatusCheck2Factor(this.controller.getOperatorId(), this.callBack.getModuleList(), true);
		} 
		catch (Exception err) {
			LogonFlowContainerUtil.errorMessage(err.toString());
		}
		finally{
			// Clears the ID and disables the button whether the check returned normally or threw.
			this.controller.resetView();
		}
	}
	
}
