package za.co.quabero.icm_dialogs;

import java.awt.event.ItemListener;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import za.co.quabero.SBComponents.SBComboBox;

// SBComboBoxICM is an extension to the SBComboBox. It ensures that in the
// ComboBoxModel there will be one empty value inserted before the values
// loaded, for SCMB style comboboxes. Item listeners are suspended while
// the items are changed.


public class SBComboBoxICM extends SBComboBox
{   
	public SBComboBoxICM()
	{
		super();
	}

	public SBComboBoxICM( ComboBoxModel aModel )
	{
		super( aModel );
	}

	public SBComboBoxICM( Object items[] )
	{
		super( items );
	}

	public SBComboBoxICM( Vector items )
	{
		super( items );
	}

	public SBComboBoxICM( int dummy, int dumMy )
	{
		super( dummy, dumMy );
	}

	/**
	 * Item listeners are removed for the duration so that adding items fires no selection events,
	 * then added back in their first order.
	 */
	public void addItem( Vector items )
	{
		ArrayList listeners = new ArrayList();
		Object[] itemListeners = listenerList.getListenerList();

		//first save all the ItemListeners and then Remove them 
		for ( int i = 0; i < Array.getLength( itemListeners ); i++ )
		{	
			if( itemListeners[ i ] instanceof ItemListener ) 
			{	
				listeners.add( itemListeners[ i ] );
				this.removeItemListener( (ItemListener)itemListeners[ i ] );
			}
		}
        
        //if required automatically insert an empty item at position 0
        for ( Enumeration e = items.elements() ; e.hasMoreElements() ;) 
        {
        	Object item = e.nextElement();
            // An empty item goes in first only when the model is empty and the next item has
            // visible text.
            if( ( getModel().getSize() == 0 ) && ( null != item )  &&
                ( item.toString().trim().length() > 0 ) )
            {
            	addItem( "" );
            }
            
            //make sure if an empty model only add the value once
            if( ( getModel().getSize() > 0 ) && ( ( null != item ) && ( item.toString().trim().length() == 0 ) ) )
                continue;
                
            addItem( item );
        }

		//replace the ItemListeners
		for ( Iterator iter = listeners.iterator(); iter.hasNext() ;  )
		{
			ItemListener listener = (ItemListener)iter.next();
			this.addItemListener( listener );
		}
			
	}

	/**
	 * Same as the Vector overload: listeners are suspended, a leading blank is added when needed,
	 * and later blanks are dropped.
	 */
	public void addItem( ArrayList items )
	{
		ArrayList listeners = new ArrayList();
		Object[] itemListeners = listenerList.getListenerList();

		//first save all the ItemListeners and then Remove them 
		for ( int i = 0; i < Array.getLength( itemListeners ); i++ )
		{	
			if( itemListeners[ i ] instanceof ItemListener ) 
			{	
				listeners.add( itemListeners[ i ] );
				this.removeItemListener( (ItemListener)itemListeners[ i ] );
			}
		}
        
        //if required automatically insert an empty item at position 0
        for( Iterator iter = items.iterator(); iter.hasNext(); )
        {
        	Object item = iter.next();
            if( ( getModel().getSize() == 0 ) && ( null != item ) &&
                ( item.toString().trim().length() > 0 ) )
            {
            	addItem( "" );
            }
            
            //make sure if an empty model only add the value once
            if( ( getModel().getSize() > 0 ) && ( ( null != item ) && ( item.toString().trim().length() == 0 ) ) )
                continue;
                
            addItem( item );
        }

		//replace the ItemListeners
		for ( Iterator iter = listeners.iterator(); iter.hasNext() ;  )
		{
			ItemListener listener = (ItemListener)iter.next();
			this.addItemListener( listener );
		}
			
	}

	/**
	 * Keeps index 0, which is expected to be the leading empty item, and removes the rest with
	 * item listeners suspended.
	 */
	public void removeAllItems()
	{
		ArrayList listeners = new ArrayList();
		Object[] itemListeners = listenerList.getListenerList();

		//first save all the ItemListeners and then Remove them 
		for ( int i = 0; i < Array.getLength( itemListeners ); i++ )
		{	
			if( itemListeners[ i ] instanceof ItemListener ) 
			{	
				listeners.add( itemListeners[ i ] );
				this.removeItemListener( (ItemListener)itemListeners[ i ] );
			}
		}
        
        //remove all the items from the box except the first, so that the empty item is not removed.
        while ( getModel().getSize() > 1 )
        {
        	// Always removes index 1 until one item is left; a model of size 0 or 1 is left as it
        	// is.
        	removeItem( getModel().getElementAt( 1 ) );
        }
        
		//replace the ItemListeners
		for ( Iterator iter = listeners.iterator(); iter.hasNext() ;  )
		{
			ItemListener listener = (ItemListener)iter.next();
			this.addItemListener( listener );
		}
			
	}
}
