/*
 * The keeper is fixed by the constructor, because the private setter is reachable only from inside
 * this class.
 */
package za.co.quabero.util;

/**
 * Abstract base class that holds an AccessPathKeeper
 */

public abstract class AccessPathFactory {

	private AccessPathKeeper accessPathKeeper;
	
	
	public AccessPathFactory(AccessPathKeeper accessPathKeeper){
		this.accessPathKeeper = accessPathKeeper;
	}
	
	private void setAccessPathKeeper(AccessPathKeeper accessPathKeeper){
		this.accessPathKeeper = accessPathKeeper;
	}
	
	public AccessPathKeeper getAccessPathKeeper() {
		return accessPathKeeper;
	}
}
