package za.co.quabero.lmreport.client.mvc;

import java.util.Vector;

import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;

public abstract class LMReportClientSideModel {
	/**
	 * An exception from the client lookup or data call is rethrown as a RuntimeException, and an error
	 * flagged in the result is left unhandled.
	 */
	protected SBData getData( SBParams sbf )
	{
		SBData data = new SBData();
		try
		{
			data = BebSession.getSBOrbClient( sbf ).getData( sbf );
			if ( data.hasError() )
			{
			}
		}
		catch ( Exception e1 )
		{
			throw new RuntimeException( e1 );
		}
		return data;
	}
	
	/**
	 * Builds one inner Vector per row, reading numfileds fields per row in order; a failure is
	 * rethrown as a RuntimeException.
	 */
	protected Vector getVectorOfValues( SBData data, int numfileds )
	{
		Vector vector = new Vector();
		try 
		{			
			for ( int i = 0; i < data.getSize(); i++ )
			{
				Vector vec1 = new Vector();
				for ( int j = 0; j < numfileds; j++ ) {
					vec1.add( data.nextField().toString().trim() );
				}
				vector.add( vec1 );
			}
		} catch ( Exception e )
		{
			throw new RuntimeException( e );
		}	
		return vector;
	}
	
	/**
	 * Same read order as getVectorOfValues, but all fields end up in one flat Vector with no row
	 * breaks.
	 */
	protected Vector getValues( SBData data, int numfileds )
	{
		Vector vector = new Vector();
		try {			
			for ( int i = 0; i < data.getSize(); i++ ) {
				for ( int j = 0; j < numfileds; j++ ) {
					vector.add( data.nextField().toString().trim() );
				}
			}
		} catch ( Exception e )
		{
			throw new RuntimeException( e );
		}	
		return vector;
	}
}
