/*
 * Base panel for the SBComponents panels. It sets a bold dark-blue Arial font and a BorderLayout,
 * and attaches a right-click popup whose single Clear Fields item calls clear(). Subclasses supply
 * the main component, button names and data through the abstract methods. clear() does nothing
 * unless a subclass overrides it. enableComponents walks a container tree and sets the enabled
 * state of the JComponents it finds.
 */
package za.co.quabero.SBComponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.screens.SBPanel;

public abstract class AbstractPanel extends SBPanel {
	
	/**
	 * Installed by jbInit; subclasses such as ButtonPanel later replace it with their own layout
	 * in their own initialization.
	 */
	BorderLayout bLayout = new BorderLayout();
	
	/**
	 * Initialization errors are printed and swallowed, so the panel is still built, possibly
	 * without its font, mouse listener or layout.
	 */
	public AbstractPanel() {
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Component initialization
	 *
	 * @throws java.lang.Exception
	 */
	private void jbInit() throws Exception  {

		// Style 1 is Font.BOLD.
		this.setFont(new Font("Arial", 1, 12));
		this.setForeground(new Color(0, 0, 127));
		// Popup is checked on both press and release, as platforms differ in which one is the
		// trigger.
		this.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent e) {
					this_mouseReleased(e);
				}

				public void mouseReleased(MouseEvent e) {
					this_mouseReleased(e);
				}
			});
		this.setLayout(bLayout);

	}
	
	/*
	 * This method is used to enble or disable the components 
	 * contained within a given container.
	 */
	public void enableComponents(boolean enable, Container container)  {
	
		// A null container is ignored. setEnabled is called only on children whose state differs,
		// and child containers are walked recursively, so nested panels are covered at any depth.
		if (container != null) {
			for (int a=0; a<container.getComponentCount(); a++) {
				Component c = container.getComponent(a);
				
				if (c instanceof JComponent) {
					if (c.isEnabled() != enable)  c.setEnabled(enable);
				}
				if (c instanceof AbstractPanel) {
					((AbstractPanel)c).enableComponents(enable, (Container)c);
				}
				if (c instanceof Container) {
					enableComponents(enable, (Container)c);
				}
			}
		}
	
	}
	
	public abstract void setMainComponent(Component c);
	
	public abstract Component getMainComponent();
	
	public abstract String[] getButtonNames();
	
	public abstract Object getData();
	
	private JPopupMenu jpm;
	
	private JMenuItem jmiCLEAR;
	
	/**
	 * Runs for both press and release; the menu appears at the click point in the coordinates of
	 * the component that got the event.
	 */
	void this_mouseReleased(MouseEvent e) {
		
		DebugPrint.println("Mouse Released");

		if (e.isPopupTrigger()) {
			getJPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}

	}
	
	/**
	 * Built on first use and cached in jpm, so later popups reuse the same menu and item.
	 */
	private JPopupMenu getJPopupMenu()  {
		
		if(jpm == null) {
			jpm = new javax.swing.JPopupMenu();

			jpm.setName("JPopupMenu1");
			jpm.add(getJMenuItemCLEAR());

		}
		
		return jpm;
		
	}
	
	private JMenuItem getJMenuItemCLEAR()  {
		
		if(jmiCLEAR == null) {
			jmiCLEAR = new javax.swing.JMenuItem();

			jmiCLEAR.setName("jmiCLEAR");
			jmiCLEAR.setText("Clear Fields");
			jmiCLEAR.addActionListener(new ActionListener()  {
					public void actionPerformed(ActionEvent e ) {
						jmiCLEAR_actionPerformed(e);
					}
				});			
		}
		
		return jmiCLEAR;
		
	}
	
	/**
	 * Routes the menu choice to clear(), which subclasses override to reset their fields.
	 */
	void jmiCLEAR_actionPerformed(ActionEvent e) {
		
		clear();
		
	}
	
	public void clear() { }
	
}
