package za.co.melnovan.main.notifications.managealerts;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.LayoutStyle.ComponentPlacement;

import za.co.melnovan.main.notifications.DeliveryMethod;
import za.co.melnovan.main.notifications.GuiFactory;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.Validatable;

/**
 * This panel displays where the alerts should go for non-value delivery.
 * The panel displays SMS and EMAIL options.
 * @category GUI
 */

public class NonValueDeliveryChannelsPanel extends SBPanel implements Validatable{

	private static final long serialVersionUID = -5064620543400175866L;

	private SBButtonGroup deliveryChannelsButtonGroup = new SBButtonGroup();
	private SBRadioButton email = new SBRadioButton("E-Mail");
	private SBRadioButton sms = new SBRadioButton("Short Message Service - SMS");

	private ActionListener actionListener = null;
	/**
	 * Create a new instance of the panel.
	 */
	public NonValueDeliveryChannelsPanel(){
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}

	/**
	 * Initialize the panel.
	 */
	private void jbInit(){
		setBorder(BorderFactory.createTitledBorder("Delivery Channels"));
		// The email button is added to the group further down, after its listener; the two buttons
		// are still mutually exclusive once both are in the group.
		deliveryChannelsButtonGroup.add(sms);

		sms.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				// Both buttons send "NON_VA_RCPNT_UPD_EVNT" with this panel as the source.
				ActionEvent event =new ActionEvent(NonValueDeliveryChannelsPanel.this,0,"NON_VA_RCPNT_UPD_EVNT");
				smsActionPerformed(event);
			}
		});
		email.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				ActionEvent event =new ActionEvent(NonValueDeliveryChannelsPanel.this,0,"NON_VA_RCPNT_UPD_EVNT");
				emailActionPerformed(event);
			}


		});
		deliveryChannelsButtonGroup.add(email);

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
										.addComponent(email, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(sms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(567, Short.MAX_VALUE))
				);
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(sms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(email, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(385, Short.MAX_VALUE))
				);
		setLayout(groupLayout);
	}


	/**
	 * Pass the activated sms option to the listener so that the parent knows what has occured.
	 * @param event the event that occured
	 */
	private void smsActionPerformed(ActionEvent event) {
		// actionListener starts out null, so nothing is notified until
		// setParentListener has been called.
		if (actionListener != null)
			actionListener.actionPerformed(event);
	}
	/**
	 * Pass the activated email option to the listener so that the parent knows what has occured.
	 * @param event the event that occured
	 */
	private void emailActionPerformed(ActionEvent event) {
		if (actionListener != null)
			actionListener.actionPerformed(event);
	}

	/**
	 * The executable for the panel.
	 * @param	args 	the command line arguments
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JFrame jFrame = new JFrame();
				jFrame.setContentPane(new NonValueDeliveryChannelsPanel());
				jFrame.pack();
				jFrame.setVisible(true);
				jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

			}
		});
	}

	/**
	 * Return the selected delivery channel.
	 * @return DeliveryMethod the delivery channel (can be none)
	 */
	public DeliveryMethod getChannelSelected(){
		// Email is checked before SMS; with the button group in place, at most one of them is
		// selected.
		if(email.isSelected())
			return DeliveryMethod.EMAIL;
		if (sms.isSelected())
			return DeliveryMethod.SMS;
		return DeliveryMethod.NONE;
	}
	/**
	 * Set the non-value delivery channel to the email option.
	 */
	public void setEmailSelected(){
		sms.setSelected(false);
		email.setSelected(true);
		// Unlike setSelected on the button, this notifies the parent on purpose, if a listener
		// has been set.
		emailActionPerformed(new ActionEvent(this, 0,"NON_VA_RCPNT_UPD_EVNT"));
	}
	/**
	 * Set the non-value delivery channel to the sms option.
	 */
	public void setSmsSelected(){
		sms.setSelected(true);
		email.setSelected(false);
		smsActionPerformed(new ActionEvent(this, 0,"NON_VA_RCPNT_UPD_EVNT"));
	}

	/**
	 * (non-Javadoc)
	 * @see za.co.quabero.validation.Validatable#validInput()
	 */
	public int validInput() {
		// Returns 1 when neither channel is selected and 0 otherwise; this is the reverse of
		// hasSelected.
		if(!(email.isSelected() || sms.isSelected())){
			return 1;
		}
		return 0;
	}

	/**
	 * Set the parent listener.
	 * @param actionListener the action listener
	 */
	public void setParentListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
	/**
	 * Return true if one of the options is selected otherwise false.
	 * @return boolean if selected or not
	 */
	public boolean hasSelected() {
		if((email.isSelected() || sms.isSelected())){
			return true;
		}
		return false;
	}





}
