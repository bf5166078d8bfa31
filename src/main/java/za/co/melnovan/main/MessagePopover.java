/*
 * Modal, undecorated dialog placed over a parent frame that shows a title bar with a close icon, a
 * wrapped message, and either an OK button or a Yes/No pair. The constructor records the parent's
 * geometry and formats the message, which also counts its lines. It then builds and lays out the
 * dialog, registers the dialog as key listener on every component, and finally shows it. Because
 * the dialog is modal, setVisible blocks until it is disposed, so getResult called after
 * construction gives the user's choice. Only OK and Yes set the result to YES; No, the close icon
 * and Escape leave it at NO.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.util.SbUiUtil;

/**
 * Generic popup window.
 *
 * Purpose: Business Online
 * 
 */
public class MessagePopover extends JDialog implements KeyListener {

  private static final long serialVersionUID = -3378347119211962505L;

  /**
   * Result codes; YES also equals the button type that shows a single OK button.
   */
  public static final int YES = 1;
  public static final int NO = 0;

  private String title;
  private String message;
  /**
   * Button layout: 1 shows OK only and 2 shows Yes and No; the constructor turns any other type
   * into 1.
   */
  private int buttons;
  /**
   * Parent frame position and size, captured before jbInit so it can centre the dialog over the
   * parent.
   */
  private int x;
  private int y;
  private int width;
  private int height;
  /**
   * Set by messageFormat; jbInit moves the dialog up 7 pixels for each counted line.
   */
  private int numberOfLines;
  /**
   * Starts at NO and only becomes YES through the OK or Yes handlers.
   */
  private int result = NO;

  private JLabel lblMessage = new JLabel();
  private JButton btnNo = new JButton();
  private JButton btnYes = new JButton();
  private JButton btnOk = new JButton();
  private JButton btnClose = new JButton();

  private static Log logger =
      LogFactory.getLog(za.co.melnovan.main.InformationBox.class);

  public MessagePopover(Frame parent, String title, String contents, int type) {
    super(parent, "Message", true);
    setUndecorated(true);

    // Parent properties
    x = parent.getX();
    y = parent.getY();
    width = parent.getWidth();
    height = parent.getHeight();

    //
    // Popover properties
    //
    this.title = title;
    // Must run before jbInit, because jbInit's placement reads numberOfLines.
    this.message = messageFormat(contents);
    // Example: type 0 or 3 falls outside 1..2 and becomes 1, so the dialog shows a single OK
    // button.
    if (type < YES || type > 2)
      type = YES;
    this.buttons = type;
    this.jbInit();
    // Runs after jbInit so that every component built there is covered.
    this.listenForKeys(this);
    // Blocks here until the dialog is disposed, because the dialog was created modal.
    this.setVisible(true);
  }

  /**
   * Component initialization.
   */
  private void jbInit() {
    // Setup components.
    this.initLbl();
    // This fixed size is the one used for centring below; pack at the end resizes to the content
    // but does not move the dialog.
    this.setSize(new Dimension(480, 314));
    switch (buttons) {
      case 1:
        initBtn(btnOk, "OK");
        break;
      case 2:
        initBtn(btnYes, "Yes");
        initBtn(btnNo, "No");
        break;
    }
    // Every variant has the same close button.
    this.initBtnClose();
    this.addListeners();

    // Setup layout.
    Dimension dim = getSize();
    // Example: parent at (100,50) sized 1000x800, dialog 480x314, three lines: x = 100 + 260 =
    // 360, y = 50 + 243 + 120 - 21 = 392.
    setLocation(x + (width - dim.width) / 2, y + (height - dim.height) / 2
        + 120 - numberOfLines * 7);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    SbUiUtil.setAllComponentsToWhiteBg(this);
    this.setBackground(SignInConst.EMPTY_COLOR);
    this.setLayout(new GridBagLayout());
    this.getRootPane().setBorder(
        new BubbleBorder(Color.GRAY, Color.WHITE, 1, 6));

    // Add components
    this.addComponents();
    this.pack();
  }

  private void initLbl() {
    this.lblMessage.setText(message);
    this.lblMessage.setFont(new Font("Arial", Font.PLAIN, 14));
    this.lblMessage.setForeground(Color.black);
  }

  /**
   * Counts the lines of an html message, or wraps a long plain message into
   * html paragraphs of at most 70 characters, cut off after nine lines.
   */
  private String messageFormat(String message) {
    // Messages of 70 characters or fewer without an html tag are returned unchanged, with
    // numberOfLines left at 1.
    String finalText = message;
    numberOfLines = 1;
    if (message.contains("<html>")) {
      String text = message;
      // HTML case: each closing paragraph tag adds one line, so two paragraphs give numberOfLines
      // 3.
      while (text.contains("</p>")) {
        text =
            text.substring(text.indexOf("</p>") + 4, text.length());
        numberOfLines++;
      }
    } else {
      int totalLength = message.length();
      if (message.length() > 70) {
        finalText = "<html>";
        int current = 0;
        while (current < totalLength) {
          int length = message.length();
          if (length == 0)
            break;
          if (length > 70) {
            // Cuts after the last space within the first 70 characters, keeping the space. If
            // there is no space, lastIndexOf gives -1, so length becomes 0 and the next check
            // forces a hard cut at 70.
            length = message.substring(0, 70).lastIndexOf(" ") + 1;
          }
          if (length == 0)
            length = 70;

          finalText =
              finalText + "<p align='left'>"
                  + message.substring(0, length)
                  + "</p>";
          // Drops the emitted chunk, so the next pass measures only the rest. A remainder of 70
          // characters or fewer is emitted whole.
          message =
              message.substring(length, message.length());
          current = current + length;
          // On the ninth paragraph numberOfLines is already 9. The last 7 characters (three text
          // characters plus the closing tag) are swapped for an ellipsis and closing tag, and the
          // loop stops.
          if (numberOfLines > 8) {
            finalText = finalText.substring(0, finalText.length() - 7).concat("...</p>");
            break;
          }
          // Left at paragraphs + 1 when the text ends before the cap. Example: 100 characters with
          // a space at index 60 give chunks of 61 and 39 characters and numberOfLines 3.
          numberOfLines++;
        }
        finalText = finalText + "</html>";
      }
    }
    return finalText;
  }

  /**
   * Add the components to the JDialog.
   */
  private void addComponents() {
    GridBagConstraints c = new GridBagConstraints();
    // The title bar, message and buttons sit in rows 0, 2 and 5. GridBagLayout gives the empty
    // rows in between no height, so only the insets space them.
    c.anchor = GridBagConstraints.NORTH;

    // pnlHeading.
    c.gridx = 0;
    c.gridy = 0;
    c.insets = new Insets(0, 0, 0, 0);
    this.getContentPane().add(initPnlHeading(), c);

    // Label
    c.gridy = 2;
    c.insets = new Insets(10, 0, 0, 0);
    this.getContentPane().add(lblMessage, c);

    // Buttons.
    c.gridy = 5;
    // The left inset pushes the buttons right: 410 pixels for OK, 380 for the wider Yes/No pair.
    c.insets = new Insets(14, (440 - buttons * 30), 26, 10);
    switch (buttons) {
      case 1:
        this.getContentPane().add(btnOk, c);
        break;
      case 2:
        this.getContentPane().add(createLine(btnYes, btnNo), c);
        break;
    }
  }

  /**
   * Lays the given components left to right in one row, each in the next grid column. The
   * BorderLayout passed to the constructor is replaced at once by the GridBagLayout.
   */
  public JPanel createLine(Component... comp) {
    JPanel line = new JPanel(new BorderLayout());
    line.setBackground(Color.white);

    GridBagLayout pnlMainBag = new GridBagLayout();
    line.setLayout(pnlMainBag);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.gridy = 0;
    // The 15-pixel right inset sets the gap between neighbouring buttons. One constraints object
    // is reused because setConstraints stores a copy for each component.
    gridBagConstraints.insets = new Insets(5, 5, 5, 15);

    Component component;
    for (int i = 0; i < comp.length; i++) {
      component = comp[i];
      gridBagConstraints.gridx = i;
      pnlMainBag.setConstraints(component, gridBagConstraints);
      line.add(component);
    }
    return line;
  }

  /**
   * Uses btnClose, so initBtnClose must run first; jbInit calls it before addComponents.
   */
  private JPanel initPnlHeading() {
    JLabel lblTitle = new JLabel(title);
    lblTitle.setFont(new Font("Helvetica", Font.BOLD, 15));
    lblTitle.setForeground(Color.white);
    JPanel pnl = new JPanel();
    // Outer rounded border in deep blue, with an 8-pixel deep-blue matte strip along the bottom.
    pnl.setBorder(new CompoundBorder(new BubbleBorder(
        SignInConst.DEEP_BLUE_COLOR,
        SignInConst.DEEP_BLUE_COLOR, 1, 6),
        BorderFactory.createMatteBorder(-1, -1, 8, -1, SignInConst.DEEP_BLUE_COLOR)));
    pnl.setBackground(SignInConst.EMPTY_COLOR);
    pnl.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridy = 0;
    c.gridx = 0;
    // The title and the close button share cell (0,0), and their horizontal insets place them.
    // Example: for a title of length 5, the title gets left 35 and right 385, and the close button
    // gets left 445 and right 35.
    c.insets = new Insets(10, 35, 0, 380 + title.length());
    pnl.add(lblTitle, c);
    c.insets = new Insets(10, 440 + title.length(), 0, 35);
    pnl.add(btnClose, c);
    // The width of 480 matches the dialog's initial width.
    pnl.setPreferredSize(new Dimension(480, 51));
    pnl.setMaximumSize(new Dimension(480, 51));
    pnl.setAlignmentX(Component.LEFT_ALIGNMENT);
    return pnl;
  }

  /**
   * Predefined button display.
   */
  private void initBtn(JButton btn, String text) {
    // Gives the button a text-only look: deep-blue text, no filled area and no border.
    btn.setText(text);
    btn.setForeground(SignInConst.DEEP_BLUE_COLOR);
    btn.setBackground(SignInConst.EMPTY_COLOR);
    btn.setContentAreaFilled(false);
    btn.setFont(SignInConst.FONT_DEFAULT);
    btn.setBorder(null);
  }

  private void initBtnClose() {
    // Replaces the button created at field initialisation; this must happen before addListeners,
    // or the close listener would go to a discarded button.
    this.btnClose =
        new JButton(ImageProvider.getInstance().getImageIcon("icn-close-standard.png"));
    this.btnClose.setPreferredSize(new Dimension(15, 15));
    this.btnClose.setBackground(SignInConst.EMPTY_COLOR);
    this.btnClose.setBorder(BorderFactory.createEmptyBorder());
    this.btnClose.setMaximumSize(new Dimension(15, 15));
    this.btnClose.setContentAreaFilled(false);
  }

  private void addListeners() {
    // Only the buttons shown for the current type get listeners. The close button is wired in
    // every case.
    switch (buttons) {
      case 1:
        btnOk.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            btnOkActionPerformed(e);
          }
        });
        btnOk.addMouseListener(createMouseListener(btnOk));
        break;
      case 2:
        btnYes.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            btnYesActionPerformed(e);
          }
        });
        btnYes.addMouseListener(createMouseListener(btnYes));
        btnNo.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            btnNoActionPerformed(e);
          }
        });
        btnNo.addMouseListener(createMouseListener(btnNo));
        break;
    }
    btnClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnCloseActionPerformed(e);
      }
    });
    btnClose.addMouseListener(createMouseListener(btnClose));
  }

  /**
   * Switches to a hand cursor while the pointer is over the button and restores the default cursor
   * on exit; other mouse events are ignored.
   */
  private MouseListener createMouseListener(final JButton button) {
    return new MouseListener() {

      @Override
      public void mouseReleased(MouseEvent e) {
      }

      @Override
      public void mousePressed(MouseEvent e) {
      }

      @Override
      public void mouseExited(MouseEvent e) {
        button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }

      @Override
      public void mouseEntered(MouseEvent e) {
        button.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }

      @Override
      public void mouseClicked(MouseEvent e) {
      }
    };
  }

  protected void btnYesActionPerformed(ActionEvent e) {
    // Sets the result before dispose so the waiting constructor call sees YES.
    this.setResult(YES);
    dispose();
  }

  protected void btnOkActionPerformed(ActionEvent e) {
    this.setResult(YES);
    dispose();
  }

  protected void listenForKeys(Component e) {
    // Removing first keeps a component that is reached twice from getting the listener twice. The
    // walk recurses into every child container, but components added after the call are not
    // covered.
    e.removeKeyListener(this);
    e.addKeyListener(this);
    if (e instanceof Container) {
      Container cnt = (Container) e;
      for (int i = 0, j = cnt.getComponentCount(); i < j; i++)
        listenForKeys(cnt.getComponent(i));
    }
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // Escape closes the dialog the same way as the close icon, unless Alt or Shift is held; Ctrl
    // does not stop it.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE
        && (e.getModifiers() & (KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK)) == 0) {
      btnCloseActionPerformed(new ActionEvent(e.getSource(),
          ActionEvent.ACTION_PERFORMED, "CLOSE"));
    }
  }

  @Override
  public void keyReleased(KeyEvent e) {

  }

  @Override
  public void keyTyped(KeyEvent e) {
  }

  protected void btnNoActionPerformed(ActionEvent e) {
    // The result stays NO.
    dispose();
  }

  protected void btnCloseActionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Meaningful once the constructor has returned, since the modal dialog has then been disposed.
   */
  public int getResult() {
    return result;
  }

  public void setResult(int result) {
    this.result = result;
  }

}
