/*
 * Lays out account errors as a light-grey two-column grid, one row per CComAccountData in the
 * Vector: account name left, trimmed error message right. Each row also widens a running width,
 * and the panel finally sizes itself from that width and the row count.
 */
package za.co.quabero.cc.ClientInstructions;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.common.CComAccountData;

class AccountErrorPanel extends JPanel
{
    public AccountErrorPanel(Vector errorSet)
    {
        this.setLayout(new GridBagLayout());
        this.setBackground(Color.lightGray);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(2,5,2,5);
        int longestMessage = 60;


        Enumeration err = errorSet.elements();
        while (err.hasMoreElements())
        {
            CComAccountData error = (CComAccountData)err.nextElement();
            this.add(new SBLabel(error.getAccountName()), c);
            c.gridx++;

            // width grows with the longest message, capped at 300
            if (longestMessage<(60 + error.getErrorMessage().trim().length()))
                longestMessage = Math.min(60 + error.getErrorMessage().trim().length(), 300);
            add(new SBLabel(error.getErrorMessage().trim()),c);
            c.gridx=0;
            c.gridy++;
        }

        // 20 per row plus 15 up to four rows, otherwise 100: three rows give 75, five give 100; a
        // width of 80 or more, a message of at least 20 characters, adds 5.
        int panelHeight = (errorSet.size()*20 > 90) ? 100 : errorSet.size()*20 + 15;
        if (longestMessage >=80)
            panelHeight += 5;

        this.setSize(longestMessage, panelHeight);

    }
}
