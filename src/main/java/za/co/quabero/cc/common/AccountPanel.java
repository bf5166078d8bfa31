/*
 * Builds a white grid with one row per account. Each row holds a label from the ';'-separated
 * first string and the label at the same position in the second string. The panel then sizes
 * itself from the row count and the longest account number.
 */
package za.co.quabero.cc.common;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.quabero.common.util.DebugPrint;

class AccountPanel extends JPanel
{
	public AccountPanel(String sacct,String acctno)
	{
		int sizeX = 60;
		int sizeY= 0;
		setLayout(new GridBagLayout());
		setBackground(Color.white);
		setSize(400,200);
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx =0;gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(2,5,2,5);

		StringTokenizer ac = new StringTokenizer(sacct,";") ;
		int noAccounts = ac.countTokens();

		StringTokenizer acctNo = new StringTokenizer(acctno,";");
		while(ac.hasMoreElements())
		{
			JLabel lb = new JLabel(ac.nextElement().toString().trim());
			add(lb,gc);
			gc.gridx++;
			// The second string must have at least as many tokens as the first, or nextElement
			// throws NoSuchElementException.
			lb = new JLabel(acctNo.nextElement().toString().trim());
			// Width is 60 plus the longest number's character count. It is raised only while the
			// result stays within 300, so a 250-character entry leaves the previous width in
			// place.
			if((sizeX < 60+lb.getText().length())&&(60+lb.getText().length()<=300))
				sizeX = 60+lb.getText().length();
			add(lb,gc);
			gc.gridx = 0;
			gc.gridy++;
		}
		// Example: 3 accounts become 4, giving 80 and then 95; if the width reached 80 this
		// becomes 100. Six or more counted rows give more than 90, so the height is fixed at 100,
		// or 105 when wide.
		noAccounts++;
		sizeY = noAccounts*20;
		sizeY = (sizeY > 90) ? 100: sizeY+15;
		sizeY = (sizeX >= 80)?  sizeY+5:sizeY;

		DebugPrint.println("noAccounts = "+noAccounts+"; sizeX= "+sizeX +"; sizeY ="+sizeY );
		setSize(sizeX,sizeY);
	}


}
