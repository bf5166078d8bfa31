/*
 * Builds a fixed-size, white Swing panel laid out as a printable application form to buy foreign
 * currency. Bold captions and plain value slots are placed at absolute pixel positions, with no
 * layout manager. The constructor runs jbInit once. jbInit loads the print logo through a
 * MediaTracker, sizes the panel to 560 by 810, styles and places each label, then adds them all.
 * Callers fill the form by setting text on the public txf labels, while the lbl captions keep
 * fixed text. underLineSignature draws straight onto the panel's current graphics.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.constants.SBConstants;

/**
 * Extends JPanel so the form can be placed and printed like any Swing component; implementing
 * SBConstants brings in urlPrintLogo without qualification.
 */
public class Form_A
extends JPanel
implements SBConstants
{
  /**
   * Logo fetched from urlPrintLogo in jbInit; it stays null if that URL is malformed.
   */
  Image image;
  /**
   * The tracker is created with this panel as its component, so jbInit can block until the image
   * registered under ID 0 finishes loading.
   */
  MediaTracker media = new MediaTracker(this);

  /**
   * Captions (lbl prefix) are package-private and get fixed text in jbInit; value slots (txf
   * prefix) are public and start with no text, so outside code sets their text to fill in the
   * form.
   */
  SBPrintLabel lblHeading1  = new SBPrintLabel();
  SBPrintLabel lblHeading2  = new SBPrintLabel();
  SBPrintLabel lblHeading3  = new SBPrintLabel();
  SBPrintLabel lblTrn       = new SBPrintLabel();
  public SBPrintLabel txfTrn       = new SBPrintLabel();

  SBPrintLabel lblBranchName        = new SBPrintLabel();
  public SBPrintLabel txfBranchName        = new SBPrintLabel();

  SBPrintLabel lblDate              = new SBPrintLabel();
  public SBPrintLabel txfDate              = new SBPrintLabel();

  SBPrintLabel lblBranchCode        = new SBPrintLabel();
  public SBPrintLabel txfBranchCode        = new SBPrintLabel();

  SBPrintLabel lblApplicant         = new SBPrintLabel();
  /**
   * The applicant address spans four stacked slots at y 275, 290, 305 and 320. The 15-pixel step
   * equals each slot's height, so the lines touch without overlapping.
   */
  public SBPrintLabel txfApplicant1 = new SBPrintLabel();
  public SBPrintLabel  txfApplicant2 = new SBPrintLabel();
  public SBPrintLabel  txfApplicant3 = new SBPrintLabel();
  public SBPrintLabel  txfApplicant4 = new SBPrintLabel();

  SBPrintLabel lblPostalCode       = new SBPrintLabel();
  /**
   * The postal code slot sits on the same row as the last applicant line (y 320), to the right at
   * x 398.
   */
  public SBPrintLabel txfPostalCode       = new SBPrintLabel();

  SBPrintLabel lblRegDataOfCompany  = new SBPrintLabel();
  SBPrintLabel lblForeignAmount     = new SBPrintLabel();
  SBPrintLabel lblRandAmount        = new SBPrintLabel();
  SBPrintLabel lblReasonTransfer    = new SBPrintLabel();
  SBPrintLabel lblCategory          = new SBPrintLabel();
  SBPrintLabel lblSubCategory       = new SBPrintLabel();
  SBPrintLabel lblBeneficiary       = new SBPrintLabel();
  SBPrintLabel lblGeographicArea    = new SBPrintLabel();
  SBPrintLabel lblStatus            = new SBPrintLabel();
  SBPrintLabel lblExchange          = new SBPrintLabel();
  SBPrintLabel lblSection           = new SBPrintLabel();
  SBPrintLabel lblDeclaration       = new SBPrintLabel();
  SBPrintLabel lblDeclaration1      = new SBPrintLabel();
  SBPrintLabel lblDeclaration2      = new SBPrintLabel();
  SBPrintLabel lblDeclaration3      = new SBPrintLabel();
  /**
   * Three reason lines sit under the Reason for Transfer caption at y 410, 425 and 440.
   */
  public SBPrintLabel txfReason1    = new SBPrintLabel();
  public SBPrintLabel txfReason2    = new SBPrintLabel();
  public SBPrintLabel txfReason3    = new SBPrintLabel();
  public SBPrintLabel txfRegistrationDate = new SBPrintLabel();
  /**
   * The currency slot shows just right of the foreign amount: the amount spans x 160 to 230 and
   * the currency starts at 240, leaving a 10-pixel gap.
   */
  public SBPrintLabel txfForeignCurrency  = new SBPrintLabel();
  public SBPrintLabel txfForeignAmount    = new SBPrintLabel();
  public SBPrintLabel txfRandAmount       = new SBPrintLabel();
  public SBPrintLabel txfCategory         = new SBPrintLabel();
  public SBPrintLabel txfSubCategory      = new SBPrintLabel();
  /**
   * Four beneficiary lines run from y 485 to 530 in 15-pixel steps, laid out like the applicant
   * block.
   */
  public SBPrintLabel txfBeneficiary1     = new SBPrintLabel();
  public SBPrintLabel txfBeneficiary2     = new SBPrintLabel();
  public SBPrintLabel txfBeneficiary3     = new SBPrintLabel();
  public SBPrintLabel txfBeneficiary4     = new SBPrintLabel();
  public SBPrintLabel txfGeographicArea   = new SBPrintLabel();
  public SBPrintLabel txfStatus           = new SBPrintLabel();
  SBPrintLabel lblSTD              = new SBPrintLabel();
  SBPrintLabel lblSTD1             = new SBPrintLabel();
  SBPrintLabel lblDeclaration4     = new SBPrintLabel();
  SBPrintLabel lblDeclaration5     = new SBPrintLabel();


  /**
   * Any exception from jbInit is printed and swallowed, so construction always returns a panel,
   * possibly with only some labels styled or added.
   */
  public Form_A()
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
  /**
   * Does all setup in one fixed pass: load the logo, size and colour the panel, style and place
   * each label, then add them in order. Geometry is hard-coded, so moving one field means editing
   * its Rectangle and checking its neighbours by hand.
   */
  private void jbInit() throws Exception
  {
    // The null layout is needed for the setBounds calls below to hold; an installed layout manager
    // would recompute each child's position and size whenever the panel is laid out.
    this.setLayout(null);

    //
    // Load the print logo and wait until it is ready
    //
    try
    {
      // urlPrintLogo is not declared here, so it comes from SBConstants; a malformed URL is
      // ignored and leaves image null.
      image = Toolkit.getDefaultToolkit().getImage(new URL(urlPrintLogo));
    }
    catch (MalformedURLException e)
    {}

    // Registers the logo under ID 0, the same ID that waitForID waits on next.
    media.addImage( image, 0);

    try
    {
      // Blocks the calling thread until loading of ID 0 ends, whether it succeeds or fails; an
      // interrupt is swallowed, so setup carries on.
      media.waitForID(0);
    }
    catch ( Exception e)
    {}

    // In the Font constructor, style 1 is bold and 0 is plain; captions use bold, value slots
    // plain 10-point.
    lblSTD.setFont(new java.awt.Font("Helvetica", 1, 24));
    lblSTD.setText("Northgate Lending Group");
    lblSTD.setBounds(new Rectangle(6, 3, 370, 27));
    lblSTD1.setFont(new java.awt.Font("Helvetica", 0, 9));
    lblSTD1.setText("The Northgate Lending Group Limited Registered Bank Reg. No. 2000/123456/06");
    lblSTD1.setBounds(new Rectangle(6, 27, 363, 18));
    // Fixes the form at 560 by 810 pixels; the lowest caption ends at y 790 (780 + 10), inside
    // this height.
    this.setSize(560, 810);
    lblHeading1.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblHeading1.setText("Common Monetary Area Exchange Control");
    // The header captions form a right-hand column from x 360, while the two name lines sit on the
    // left from x 6.
    lblHeading1.setBounds(new Rectangle(360, 10, 240, 17));
    lblHeading2.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblHeading2.setText("Application to purchase Foreign Currency");
    lblHeading2.setBounds(new Rectangle(360, 27, 234, 17));
    lblHeading3.setFont(new java.awt.Font("Helvetica", 1, 15));
    lblHeading3.setText("Form A");
    lblHeading3.setBounds(new Rectangle(475, 50, 49, 21));
    lblTrn.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblTrn.setText("Transaction Reference Number:");
    // Each caption shares its row with its value slot. For example, the transaction reference
    // caption at x 199 and its slot at x 390 are both at y 180.
    lblTrn.setBounds(new Rectangle(199, 180, 180, 15));
    lblBranchName.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblBranchName.setText("Branch Name:");
    lblBranchName.setBounds(new Rectangle(27, 205, 69, 15));
    lblDate.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblDate.setText("Date:");
    lblDate.setBounds(new Rectangle(417, 205, 25, 15));
    lblBranchCode.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblBranchCode.setText("Branch Code:");
    lblBranchCode.setBounds(new Rectangle(27, 220, 66, 15));
    lblApplicant.setFont(new java.awt.Font("Helvetica", 1, 12));
    lblApplicant.setText("Applicant:");
    lblApplicant.setBounds(new Rectangle(27, 255, 56, 17));
    txfApplicant1.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfApplicant1.setBounds(new Rectangle(27, 275, 216, 15));
    txfTrn.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfTrn.setBounds(new Rectangle(390, 180, 112, 15));
    txfDate.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfDate.setBounds(new Rectangle(467, 205, 57, 15));
    txfBranchCode.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfBranchCode.setBounds(new Rectangle(139, 220, 198, 15));
    txfBranchName.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfBranchName.setBounds(new Rectangle(139, 205, 235, 15));
    txfApplicant2.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfApplicant2.setBounds(new Rectangle(27, 290, 216, 15));
    txfApplicant3.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfApplicant3.setBounds(new Rectangle(27, 305, 216, 15));
    txfApplicant4.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfApplicant4.setBounds(new Rectangle(27, 320, 216, 15));
    lblPostalCode.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblPostalCode.setText("Postal Code:");
    lblPostalCode.setBounds(new Rectangle(324, 320, 70, 15));
    txfPostalCode.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfPostalCode.setBounds(new Rectangle(398, 320, 37, 15));
    lblRegDataOfCompany.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblRegDataOfCompany.setText("Registration Date of Company:");
    lblRegDataOfCompany.setBounds(new Rectangle(27, 345, 147, 15));
    lblForeignAmount.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblForeignAmount.setText("Foreign Amount:");
    lblForeignAmount.setBounds(new Rectangle(27, 360, 80, 15));
    lblRandAmount.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblRandAmount.setText("Rand Amount:");
    lblRandAmount.setBounds(new Rectangle(27, 375, 68, 15));
    lblReasonTransfer.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblReasonTransfer.setText("Reason for Transfer");
    lblReasonTransfer.setBounds(new Rectangle(27, 395, 96, 15));
    lblCategory.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblCategory.setText("Category:");
    lblCategory.setBounds(new Rectangle(324, 395, 46, 15));
    lblSubCategory.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblSubCategory.setText("Sub-Category:");
    lblSubCategory.setBounds(new Rectangle(324, 410, 68, 15));
    lblBeneficiary.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblBeneficiary.setText("Beneficiary:");
    lblBeneficiary.setBounds(new Rectangle(27, 470, 58, 15));
    lblGeographicArea.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblGeographicArea.setText("Geographic Area to which the transfer is being made:");
    lblGeographicArea.setBounds(new Rectangle(27, 555, 262, 15));
    lblStatus.setFont(new java.awt.Font("Helvetica", 1, 10));
    lblStatus.setText("The Status of the Beneficiary is:");
    lblStatus.setBounds(new Rectangle(27, 570, 154, 15));
    // Gives the panel a white background instead of the look-and-feel default.
    this.setBackground(Color.white);
    lblExchange.setText("Exchange Control Permission Exist in Terms of :-");
    lblExchange.setBounds(new Rectangle(27, 600, 228, 15));
    lblExchange.setFont(new java.awt.Font("Helvetica", 0, 10));
    lblSection.setText("Section: B4( )( ) : Of the Exchange Control Rulings");
    lblSection.setBounds(new Rectangle(27, 615, 236, 15));
    lblSection.setFont(new java.awt.Font("Helvetica", 0, 10));
    lblDeclaration.setText("Declaration");
    // The declaration block uses 6-point plain text in 10-pixel rows at y 725, 735 and 745, under
    // a 7-point bold heading at y 710.
    lblDeclaration.setBounds(new Rectangle(27, 710, 38, 11));
    lblDeclaration.setFont(new java.awt.Font("Helvetica", 1, 7));
    lblDeclaration1.setText("I/We declare that the aforegoing information is correct, that no part of the Foreign Currency applied for will be used for any purpose other than that indicated and that");
    lblDeclaration1.setBounds(new Rectangle(27, 725, 424, 10));
    lblDeclaration1.setFont(new java.awt.Font("Helvetica", 0, 6));
    lblDeclaration2.setText("no Foreign credit will directly or indirectly accrue to me/us, or to the best of my/our knowledge to any other resident of the Common Monetary Area as a result of this");
    lblDeclaration2.setBounds(new Rectangle(27, 735, 425, 10));
    lblDeclaration2.setFont(new java.awt.Font("Helvetica", 0, 6));
    lblDeclaration3.setText("transaction without disclosure to the Exchange Control Authorities. I/We have not and will not duplicated/duplicate this application.");
    lblDeclaration3.setBounds(new Rectangle(27, 745, 331, 10));
    lblDeclaration3.setFont(new java.awt.Font("Helvetica", 0, 6));
    txfReason1.setBounds(new Rectangle(27, 410, 216, 15));
    txfReason1.setFont( new java.awt.Font("Helvetica", 0, 10));
    txfReason2.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfReason2.setBounds(new Rectangle(27, 425, 216, 15));
    txfReason3.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfReason3.setBounds(new Rectangle(27, 440, 216, 15));
    // The registration date slot lines up with its caption on row y 345, starting at x 235.
    txfRegistrationDate.setBounds(new Rectangle(235, 345, 57, 15));
    txfRegistrationDate.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfForeignCurrency.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfForeignCurrency.setBounds(new Rectangle(240, 360, 30, 15));
    txfForeignAmount.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfForeignAmount.setBounds(new Rectangle(160, 360, 70, 15));
    txfRandAmount.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfRandAmount.setBounds(new Rectangle(160, 375, 70, 15));
    txfCategory.setBounds(new Rectangle(413, 395, 57, 15));
    txfCategory.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfSubCategory.setBounds(new Rectangle(413, 410, 57, 15));
    txfSubCategory.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfBeneficiary1.setBounds(new Rectangle(27, 485, 216, 15));
    txfBeneficiary1.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfBeneficiary2.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfBeneficiary2.setBounds(new Rectangle(27, 500, 216, 15));
    txfBeneficiary3.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfBeneficiary3.setBounds(new Rectangle(27, 515, 216, 15));
    txfBeneficiary4.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfBeneficiary4.setBounds(new Rectangle(27, 530, 216, 15));
    txfGeographicArea.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfGeographicArea.setBounds(new Rectangle(310, 555, 216, 15));
    txfStatus.setFont(new java.awt.Font("Helvetica", 0, 10));
    txfStatus.setBounds(new Rectangle(310, 570, 216, 15));
    lblDeclaration4.setFont(new java.awt.Font("Helvetica", 0, 6));
    lblDeclaration4.setText("Signature of Applicant");
    lblDeclaration4.setBounds(new Rectangle(27, 770, 56, 10));
    lblDeclaration5.setFont(new java.awt.Font("Helvetica", 0, 6));
    // The escaped quotes print the phrase Exchange Provided inside double quotes.
    lblDeclaration5.setText("Documentary evidence as called for in the Exchange Control Rulings has been viewed and endorsed \"Exchange Provided\"");
    lblDeclaration5.setBounds(new Rectangle(27, 780, 309, 10));
    // Null constraints are fine here because a null layout reads none; only the bounds set above
    // decide placement. The add order also sets z-order: where bounds overlap, as lblSTD (y 3 to
    // 30) and lblSTD1 (y 27 to 45) do, earlier-added children paint on top.
    this.add(lblSTD, null);
    this.add(lblSTD1, null);
    this.add(lblHeading1, null);
    this.add(lblHeading2, null);
    this.add(lblHeading3, null);
    this.add(lblTrn, null);
    this.add(txfTrn, null);
    this.add(lblBranchName, null);
    this.add(txfBranchName, null);
    this.add(lblDate, null);
    this.add(txfDate, null);
    this.add(lblBranchCode, null);
    this.add(txfBranchCode, null);
    this.add(lblApplicant, null);
    this.add(txfApplicant1, null);
    this.add(txfApplicant2, null);
    this.add(txfApplicant3, null);
    this.add(txfApplicant4, null);
    this.add(lblPostalCode, null);
    this.add(txfPostalCode, null);
    this.add(lblRegDataOfCompany, null);
    this.add(lblForeignAmount, null);
    this.add(lblRandAmount, null);
    this.add(lblReasonTransfer, null);
    this.add(lblCategory, null);
    this.add(lblSubCategory, null);
    this.add(lblBeneficiary, null);
    this.add(lblGeographicArea, null);
    this.add(lblStatus, null);
    this.add(lblExchange, null);
    this.add(lblSection, null);
    this.add(lblDeclaration, null);
    this.add(lblDeclaration1, null);
    this.add(lblDeclaration2, null);
    this.add(lblDeclaration3, null);
    this.add(txfReason1, null);
    this.add(txfReason2, null);
    this.add(txfReason3, null);
    this.add(txfRegistrationDate, null);
    this.add(txfForeignCurrency, null);
    this.add(txfForeignAmount, null);
    this.add(txfRandAmount, null);
    this.add(txfCategory, null);
    this.add(txfSubCategory, null);
    this.add(txfBeneficiary1, null);
    this.add(txfBeneficiary2, null);
    this.add(txfBeneficiary3, null);
    this.add(txfBeneficiary4, null);
    this.add(txfGeographicArea, null);
    this.add(txfStatus, null);
    this.add(lblDeclaration4, null);
    this.add(lblDeclaration5, null);
  }

  /**
   * Draws a 323-pixel line at y 782, from x 27 to 350, near the signature caption that ends at y
   * 780. The line goes straight onto the current graphics and not through painting, so the next
   * repaint erases it. The panel must be displayable, because getGraphics gives nothing to draw on
   * before that.
   */
  public void underLineSignature()
  {
    this.getGraphics().drawLine(27,782,350,782);
  }
}
