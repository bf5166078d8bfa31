/*
 * Declares the callback fired when a TokenOrderView's display button is pressed.
 */
package za.co.melnovan.main;

public interface TokenOrderViewCntrl {
	
	public void displayButtonPressed(TokenOrderView tokenView);
	
}
