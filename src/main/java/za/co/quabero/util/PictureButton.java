package za.co.quabero.util;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;

/**
 * Button that draws an image loaded from a URL.
 */
public class PictureButton extends JButton {
  Image myImage = null;
  MediaTracker mt = new MediaTracker(this);
  
    
  public PictureButton(URL imgURL) throws MalformedURLException{	
  	// getImage returns at once and loads the image in the background.
  	myImage = Toolkit.getDefaultToolkit().getImage(imgURL);
  	// Querying the width starts loading the image
  	myImage.getWidth(this);
  	myImage.getWidth(this);  
  	// Registered under ID 0 so that paint can wait for loading to finish.
  	mt.addImage(myImage,0);
  }
  
  /**
   * Overridden paint method; waits for the image and draws it over the button.
   */
   @Override
   public void paint(Graphics g) {
   	// The picture is drawn over the normal button, at the top-left corner and at its natural size.
   	super.paint(g);
   	try{
     	// Blocks the painting thread until the image has loaded; an interrupt is ignored and the
     	// image is drawn as far as it has loaded.
     	mt.waitForAll();
   	}catch(InterruptedException e){
   	}
   	g.drawImage(myImage, 0, 0, this);
   }
}
