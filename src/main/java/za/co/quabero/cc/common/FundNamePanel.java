/*
 * Lays out pairs of labels, one row per token, taking names from the first string and values from
 * the second; both strings are split on the same delimiter character. The panel's final size is
 * derived from the token count and the longest value.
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

class FundNamePanel extends JPanel
{

    public FundNamePanel(String str, String s)
    {
        int sizeX = 60;
        setLayout(new GridBagLayout());
        setBackground(Color.white);
        setSize(400, 200);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        // Labels in each row stay their natural size with small insets; gridx returns to 0 and
        // gridy advances after each pair.
        gridbagconstraints.anchor = 17;
        gridbagconstraints.fill = 0;
        gridbagconstraints.insets = new Insets(2, 5, 2, 5);
        StringTokenizer stringtokenizer = new StringTokenizer(str, "\337");
        int noAccounts = stringtokenizer.countTokens();
        StringTokenizer stringtokenizer2 = new StringTokenizer(s, "\337");
        // The second string is read in step with the first, one token per row, so it needs at
        // least as many tokens as the first.
        while(stringtokenizer.hasMoreElements())
        {
            add(new JLabel(stringtokenizer.nextElement().toString().trim()), gridbagconstraints);
            gridbagconstraints.gridx++;
            String s1 = stringtokenizer2.nextElement().toString().trim();
            // Width grows to 60 plus the longest value length, but only when that total stays at
            // or below 300. For example, values of 10 and 25 characters give a width of 85.
            if((sizeX < 60 + s1.length()) && ((60 + s1.length()) <= 300))
            	sizeX = 60 + s1.length();
            add(new JLabel(s1), gridbagconstraints);
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy++;
        }
        int sizeY = 0;
        noAccounts++;
        
        // With two tokens, the count becomes 3 and the height becomes 3*20+15 = 75. A width of 85
        // then adds 5, making 80. Five or more tokens give a height of 100.
        sizeY = (noAccounts * 20 > 90) ? 100 : noAccounts * 20 + 15;
        if(sizeX >= 80)
        	sizeY += 5;

		DebugPrint.println("noAccounts = " + noAccounts + "; sizeX= " + sizeX + "; sizeY =" + sizeY);

        setSize(sizeX, sizeY);
    }
}
