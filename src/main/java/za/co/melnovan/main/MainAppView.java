package za.co.melnovan.main;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.MainView;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * Main view of the application. It paints the background, shows the logo,
 * the welcome text and the help button, and swaps the main panel in and out
 * as the sign-in steps change.
 *
 * Purpose: Business Online
 */
public class MainAppView extends JPanel implements MainView {
  
  private static final long serialVersionUID = -8128014513767110874L;
private SBPanel pnlMain;
  private JPanel pnlHeading = new JPanel();
  private MainApp owner;
  private JButton btnHELP = new JButton();
  private JPanel pnlFooter = new JPanel();
  private SBLabel lblWelcome = new SBLabel();

  /**
   * Drawn unscaled at the panel's inset origin on every paint, beneath all child components.
   */
  public static final String BACKGROUND_IMG = "getty-images-114313458.png";

  /**
   * owner must not be null, because listener setup and focusOn both call it.
   */
  public MainAppView(MainApp owner) {
    super();
    this.owner = owner;
    this.jbInit();
  }

  @Override
  protected void paintComponent(Graphics g) {
    // Clears the panel with its background colour first. The image is drawn on top, and children
    // paint after both.
    super.paintComponent(g);
    // Passing this as the observer repaints the panel once an image that is still loading has
    // arrived.
    g.drawImage(ImageProvider.getInstance().getImage(BACKGROUND_IMG), getInsets().left, getInsets().top, this);
  }

  /**
   * Creates the components of the view and lays them out.
   */
  private void jbInit() {
    this.lblWelcome.setText("Welcome to Business Online");
    this.lblWelcome.setFont(new Font("Arial", Font.BOLD, 22));
    this.lblWelcome.setForeground(Color.white);
    
    this.initPnlHeading();
    // initFooter replaces btnHELP with a new button, so it must run before addListeners, or the
    // help listener would sit on a discarded button.
    this.initFooter();
    
    this.addListeners();
    
    this.setLayout(new XYLayout());
    // Absolute bounds (x, y, width, height). The logo centres at x = 375 + 58/2 = 404 and the
    // welcome text at 248 + 304/2 = 400.
    this.add(pnlHeading, new XYConstraints(375, 48, 58, 58));
    this.add(lblWelcome, new XYConstraints(248, 130, 304, 31));
    this.add(pnlFooter, new XYConstraints(750, 530, 30, 30));
    
    this.setSize(MainApp.LOGON_WINDOW_SIZE);
    this.setBackground(SignInConst.EMPTY_COLOR);
    this.validate();
    this.repaint();
  }
  /**
   * Adds the help button to the footer.
   */
  private void initFooter() {
    this.btnHELP = new JButton(ImageProvider.getInstance().getImageIcon(
        "icn-questionmark-circle.png"));
    this.btnHELP.setForeground(SignInConst.EMPTY_COLOR);
    this.btnHELP.setBackground(SignInConst.EMPTY_COLOR);
    this.btnHELP.setFont(SignInConst.FONT_DEFAULT);
    this.btnHELP.setPreferredSize(new Dimension(24, 24));
    this.btnHELP.setBorderPainted(false);
    this.btnHELP.setOpaque(true);
    this.btnHELP.setContentAreaFilled(false);
    
    this.pnlFooter.setBackground(SignInConst.EMPTY_COLOR);
    this.pnlFooter.setOpaque(false);
    this.pnlFooter.add(btnHELP);
    this.pnlFooter.setAlignmentX(Component.RIGHT_ALIGNMENT);
  }
  /**
   * Applies the logo and layout for it in the "heading" part of the app.
   */
  private void initPnlHeading() {
    JPanel pnlLogo =
        new ImagePanel(ImageProvider.getInstance().getImage("logo.png"));
    pnlLogo.setPreferredSize(new Dimension(58, 58));
    pnlLogo.setMaximumSize(new Dimension(58, 58));
    pnlLogo.setOpaque(false);
    pnlLogo.setBackground(SignInConst.EMPTY_COLOR);

    this.pnlHeading.setBackground(SignInConst.EMPTY_COLOR);
    GridBagLayout pnlHeadingGridBag = new GridBagLayout();
    this.pnlHeading.setLayout(pnlHeadingGridBag);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    this.pnlHeading.add(pnlLogo, gridBagConstraints);
    
    this.pnlHeading.setOpaque(false);
    this.pnlHeading.setPreferredSize(new Dimension(58, 58));
    this.pnlHeading.setMaximumSize(new Dimension(58, 58));
    this.pnlHeading.setAlignmentX(Component.LEFT_ALIGNMENT);
  }

  /**
   * Sets the help context and the help button listener.
   */
  private void addListeners() {
    // The help context is only set when running as an applet. A failure is shown but does not stop
    // setup, and the help listener is still added.
    if (!this.owner.getStandAllone()) {
      try {
        SBHelp.setContext(owner.getAppletContext());
      } catch (Exception e) {
        SBException.showError(e);
      }
    }
    this.btnHELP.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        owner.btnHELP_actionPerformed(e);
      }
    });
  }

  /**
   * With removeAll false, only listed components that are current children are removed, so null or
   * already removed entries are skipped. The container is validated either way.
   */
  private void removeComponents(Container cont, boolean removeAll,
      Component... comp) {
    if (removeAll) {
      cont.removeAll();
    } else {
      List<Component> components = Arrays.asList(cont.getComponents());
      for (Component component : comp) {
        if (components.contains(component)) {
          cont.remove(component);
        }
      }
    }
    cont.validate();
  }

  /**
   * Validates and repaints the given container.
   * @param componentToRepaint Container where the repaint needs to happen.
   */
  private void validateRepaint(Container componentToRepaint) {
    componentToRepaint.validate();
    componentToRepaint.repaint();
  }

  /**
   * Shows the sign-in panel together with the heading and welcome text.
   */
  @Override
  public void updateUIForSignIn(SBPanel pnlMain, JComponent focus) {
    //
    // null == no main panel shown yet.
    //
    if (this.pnlMain != null) {
      // The heading is removed and added back below so its constraints are reset. The welcome
      // label stays, and adding it again moves it rather than duplicating it.
      this.removeComponents(this, false, this.pnlHeading, this.pnlMain);
    }
    //
    // put in the new main container & add in the header & logon panel
    //
    this.pnlMain = pnlMain;
    // Lays out the new panel before it is placed.
    this.validateRepaint(this.pnlMain);
    
    this.add(this.pnlHeading, new XYConstraints(375, 48, 58, 58));
    this.add(this.lblWelcome, new XYConstraints(248, 130, 304, 31));
    // Sits below the welcome text, which ends at y = 130 + 31 = 161.
    this.add(this.pnlMain, new XYConstraints(204, 193, 392, 230));
    this.validateRepaint(this);
    // focus must not be null here.
    this.focusOn(focus);
  }
  /**
   * Shows a taller panel in the welcome text's place, from y = 130 to 430, and the heading stays.
   * A null pnlMain on a first call is skipped by removeComponents. focus must not be null.
   */
  @Override
  public void updateUIForPasswordUser(
      SBPanel pnlMain, JComponent focus) {
    // Removes the main panel and the welcome text; the heading stays.
    this.removeComponents(this, false, this.pnlMain, this.lblWelcome);
    this.pnlMain = pnlMain;
    this.validateRepaint(this.pnlMain);
    
    this.add(this.pnlMain, new XYConstraints(204, 130, 392, 300));
    this.validateRepaint(this.pnlMain);
    this.validateRepaint(this);
    this.focusOn(focus);
  }
  /**
   * Shows only the given panel at the caller's constraints. No focus is requested and the heading
   * is not restored.
   */
  @Override
  public void updateUiForSecurity(SBPanel pnlMain, XYConstraints size) {
    // Removes the heading, welcome text and main panel and shows only the new panel.
    this.removeComponents(this, false, this.pnlHeading, this.lblWelcome, this.pnlMain);
    this.pnlMain = pnlMain;
    this.validateRepaint(this.pnlMain);
    this.add(this.pnlMain, size);
    this.validateRepaint(this.pnlMain);
    this.validateRepaint(this);
    
  }
  /**
   * Replaces the main panel with the given one at the given constraints and
   * puts the heading back above it.
   */
  @Override
  public void updateUi(SBPanel pnlMain, XYConstraints size, JComponent focus) {
    this.removeComponents(this, false, this.pnlHeading, this.pnlMain, this.lblWelcome);
    this.pnlMain = pnlMain;
    this.validateRepaint(this.pnlMain);
    
    // Taller panels move the heading up.
    this.add(this.pnlHeading, new XYConstraints(375, getPnlHeadingTopMargin(size.getHeight()), 58, 58));
    this.add(this.pnlMain, size);
    
    this.validateRepaint(this.pnlMain);
    this.validateRepaint(this);
    // Unlike the other updates, focus is optional here.
    if (focus != null) {
      this.focusOn(focus);
    }
  }

  /**
   * The threshold is exclusive: only heights above 420 lift the heading.
   */
  private int getPnlHeadingTopMargin(int size) {
    int pnlHeadingTopMargin = 48;
    if (size > 420) {
      pnlHeadingTopMargin = 14;
    }
    return pnlHeadingTopMargin;
  }

  /**
   * Requests the focus to be on the components that need interactive attention.
   * 
   * @param focusComponent The component that should have it off the bat.
   */
  public void focusOn(JComponent focusComponent) {
    // Cursor focus off the bat.
    this.owner.getContentPane().requestFocus();
    // Requests run from outer to inner, so the last one, on focusComponent, is the one that holds.
    this.requestFocus();
    // pnlMain must already be set by one of the update methods, and focusComponent must not be
    // null.
    this.pnlMain.requestFocus();
    focusComponent.requestFocusInWindow();
  }
}
