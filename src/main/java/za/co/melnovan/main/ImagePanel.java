/*
 * A panel that draws one image, unscaled, at its top-left corner inside the insets, on a white
 * background.
 */
package za.co.melnovan.main;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

public class ImagePanel extends JPanel { 
  Image image; 

  public ImagePanel(URL url) { 
    setBackground(Color.white); 
    image = Toolkit.getDefaultToolkit().getImage(url); 
    // The constructor blocks until the image has loaded or failed; an interrupt just ends the wait
    // early.
    MediaTracker mt = new MediaTracker(this); 
    mt.addImage(image, 1); 
    try {mt.waitForAll();} catch (InterruptedException ignored) {} 
  } 

  public ImagePanel(Image image) { 
    setBackground(Color.white); 
    this.image = image; 
  } 

  public void update(Graphics g) { 
    paint(g); 
  } 

  public void paint(Graphics g) { 
    super.paint(g); 
    g.drawImage(image, getInsets().left, getInsets().top, this); 
  } 

  public void setImage(URL url) {
	// Unlike the URL constructor this does not wait for loading, and invalidate only marks the
	// layout; the new image appears on the next paint.
	image = Toolkit.getDefaultToolkit().getImage(url);
	invalidate() ;  
  }
  
}
