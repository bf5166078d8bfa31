package za.co.melnovan.main.notifications.managealerts;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.notifications.DeliveryMethod;
import za.co.melnovan.main.notifications.GuiFactory;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.Validatable;

/**
 * This panel displays where the account email should go.
 * The panel displays SMS, HTH and EMAIL options.
 * @category GUI
 */

public class DeliveryChannelsPanel extends SBPanel implements Validatable{

	private static final long serialVersionUID = -5382540440356372866L;

	private static final Log log = LogFactory.getLog(DeliveryChannelsPanel.class);

	/**
	 * Reference to the button group.
	 */
	private SBButtonGroup deliveryChannelsButtonGroup = new SBButtonGroup();
	/**
	 * Reference to the email radio button.
	 */
	private SBRadioButton email = new SBRadioButton("E-Mail");
	/**
	 * Reference to the hth radio button.
	 */
	private SBRadioButton hostToHost = new SBRadioButton("Host-to-Host");
	/**
	 * Reference to the sms radio button.
	 */
	private SBRadioButton sms = new SBRadioButton("Short Message Service - SMS");

	/**
	 * Reference to the time interval combo box.
	 * It is only enabled if HTH is selected.
	 */
	private SBComboBox timeInterval = new SBComboBox();
	/**
	 * Reference to the time interval label.
	 * It is only enabled if HTH is selected.
	 */
	private SBLabel timeIntervalLabel = new SBLabel("Send files at every");
	/**
	 * Reference to the HTH Panel.
	 * This is where some of the time stamp options are ina.
	 */
	private SBPanel hostToHostPanel = new SBPanel();
	/**
	 * Reference to the Time Inveral Panel.
	 * This is where the time interval label and combo have been put.
	 * The idea here is to split the componets so that the layout does not get messed up.
	 */
	private SBPanel timeIntervalPanel = new SBPanel();

	/*
	 * Reference to the parent panel's Action Listener.
	 * If the delivery options change, we notify the parent so that the parent belongs to know about the change.
	 */
	private ActionListener parentListener;

	/**
	 * The constructor to build the panel.
	 */
	public DeliveryChannelsPanel(){
		// The layout must be built before the white background is applied, so that the walk over
		// child components reaches every component added in jbInit.
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}

	/**
	 * Initiakize the panel.
	 */
	private void jbInit() {
		setBorder(BorderFactory.createTitledBorder("Delivery Channels"));

		// Grouping the three buttons makes them mutually exclusive, so at most one delivery
		// channel can be selected at a time.
		deliveryChannelsButtonGroup.add(sms);
		deliveryChannelsButtonGroup.add(email);
		deliveryChannelsButtonGroup.add(hostToHost);

		timeIntervalPanel.setBorder(BorderFactory.createTitledBorder("Time Interval for HTH"));
		// Index 0 is the blank "no interval" entry; getHthInterval and setHthInterval map indexes
		// 1 to 4 to 5, 15, 30 and 60 minutes, so the order of this list must match both switches.
		timeInterval.setModel(new DefaultComboBoxModel(new String[] { "", "5 minutes", "15 minutes", "30 minutes", "60 minutes" }));
		// This changes the ComboBox background in UIManager for every combo box created after this
		// point in the application, not just for this panel.
		UIManager.put("ComboBox.background", new ColorUIResource(UIManager.getColor("Panel.background")));

		GroupLayout gl_timeIntervalPanel = new GroupLayout(timeIntervalPanel);
		timeIntervalPanel.setLayout(gl_timeIntervalPanel);
		gl_timeIntervalPanel.setHorizontalGroup(
				gl_timeIntervalPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_timeIntervalPanel.createSequentialGroup()
								.addContainerGap()
								.addComponent(timeIntervalLabel)
								.addGap(18)
								.addComponent(timeInterval, 0, 97, Short.MAX_VALUE)
								.addGap(18))
				);
		gl_timeIntervalPanel.setVerticalGroup(gl_timeIntervalPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_timeIntervalPanel.createSequentialGroup()
						.addGroup(gl_timeIntervalPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(timeInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(timeIntervalLabel))
						.addGap(0, 10, Short.MAX_VALUE))
				);

		GroupLayout gl_hostToHostPanel = new GroupLayout(hostToHostPanel);
		hostToHostPanel.setLayout(gl_hostToHostPanel);
		gl_hostToHostPanel.setHorizontalGroup(
				gl_hostToHostPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_hostToHostPanel.createSequentialGroup()
								.addContainerGap()
								.addGroup(gl_hostToHostPanel.createParallelGroup(Alignment.LEADING)
										.addComponent(timeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

										.addGroup(gl_hostToHostPanel.createSequentialGroup()
												.addGroup(gl_hostToHostPanel.createParallelGroup(Alignment.LEADING))

												.addGap(147)
												.addPreferredGap(ComponentPlacement.UNRELATED)
										)
								)
								.addContainerGap()
								)
				);
		gl_hostToHostPanel.setVerticalGroup(
				gl_hostToHostPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_hostToHostPanel.createSequentialGroup()
								.addGroup(gl_hostToHostPanel.createParallelGroup(Alignment.BASELINE)
								)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGap(12)
								.addComponent(timeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()
								)
				);

		GroupLayout gl_this = new GroupLayout(this);

		gl_this.setHorizontalGroup(
				gl_this.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_this.createSequentialGroup()
								.addGroup(gl_this.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_this.createSequentialGroup()
												.addContainerGap()
												.addGroup(gl_this.createParallelGroup(Alignment.LEADING)
														.addComponent(email, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(sms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addGroup(gl_this.createSequentialGroup()
												.addContainerGap()
												.addComponent(hostToHost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_this.createSequentialGroup()
												.addGap(21)
												.addComponent(hostToHostPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(315, Short.MAX_VALUE))
				);

		gl_this.setVerticalGroup(gl_this.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_this.createSequentialGroup()
						.addContainerGap()
						.addComponent(sms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(email, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(hostToHost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(hostToHostPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(208, Short.MAX_VALUE))
				);


		setLayout(gl_this);
		/*
		 * Add an action listener to the email radio button.
		 * Upon click we notify the parent so that the parent knows about the change.
		 */
		email.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				setTimeIntervalAvailability();
				notifyParent();
			}
		});
		/*
		 * Add an action listener to the sms radio button.
		 * Upon click we notify the parent so that the parent knows about the change.
		 */
		sms.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				setTimeIntervalAvailability();
				notifyParent();
			}
		});
		/*
		 * Add an action listener to the HTH radio button.
		 * Upon click we notify the parent so that the parent knows about the change.
		 */
		hostToHost.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				setTimeIntervalAvailability();
				notifyParent();
			}
		});

	}

	/**
	 * Alter the enabled status of HTH options.
	 */
	private void setTimeIntervalAvailability(){
		// The combo box is enabled only while HTH is selected; the label and the surrounding panel
		// keep their state either way.
		if(hostToHost.isSelected())
			timeInterval.setEnabled(true);
		else
			timeInterval.setEnabled(false);

	}

	/*
	 * (non-Javadoc)
	 * @see za.co.quabero.validation.Validatable#validInput()
	 */
	public int validInput(){
		/*
		 * If none of SMS, EMAIL and HTH is selected we have a problem.
		 */
		int result = 0;
		// Returns 1 when no channel is chosen. A following check can overwrite this with 2, so
		// when both conditions hold, 2 wins.
		if(!sms.isSelected() && !email.isSelected() && !hostToHost.isSelected()){
			result = 1;
		}
		/*
		 * If HTH is selected but there is no interval we have a problem.
		 */
		if(hostToHost.isSelected()&& timeInterval.getSelectedIndex() <= 0){
			result =2;
		}
		return result;
	}

	/**
	 * Retrun Returns the DeliveryMethod.
	 * @return DeliveryMethod
	 */
	public DeliveryMethod getChannelSelected(){
		// HTH is checked first; since the button group allows only one selection, the order only
		// matters if the group is bypassed.
		if(hostToHost.isSelected()){
			return DeliveryMethod.HTH;
		}else if (sms.isSelected()) {
			return DeliveryMethod.SMS;
		}else if (email.isSelected()) {
			return DeliveryMethod.EMAIL;
		}else{
			// NONE is returned when no button is selected, which is the state right after
			// construction.
			return DeliveryMethod.NONE;
		}
	}

	/**
	 * Set SMS option to selected.
	 */
	public void setSmsSelected(){
		sms.setSelected(true);
		email.setSelected(false);
		hostToHost.setSelected(false);
		// Setting the buttons directly fires no action events, so the parent is not notified here
		// and the interval has to be disabled by hand.
		timeInterval.setEnabled(false);
	}

	/**
	 * Set EMAIL option to selected.
	 */
	public void setEmailSelected(){
		sms.setSelected(false);
		email.setSelected(true);
		hostToHost.setSelected(false);
		timeInterval.setEnabled(false);
	}

	/**
	 * Set HTH option to selected.
	 */
	public void setHTHSelected(){
		sms.setSelected(false);
		email.setSelected(false);
		// The interval combo box is switched on here, since HTH is now the selected channel.
		hostToHost.setSelected(true);
		timeInterval.setEnabled(true);
	}

	/**
	 * Set the SMS option to enabled.
	 * @param enabled the enabled flag
	 */
	public void setSmsEnabled(boolean enabled){
		sms.setEnabled(enabled);
	}

	/**
	 * Set the Email option to enabled.
	 * @param enabled the enabled flag
	 */
	public void setEmailEnabled(boolean enabled){
		email.setEnabled(enabled);
	}

	/**
	 * Set the HTH option to enabled.
	 * We ensure that the time interval portion gets activated and deactivated with it.
	 * @param enabled the enabled flag
	 */
	public void setHthEnabled(boolean enabled){
		hostToHost.setEnabled(enabled);
		// Disabling HTH also disables the interval, but enabling it enables the interval even when
		// HTH is not the selected channel.
		timeInterval.setEnabled(enabled);
	}

	/**
	 * Get the time interval selected.
	 * @return String returns the time intervals selected
	 */
	public String getTimeIntervalSelected(){
		// Returns the display text, e.g. "15 minutes", or "" for the blank entry; getHthInterval
		// returns only the number of minutes.
		return (String)timeInterval.getSelectedItem();
	}

	/**
	 * Tells the parent the channel changed. All three buttons send the same "VA_RCPNT_UPD_EVNT"
	 * command with this panel as the source, so the parent can tell that the channel changed but
	 * not which one. parentListener is null until setParentListener is called, so a click before
	 * then notifies no one.
	 */
	private void notifyParent() {
		if(parentListener != null)
			parentListener.actionPerformed(new ActionEvent(this, 0, "VA_RCPNT_UPD_EVNT"));
	}

	/**
	 * Set the parent listener.
	 * @param parentListener the parent listener
	 */
	public void setParentListener(ActionListener parentListener) {
		this.parentListener = parentListener;
	}

	/**
	 * Get the HTH time interval selected.
	 * @return String the time interval selected
	 */
	public String getHthInterval() {
		// For example, index 2 gives "15". Index -1, or any index beyond 4, falls through to "0".
		switch (timeInterval.getSelectedIndex()) {
			case 0:
				return "0";
			case 1:
				return "5";
			case 2:
				return "15";
			case 3:
				return "30";
			case 4:
				return "60";
		}
		return "0";
	}

	/**
	 * Set the HTH time interval selected.
	 * We only allow 0, 5, 15, 30 and 60 as time intervals.
	 * The default option is 0.
	 * @param interval the interval
	 */
	public void setHthInterval(String interval){
		int index = 0;
		try {

			// A parsed value that is not 0, 5, 15, 30 or 60, e.g. 10, matches no case and leaves
			// index at 0, the blank entry; only a non-numeric value is logged.
			int timeInterval = Integer.parseInt(interval);
			switch (timeInterval) {
				case 0:
					index = 0;
					break;
				case 5:
					index = 1;
					break;
				case 15:
					index = 2;
					break;
				case 30:
					index = 3;
					break;
				case 60:
					index = 4;
					break;
			}

		} catch (NumberFormatException ex) {
			log.error("Illegal HTH time interval recieved", ex);
			index = 0;
		}

		timeInterval.setSelectedIndex(index);
	}

	/**
	 * The executable for the panel.
	 * @param	args 	the command line arguments
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JFrame jFrame = new JFrame();
				// pack() below replaces this size with the preferred size of the layout.
				jFrame.setSize(600, 600);
				jFrame.setContentPane(new DeliveryChannelsPanel());
				jFrame.pack();
				jFrame.setVisible(true);
				jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

			}
		});
	}

}
