package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * Layout which positions a component in the middle of its parent,
 * within the parent's insets, at the component's preferred size.<p>
 *
 * Usage:
 * <pre>
 * JPanel centerPanel;
 * centerPanel = new JPanel();
 * centerPanel.setLayout(new CenterLayout());
 * centerPanel.add(myField);
 * </pre>
 */
class CenterLayout implements LayoutManager
{
  /**
   * Component registration is ignored because only the first child is ever laid out.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container target)
  {
    // Assumes at least one child; an empty container throws ArrayIndexOutOfBoundsException.
    Dimension d = target.getComponents()[0].getPreferredSize();
    Insets ins = target.getInsets();
    return new Dimension(d.width + ins.left + ins.right, d.height + ins.top + ins.bottom);
  }

  public Dimension minimumLayoutSize(Container target)
  {
    return target.getComponents()[0].getPreferredSize();
  }

  public void layoutContainer(Container target)
  {
    Insets ins = target.getInsets();

    Rectangle r = target.getBounds();

    Component c = target.getComponents()[0];

    Dimension d = c.getPreferredSize();

    int x2, y2;

    x2 = r.width - (ins.left + ins.right);

    y2 = r.height - (ins.top + ins.bottom);

    // Offsets go negative when the child is larger than the space. Example: width 100, insets 10
    // and 10, child 60 gives x = 10 + (80 - 60) / 2 = 20.
    c.setBounds(ins.left + (x2 - d.width) / 2, ins.top + (y2 - d.height) / 2, d.width, d.height);
  }

}
