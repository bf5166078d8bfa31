/*
 * Shows an account name in two adjacent labels: the first 20 characters in bold Arial and any
 * remainder in plain Arial, so a long name reads as one line with a bold lead. setText splits the
 * string over the labels and keeps the whole string, which getText returns.
 */
package za.co.quabero.tpfa.client.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBLabel;

public class TPFAAccountName extends JPanel
{
   SBLabel lblBold = new SBLabel();
   SBLabel lblPlain = new SBLabel();
   String text = null;
   GridBagLayout gridBagLayout1 = new GridBagLayout();

   /**
    * Errors while building the layout are printed and swallowed, which can leave a partly built
    * panel.
    */
   public TPFAAccountName()
   {
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   void jbInit() throws Exception
   {
      this.setLayout(gridBagLayout1);
      lblBold.setFont(new Font("Arial", Font.BOLD,12));
      lblBold.setPreferredSize(new Dimension(150,20));
      lblPlain.setFont(new Font("Arial",Font.PLAIN,12));
      lblPlain.setPreferredSize(new Dimension(100,20));
      lblBold.setHorizontalAlignment(SwingConstants.LEFT);
      this.add(lblBold, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      // RELATIVE places the plain label straight after the bold one. Its large x weight takes all
      // spare width, so both labels stay at the left, and the -1 left inset closes the gap between
      // them.
      this.add(lblPlain, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 100.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, -1, 0, 0), 0, 0));
   }

   /**
    * A 20-character name fits the bold label alone, while a 25-character name puts characters 0 to
    * 19 in bold and the last 5 in plain.
    */
   public void setText(String text)
   {
      // A null or empty string clears both labels.
      if (text == null || text.equals(""))
      {
         lblBold.setText("");
         lblPlain.setText("");
      }
      else if (text != null && text.length() < 21)
      {
         lblBold.setText(text);
         lblPlain.setText("");
      }
      else
      {
         // Names longer than 20 characters are split over the bold and plain labels
         lblBold.setText(text.substring(0,20));
         // The remainder after 20 characters goes to the plain label.
         lblPlain.setText(text.substring(20));
      }
      // Either branch stores the full unsplit string, or null, for getText.
      if (this.text != null && text != null)
         this.text = new String(text);
      else
         this.text = text;
   }

   public String getText()
   {
      return (this.text);
   }

   
   
   
   
}
