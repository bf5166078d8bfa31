package za.co.quabero.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;

/**
 * Sb UI-specific methods.
 * 
 */
public class SbUiUtil {
    /**
     * Set background of panels, radio buttons, checkboxes, combo boxes and group boxes to white.
     * 
     * @param contr
     */
    public static void setAllComponentsToWhiteBg(Container contr){
        // Walks the whole component tree depth first; a container is recursed into before its own
        // background is set, so nested panels at any depth also turn white.
        Component[] components = contr.getComponents();
        for(Component c : components){
            if(c instanceof Container)
                setAllComponentsToWhiteBg((Container)c);
            if(c instanceof JPanel
                    || c instanceof SBRadioButton
                    || c instanceof SBCheckBox
                    || c instanceof SBComboBox
                    || c instanceof SBGroupBox)
                c.setBackground(Color.white);
        }
    }
    
    /**
     * Gets the splash image.
     * 
     * @param splashName
     * 
     * @return the image
     * 
     * @throws MalformedURLException 
     */
    public static Image getSplash(String splashName)
        throws MalformedURLException
    {
        URL imageURL = null;
        Image splashPicture = null;

        // Find the image.
        imageURL = ClassLoader.getSystemResource("pictures/" + splashName);
        // The system class loader is tried first; the context class loader is the fallback for
        // resources it cannot see.
        if (imageURL == null) {
            imageURL = Thread.currentThread().getContextClassLoader().getResource("pictures/" + splashName);
        }

        // did we find the image?
        if (imageURL == null) {
            // A missing resource is reported as MalformedURLException rather than returning null,
            // so callers never receive a null image from this method.
            throw new MalformedURLException("Unable to load image: " + "/pictures/" + splashName);
        }

        // get the image
        splashPicture = Toolkit.getDefaultToolkit().getImage(imageURL);

        // Toolkit.getImage loads lazily, so the image may not be fully loaded when it is returned.
        return splashPicture;
    }
}
