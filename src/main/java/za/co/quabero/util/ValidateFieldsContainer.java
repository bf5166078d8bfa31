/*
 * Validates a container's fields at construction: the constructor runs validateAll over the given
 * container and keeps the first failing component, which getReturnContainer returns, or null when
 * every field passes.
 */
package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;

import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.Validation;

/**
 * Validate the information in all the fields of the Container passed to the constructor.
 * 
 */
public class ValidateFieldsContainer
{
	Container aContainer;
	Component returnContainer;
	
	public ValidateFieldsContainer(Container container)
	{
		aContainer = container;
		try 
		{
			jbInit();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		returnContainer = validateAll(aContainer);
	}
	
	public Component validateAll(Container container)
	{
		Component retContainer = null;
		int index=0;
		
		if( container != null )
		{
			index = container.getComponentCount();
			Component searchContainer;
			int result;
			for(int i=0;i<index;i++)
			{
				searchContainer = container.getComponent(i);
				if( searchContainer instanceof Validatable )
				{
					result = ((Validatable)searchContainer).validInput();
					// 0 means the input is valid
					if( result != 0 )
					{
						// A nonzero result shows its error message and makes this component the
						// result, so the walk stops at the first invalid field.
						MessageBox.error(container,Validation.getErrMsg(result));
						retContainer = searchContainer;
					}
				}
				else if( searchContainer instanceof Container )
					retContainer = validateAll( (Container)searchContainer );
				// A Validatable component's children are never searched; a failure found inside a
				// nested container also ends the walk here.
				if( retContainer != null )
					return retContainer;
					
			}
		}
		return retContainer;
	}
	
	public Component getReturnContainer()
	{
		return returnContainer;
	}
}
