/*
 * As soon as it is constructed, clears the text of every enabled AWT TextComponent and Swing
 * JTextComponent inside a container, at any depth. jbInit recurses by creating a new instance for
 * each other child.
 */
package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextComponent;

import javax.swing.text.JTextComponent;

/**
 * All enabled text components that descend from the container passed to the
 * class constructor will be cleared.
 */
public class ClearFieldsContainer
{
  Container aContainer;

  public ClearFieldsContainer(Container aContainer)
  {
    this.aContainer = aContainer;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    int iComponents = aContainer.getComponentCount();
    Component[] components = aContainer.getComponents();

    for (int i = 0; i < iComponents; i++)
    {
      if (components[i] instanceof TextComponent)
      {
        if (((TextComponent)components[i]).isEnabled())
        {
          ((TextComponent)components[i]).setText("");
        }
      }
      else if (components[i] instanceof JTextComponent)
      {
        if (((JTextComponent)components[i]).isEnabled())
        {
          ((JTextComponent)components[i]).setText("");
        }
      }
      else
      {
        // Children that are not containers raise ClassCastException on the cast and are skipped;
        // disabled text fields keep their text.
        try
        {
          new ClearFieldsContainer((Container)components[i]);
        }
        catch (ClassCastException exc)
        {
          // Not a container, nothing to clear
        }
      }
    }
  }

}
