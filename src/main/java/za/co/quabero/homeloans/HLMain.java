/*
 * Hosts the home-loan screens in one card-layout panel, switching between the balances view and
 * the statement view and holding the account name and number that pass from one view to the other.
 * Each view is created on its first request and reused after that. The balances view is created
 * during construction, while the statement view is re-initialised every time it is shown.
 * HLBalance writes the chosen account through the setters before calling showStatement.
 */
package za.co.quabero.homeloans;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class HLMain extends SBPanel
{
        SBXYLayout xYLayout1 = new SBXYLayout();
        SBBevelPanel bvpHomeLoan = new SBBevelPanel();
        CardLayout cardLayout1 = new CardLayout();
        HLBalance bvpBalance;
        HLStatement bvpStatement;
        /**
         * Each flag turns false once its view has been created and added, so each card is added
         * only once under its name.
         */
        private boolean initBalances=true;
        private boolean initStatement=true;
      /**
       * Empty until HLBalance stores the chosen account's values.
       */
      private String acntName="";
      private String acntNr="";

        public HLMain()
        {
                try
                {
                        jbInit();
                }
                catch (Exception e)
                {
                        e.printStackTrace();
                }
        }
        public void jbInit() throws Exception
        {
           //layout manager control
           bvpHomeLoan.setLayout(cardLayout1);
           this.setLayout(new BorderLayout());
           this.add(bvpHomeLoan, BorderLayout.CENTER);
           // Runs before the recolouring, so the newly built HLBalance is whitened as well.
           showBalance();

    setAllComponentsToWhiteBg(this);
        }

            private void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component); // Recursive call for nested containers
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton|| component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

        public void showBalance(){

           if(initBalances){
              bvpBalance = new HLBalance(this);
              bvpHomeLoan.add(bvpBalance,"bvpBalance");
              initBalances=false;
           }
           // The card name must match the one used in add, or the switch finds no card.
           cardLayout1.show(bvpHomeLoan,"bvpBalance");
        }

        public void showStatement(){
              if(initStatement){
                  bvpStatement = new HLStatement(this);
                          bvpHomeLoan.add(bvpStatement,"bvpStatement");
                          initStatement=false;
                }
                bvpStatement.initStatement();
                cardLayout1.show(bvpHomeLoan,"bvpStatement");
        }

      public String getAcntName(){return acntName;}
      public String getAcntNr(){return acntNr;}
      public void setAcntName(String newAcntName){acntName=newAcntName;}
      public void setAcntNr(String newAcntNr){acntNr=newAcntNr;}
}
