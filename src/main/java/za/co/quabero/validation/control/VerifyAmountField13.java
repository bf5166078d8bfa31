package za.co.quabero.validation.control;

import java.awt.Dimension;

import javax.swing.text.Document;

import za.co.quabero.SBComponents.SBTextField;

/**
 * A TextField that forces the user to enter value amounts.
 */
public class VerifyAmountField13 extends SBTextField {

	/** The model for the document. */
	protected AmountDocument amountDocument;

	/**
	 * Constructor.
	 */
	public VerifyAmountField13() {
	}

	/**
	 * Construct a new textfield with a specific size.
	 * @param width The width.
	 * @param height The height.
	 * @param decimalPlaces The number of decimal places.
	 * @param maxLength The maximum length.
	 */
	public VerifyAmountField13(int width, int height, int decimalPlaces, int maxLength) {
		setPreferredSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width, height));
		setDecimalPlaces(decimalPlaces);
		setMaxLength(maxLength);
	}

	/** 
	 * Create the AmountDocument.
	 * @return The AmountDocument.
	 */
	protected Document createDefaultModel() {
		// JTextField's constructor calls this before the subclass fields are initialised. On that
		// first call amountDocument is null, so the defaults of 2 places and a maxLength of -1
		// apply. A later model replacement keeps the current settings.
		AmountDocument doc = new AmountDocument();
		int dp = 2;
		int ml = -1;
		if (amountDocument != null) {
			dp = amountDocument.getDecimalPlaces();
			ml = amountDocument.getMaxLength();
		}
		doc.setDecimalPlaces(dp);
		doc.setMaxLength(ml);
		amountDocument = doc;
		return amountDocument;
	}

	/**
	 * The maximum number of decimal places.
	 * @param dp The maximum number of decimal places.
	 */
	public void setDecimalPlaces(int dp) {
		// Calls made before the document exists are ignored.
		if (amountDocument != null) amountDocument.setDecimalPlaces(dp);
	}

	/**
	 * The maximum number of decimal places.
	 * @return The maximum number of decimal places.
	 */
	public int getDecimalPlaces() {
		return amountDocument.getDecimalPlaces();
	}

	/**
	 * The maximum length of the input text.
	 * @param ml The maximum length.
	 */
	public void setMaxLength(int ml) {
		super.setMaxLength(ml);
		if (amountDocument != null) amountDocument.setMaxLength(ml);
	}

	/**
	 * Whether to allow negative amounts.
	 * @param abn Whether to allow negative amounts.
	 */
	public void setAllowNegative(boolean abn) {
		// This assumes the document has already been created, which the constructor ensures.
		amountDocument.setAllowNegative(abn);
	}

	/**
	 * Whether to allow negative amounts.
	 * @return Whether to allow negative amounts.
	 */
	public boolean getAllowNegative() {
		return amountDocument.getAllowNegative();
	}

}
