/*
 * Shows a splash image in a borderless window centred on the screen. showSplash sizes and places
 * the window, waits for the image, adds it to the content pane and makes the window visible.
 */
package za.co.sb.launcher.bolapp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashWindow extends JWindow{

    private static final long serialVersionUID = 1L;
    public void showSplash(){
        JPanel content = (JPanel)getContentPane();
        int width = 415;
        int height = 175;
        // Centers the window on the screen
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Integer division centres the fixed 415x175 box. On a 1920x1080 screen, x = (1920-415)/2
        // = 752 and y = (1080-175)/2 = 452.
        int x = (screen.width - width) / 2;
        int y = (screen.height - height) / 2;
        setBounds(x, y, width, height);

        // Build the splash screen image
        ImageIcon image = new ImageIcon(getClass().getResource("/images/sbSplash.jpg"));

        // Spins, logging on each pass, until the icon reports the load complete, so the label is
        // built only from a fully loaded image.
        while (image.getImageLoadStatus() != MediaTracker.COMPLETE) {
            Logger.getLogger(SplashWindow.class.getName()).log(Level.INFO, "Loading Image...");

        }

        JLabel label = new JLabel(image);

        content.add(label, BorderLayout.CENTER);

        // Display the splash screen

        setVisible(true);
        toFront();
    }

}
