/*
 * Edits the contact and tax fields of one ThirdPartyEntity in a dialog. The constructor copies the
 * entity's values into the eight inherited text fields, and the entity is written back only when
 * OK passes the panel validation. Capture mode decides whether those fields and the OK button can
 * be edited. OK and Cancel each record the pressed button and dispose the nearest enclosing
 * JDialog, so the caller reads getButtonClicked and getThirdPartyEntity afterwards. The entity is
 * held by reference, so OK's writes land in the caller's own object.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ButtonSelectionEnum;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.quabero.util.SbUiUtil;

public class ICMThirdPartyDetailAdditionalDetailsForPayments extends
		ICMThirdPartyDetailAdditionalDetails
{

	/**
	 * True enables the fields and OK; false also makes Cancel call clearFieldsForCancel.
	 */
	private boolean bCaptureMode = false;
	private ThirdPartyEntity thirdPartyEntity = null;

	/**
	 * Only btnOk_Clicked sets OK, so any close that does not pass a successful validation reads as
	 * CANCEL.
	 */
	private ButtonSelectionEnum buttonClicked = null;

	private static final String EMPTY_STRING = "";

	public ICMThirdPartyDetailAdditionalDetailsForPayments(ThirdPartyEntity thirdPartyEntity,
			boolean bCaptureMode)
	{
		// The inherited text fields and OK button are used below, so the superclass must build
		// them first.
		super();

		this.bCaptureMode = bCaptureMode;

		this.buttonClicked = ButtonSelectionEnum.CANCEL;

		this.thirdPartyEntity = thirdPartyEntity;

		// This is the only step that sets OK's enabled state; with a null entity it is also the
		// only step that touches the fields.
		this.setScreenFieldsEnabled(bCaptureMode);

		updateScreenFields();

		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	/**
	 * With a null entity the fields keep whatever text they already had.
	 */
	private void setScreenFieldsFromEntityObject()
	{
		if (null != this.thirdPartyEntity)
		{
			txfThirdPartyDetailCCNNumber.setText(this.thirdPartyEntity.getCustomsClientNumber());
			txfThirdPartyDetailVATNumber.setText(this.thirdPartyEntity.getVatNumber());
			txfThirdPartyDetailTaxNumber.setText(this.thirdPartyEntity.getTaxNumber());
			txfThirdPartyDetailContactLastName.setText(this.thirdPartyEntity.getContactSurname());
			txfThirdPartyDetailContactName.setText(this.thirdPartyEntity.getContactName());
			txfThirdPartyDetailTelephone.setText(this.thirdPartyEntity.getTelephoneNumber());
			txfThirdPartyDetailFax.setText(this.thirdPartyEntity.getFaxNumber());
			txfThirdPartyDetailEmail.setText(this.thirdPartyEntity.getEmailAddress());
		}
	}

	/**
	 * Copies raw text with no trimming, so a blank field overwrites the entity value with an empty
	 * or whitespace string.
	 */
	private void setEntityObjectFromScreenFields()
	{
		if (null != this.thirdPartyEntity)
		{
			this.thirdPartyEntity.setCustomsClientNumber(txfThirdPartyDetailCCNNumber.getText());
			this.thirdPartyEntity.setVatNumber(txfThirdPartyDetailVATNumber.getText());
			this.thirdPartyEntity.setTaxNumber(txfThirdPartyDetailTaxNumber.getText());
			this.thirdPartyEntity.setContactSurname(txfThirdPartyDetailContactLastName.getText());
			this.thirdPartyEntity.setContactName(txfThirdPartyDetailContactName.getText());
			this.thirdPartyEntity.setTelephoneNumber(txfThirdPartyDetailTelephone.getText());
			this.thirdPartyEntity.setFaxNumber(txfThirdPartyDetailFax.getText());
			this.thirdPartyEntity.setEmailAddress(txfThirdPartyDetailEmail.getText());
		}
	}

	private void clearScreenFields()
	{
		txfThirdPartyDetailCCNNumber.setText(EMPTY_STRING);
		txfThirdPartyDetailVATNumber.setText(EMPTY_STRING);
		txfThirdPartyDetailTaxNumber.setText(EMPTY_STRING);
		txfThirdPartyDetailContactLastName.setText(EMPTY_STRING);
		txfThirdPartyDetailContactName.setText(EMPTY_STRING);
		txfThirdPartyDetailTelephone.setText(EMPTY_STRING);
		txfThirdPartyDetailFax.setText(EMPTY_STRING);
		txfThirdPartyDetailEmail.setText(EMPTY_STRING);
	}

	/**
	 * Unlike setScreenFieldsEnabled, this leaves the OK button's state alone.
	 */
	private void setFieldsToEnabled(boolean enabled)
	{
		txfThirdPartyDetailCCNNumber.setEnabled(enabled);
		txfThirdPartyDetailVATNumber.setEnabled(enabled);
		txfThirdPartyDetailTaxNumber.setEnabled(enabled);
		txfThirdPartyDetailContactLastName.setEnabled(enabled);
		txfThirdPartyDetailContactName.setEnabled(enabled);
		txfThirdPartyDetailTelephone.setEnabled(enabled);
		txfThirdPartyDetailFax.setEnabled(enabled);
		txfThirdPartyDetailEmail.setEnabled(enabled);
	}

	/**
	 * Both branches load the same values; only the enabled flag differs. With a null entity
	 * nothing changes.
	 */
	private void updateScreenFields()
	{
		if (null != thirdPartyEntity)
		{
			if (this.bCaptureMode)
			{
				this.setFieldsToEnabled(true);

				setScreenFieldsFromEntityObject();
			}
			else
			{
				this.setFieldsToEnabled(false);

				setScreenFieldsFromEntityObject();
			}
		}
	}

	@Override
    public void btnOk_Clicked(ActionEvent e)
    {
		// If validation fails the dialog stays open, the entity is untouched and buttonClicked
		// keeps its earlier value.
		if(super.validatePanel())
		{
			// The entity is updated before OK is recorded, so a caller that sees OK also sees the
			// new values.
			this.setEntityObjectFromScreenFields();
			
			this.buttonClicked = ButtonSelectionEnum.OK;
	
			/*
			 * Dispose the frame (Dialog)
			 */
			Container parentContainer = this.getParent();
			
			// Walks up the parent chain until it reaches the first JDialog ancestor.
			while (!(parentContainer instanceof JDialog))
			{
				parentContainer = parentContainer.getParent();
			}
			if(parentContainer instanceof JDialog)
			{
				((JDialog)parentContainer).dispose();
			}
		}
    }

	@Override
	void btnCancel_actionPerformed(ActionEvent e)
	{
		// In view mode the fields are cleared; in capture mode they keep their text, but the
		// entity is not written either way.
		if (false == this.bCaptureMode)
		{
			clearFieldsForCancel();
		}

		this.buttonClicked = ButtonSelectionEnum.CANCEL;

		/*
		 * Dispose the frame (Dialog)
		 */
		Container parentContainer = this.getParent();
		
		while (false == (parentContainer instanceof JDialog))
		{
			parentContainer = parentContainer.getParent();
		}
		if(parentContainer instanceof JDialog)
		{
		((JDialog)parentContainer).dispose();
	}

	}

	/**
	 * Returns the same object passed to the constructor; after OK it holds the screen values.
	 */
	public ThirdPartyEntity getThirdPartyEntity()
	{
		return thirdPartyEntity;
	}

	/**
	 * Replacing the entity does not refresh the fields, because updateScreenFields runs only from
	 * the constructor.
	 */
	public void setThirdPartyEntity(ThirdPartyEntity thirdPartyEntity)
	{
		this.thirdPartyEntity = thirdPartyEntity;
	}

	public ButtonSelectionEnum getButtonClicked()
	{
		return buttonClicked;
	}
	
	/**
	 * Reads the screen, not the entity. Both contact name and surname must be non-blank after
	 * trimming: a name of "  " with surname "Smith" gives false.
	 */
	public boolean hasAdditionalDetailsBeenCaptured()
	{
		boolean captured = false;
		
		if ((txfThirdPartyDetailContactName.getText().trim().length() > 0) && 
			(txfThirdPartyDetailContactLastName.getText().trim().length() > 0))
		{
			captured = true;
		}
		
		return captured;
	}

	/**
	 * Also switches OK, so in view mode the dialog can only be left through Cancel.
	 */
	private void setScreenFieldsEnabled(boolean enabled)
	{
		txfThirdPartyDetailCCNNumber.setEnabled(enabled);
		txfThirdPartyDetailVATNumber.setEnabled(enabled);
		txfThirdPartyDetailTaxNumber.setEnabled(enabled);
		txfThirdPartyDetailContactLastName.setEnabled(enabled);
		txfThirdPartyDetailContactName.setEnabled(enabled);
		txfThirdPartyDetailTelephone.setEnabled(enabled);
		txfThirdPartyDetailFax.setEnabled(enabled);
		txfThirdPartyDetailEmail.setEnabled(enabled);
		
		btnOk.setEnabled(enabled);
	}
}
