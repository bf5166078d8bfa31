/*
 * Singleton that loads pictures by file name from a "pictures" resource folder and returns them as
 * Swing icons or AWT images. Both public methods resolve the name through getPictureURL, which
 * tries several lookups in a fixed order and takes the first that finds the file.
 */
package za.co.melnovan.main.logon.auth;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

import za.co.melnovan.main.MainApp;
import za.co.quabero.util.SBException;

public class ImageProvider {

	/**
	 * Returns the instance of this singleton.
	 * 
	 * @return instance
	 */
	public static ImageProvider getInstance() {
		// The holder class is initialised on the first call, and the JVM's class initialisation
		// creates exactly one instance without explicit locking.
		return ImageProviderHolder.INSTANCE;
	}

	private static class ImageProviderHolder {
		private static final ImageProvider INSTANCE = new ImageProvider();
	}
	
	public ImageIcon getImageIcon(String pictureFileName) {
		return new ImageIcon(getPictureURL(pictureFileName));
	}

	public Image getImage(String pictureFileName) {
		return Toolkit.getDefaultToolkit().getImage(getPictureURL(pictureFileName));
	}


	private URL getPictureURL(String pictureFileName) {
		
        // Lookup order is the system class loader, then MainApp's own class with an absolute path,
        // then the thread's context class loader.
        URL url = ClassLoader.getSystemResource("pictures/" + pictureFileName);

        if (url == null) 
        	url = MainApp.class.getResource("/pictures/" + pictureFileName);
        
        
        if (url == null) 
        	url = Thread.currentThread().getContextClassLoader().getResource("pictures/" + pictureFileName);
        

        if (url == null)
        {
            // fall back to a URL given as a system property
            try {
            	// As a last resort the URL text is read from a system property keyed by
            	// "/pictureURL/" plus the file name. If that text is not a valid URL, an error is
            	// shown and null is returned.
            	url = new URL(System.getProperty("/pictureURL/" + pictureFileName));
            }
            catch(MalformedURLException e) {
            	SBException.showError("Image " + pictureFileName + " not found!");
            }
        }
        return url;
    }
}
