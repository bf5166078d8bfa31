/*
 * Loads the list of contract type descriptions from the server, or from a local file in simulator
 * mode.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Vector;

public class FXContractType extends FXInitData
{
	private Vector contractTypes = new Vector();

	public FXContractType()
	{
		// Definition of the REQ
		params.setMessageId("O FXEnquiries_getContractType");
	}

	public void refresh()
	{
		if(boolSimulator)
		{
			super.retrieveInitData(contractTypes, "c:\\contracttypes.txt");
		}
		else
		{
			System.out.println("Retrieving ContractType details");
			super.refresh();

			// This assigns a new vector, so a vector obtained earlier from getDescriptions keeps
			// the old list.
			contractTypes = super.retrieveInitData();
		}
	}

	/**
	 * Returns the live vector, so a caller that changes it changes this object's list.
	 */
	public Vector getDescriptions()
	{
		return this.contractTypes;
	}
	
	public boolean isEmpty(){
		//if contractType list is empty
		if (contractTypes.isEmpty()|| contractTypes.size()<=0) return true;
		else return false;
	}
}
