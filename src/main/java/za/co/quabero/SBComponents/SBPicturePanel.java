package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

/**
* JPanel that paints an image, scaled to the panel size, as its background.
**/



public class SBPicturePanel extends JPanel
  {
    /**
     * Drawn scaled to the panel size; stays null in the no-argument constructor.
     */
    Image myImage;
    MediaTracker mediaTracker;

    public SBPicturePanel(URL URL)
      {
        this(Toolkit.getDefaultToolkit().getImage(URL));
      }

    public SBPicturePanel(String imageFile)
      {
        this(Toolkit.getDefaultToolkit().getImage(imageFile));
      }

    public SBPicturePanel(Image image)
      {
        mediaTracker = new MediaTracker(this);
        myImage = image;
        // querying the size starts loading the image
        myImage.getWidth(this);
        myImage.getWidth(this);
        // Tracked under id 0 so paint can wait for the load to finish.
        mediaTracker.addImage(myImage, 0);
      }

    /**
     * Blocks painting until the image is loaded. An interrupt is swallowed and the image is drawn
     * partly loaded.
     */
    public void paint(Graphics g)
      {
        try {
          if (mediaTracker != null) mediaTracker.waitForAll();
        } catch (InterruptedException e) {}
        this.setBackground(Color.white);
        // Stretches the image to the full panel with no aspect ratio kept; a 100x50 image fills a
        // 300x300 panel.
        if (myImage != null)
          g.drawImage(myImage, 0, 0, this.getWidth(), this.getHeight(), Color.white, this);
      }
    /**
     * This constructor leaves the image and tracker null, so paint draws no image.
     */
    public SBPicturePanel()
    {
        try
        {
            jbInit();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.setBackground(Color.white);
    }
}
