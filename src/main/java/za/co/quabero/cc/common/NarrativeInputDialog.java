/*
 * Modal dialog that collects a free-text narrative and records whether the user accepted it with
 * Ok. The constructor builds the layout in jbInit and then shows the dialog, which blocks until
 * the dialog is disposed. By the time the constructor returns, the caller can read isBtnOkpressed
 * and getNarrativeDetails. Both buttons go through one action adapter to btnOk_actionPerformed,
 * which tells them apart by action command. A key adapter trims the text once it grows past 349
 * characters.
 */
package za.co.quabero.cc.common;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NarrativeInputDialog extends JDialog {
	private JPanel			panel1				= new JPanel();

	private XYLayout		xYLayout1			= new XYLayout();
	private JLabel			lblnarrativeInfo	= new JLabel();
	private JScrollPane		jScrollPane1		= new JScrollPane();
	private JTextArea		txtPaneNarrativeDetails	= new JTextArea(10, 35);
	private JButton			btnOk 				= new JButton();
	private JButton			btnClose 			= new JButton();

	/**
	 * Stays false unless Ok is accepted with non-empty text, so a dialog closed any other way
	 * reads as cancelled.
	 */
	private boolean			btnOkpressed		= false;
	/**
	 * Parent for the empty-narrative warning; it is null when the no-argument constructor is used.
	 */
	Frame mainframe = null;

	/**
	 * @param mfm
	 *            Frame The owner of this message box.
	 * @param title
	 *            String The title of this message box.
	 * @param modal
	 *            boolean the mode of this message box.
	 */

	public NarrativeInputDialog(Frame mfm, String title, boolean modal) {
		super(mfm, title, modal);
		this.mainframe = mfm;

		try {
			jbInit();

			// The title and modality are fixed here, overriding the title and modal arguments
			// already passed to super.
			setTitle("Narrative Details");
			setModal(true);
			Dimension screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
			// Puts the dialog's top-left corner 20 pixels up and left of the screen centre, so the
			// body of the dialog lies below and right of centre.
			setLocation((screenResolution.width / 2) - 20, (screenResolution.height / 2) - 20);
			this.setResizable(false);
			pack();
			// Because the dialog is modal, this call does not return until btnOk_actionPerformed
			// disposes the dialog.
			setVisible(true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public NarrativeInputDialog() {
		this(null, "", false);
	}

	void jbInit() throws Exception {

		panel1.setLayout(xYLayout1);

		lblnarrativeInfo.setToolTipText("");
		lblnarrativeInfo.setText("Narrative");

		txtPaneNarrativeDetails.setText("");
		txtPaneNarrativeDetails.setEditable(true);
		txtPaneNarrativeDetails.setLineWrap(true);
		txtPaneNarrativeDetails.setWrapStyleWord(true);
		txtPaneNarrativeDetails.addKeyListener(new NarrativeInputDialog_txtPaneNarrativeDetails_keyAdapter(this));
		txtPaneNarrativeDetails.setAutoscrolls(true);
		txtPaneNarrativeDetails.setColumns(35);
		txtPaneNarrativeDetails.setRows(10);
		txtPaneNarrativeDetails.setText("");
		
		btnOk.setText("Ok");
		btnOk.addActionListener(new NarrativeInputDialog_btnOk_actionAdapter(this));

		btnClose.setText("Cancel");
		// Cancel uses the Ok adapter too; btnOk_actionPerformed separates the two by action
		// command, which defaults to the button text, so renaming either button changes the
		// dispatch.
		btnClose.addActionListener(new NarrativeInputDialog_btnOk_actionAdapter(this));
		
		panel1.add(lblnarrativeInfo, new XYConstraints(1, 0, 258, 24));
		panel1.add(jScrollPane1, new XYConstraints(1, 21, 251, -1));
		
		panel1.add(btnClose, new XYConstraints(147, 196, 96, 21));
		panel1.add(btnOk, new XYConstraints(7, 197, 100, 21));
		
		
		jScrollPane1.getViewport().add(txtPaneNarrativeDetails, null);

		getContentPane().add(panel1, BorderLayout.CENTER);
		
	}

	public String getNarrativeDetails() {
		return txtPaneNarrativeDetails.getText();
	}

	public boolean isBtnOkpressed() {
		return btnOkpressed;
	}

	void btnOk_mouseClicked(MouseEvent e) {
		btnOkpressed = true;
		this.dispose();
	}
	
	void btnClose_mouseClicked(MouseEvent e) {
		btnOkpressed = false;
		this.dispose();
	}

	void txtPaneNarrativeDetails_keyPressed(KeyEvent e) {
		String nText = txtPaneNarrativeDetails.getText();
		// Once the text exceeds 349 characters it is cut back to its first 349, for example 355
		// characters become 349.
		if (txtPaneNarrativeDetails.getText().length() > 349) {
			System.out.println("maximun length of text reached...(350)");
			txtPaneNarrativeDetails.setText(nText.substring(0, 349));
		}
	}

	void btnOk_actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Ok")) {
			// Only zero-length text is refused, so a narrative of spaces is accepted; on refusal
			// the dialog stays open and focus returns to the text area.
			if (txtPaneNarrativeDetails.getText().length() < 1) {
				   JOptionPane.showMessageDialog(mainframe,"Narrative cannot be empty!");
				   txtPaneNarrativeDetails.requestFocus();
			} else {
				btnOkpressed = true;
				this.dispose();
			}
		} else if (e.getActionCommand().equals("Cancel")) {
			btnOkpressed = false;
			this.dispose();
		}
	}
	
	

}
