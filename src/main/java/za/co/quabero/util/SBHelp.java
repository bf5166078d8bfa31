/*
 * Opens help pages, other URLs and bundled PDF files for the user. When an applet context has been
 * set through setContext, URLs are shown in its Help target. Otherwise openURLInNewBrowserWindow
 * starts a browser through the operating system. The help-page methods differ only in how they
 * build the address: from the session base URL, from the Help system property, or from the base
 * URL cut back to its scheme and host. Failures are reported through SBException and a message
 * box.
 */
package za.co.quabero.util;

import java.applet.AppletContext;
import java.awt.Desktop;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import za.co.quabero.session.Session;

public class SBHelp
{
  /**
   * Shared by every method. It stays null until setContext is called, and while it is null the
   * operating-system browser is used.
   */
  static private AppletContext acontext;

  static public void setContext(AppletContext context)
  {
    acontext = context;
  }

  static public void openHelpURL(String page)
  {
    // Serves only as the parent for the error message boxes below and is disposed on those error
    // paths.
    Frame frame = new Frame();

    String base  = Session.getBaseURL();

    System.out.println("Base URL = " + base);

    String sep = Session.getHostFileSeparator();

    System.out.println("Separator = " + sep);

    String path  = base + "bebhelp" + sep + page;

    System.out.println("URL = " + path);

    try
    {
      // Building the URL first reports a malformed address before anything is opened. When no
      // applet context is set, the launcher receives the plain string.
      URL url = new URL(path);

      try
      {
        if (null == acontext)
        {
          openURLInNewBrowserWindow(path);
        }
        else
        acontext.showDocument(url, "Help");
      }
      catch(Exception e)
      {
        e.printStackTrace();
        SBException.showError(e);
        MessageBox.error(frame, "urlException!");
        frame.dispose();
      }
    }
    catch(MalformedURLException e)
    {
      SBException.showError(e);
    	MessageBox.error(frame, "MalformedURLException!");
      frame.dispose();
    }
  }

  static public void openURL(String path)
  {
    Frame frame = new Frame();

    try
    {
      URL url = new URL(path);

      try
      {
        if (null == acontext)
        {
          openURLInNewBrowserWindow(path);
        }
        else
        acontext.showDocument(url, "Help");
      }
      catch(Exception e)
      {
        SBException.showError(e);
        MessageBox.error(frame, "urlException!");
        frame.dispose();
      }
    }
    catch(MalformedURLException e)
    {
      SBException.showError(e);
      MessageBox.error(frame, "MalformedURLException!");
      frame.dispose();
    }
  }
  static public void openHelpURLOFFLN(String page)
     {
       Frame frame = new Frame();

       // If the Help property is unset, base is null and the path starts with the text null, so
       // URL construction fails and the malformed-URL message is shown.
       String base  = System.getProperty("Help");

       System.out.println("Base URL = " + base);

       String sep = Session.getHostFileSeparator();

       System.out.println("Separator = " + sep);

       String path  = base + "bebhelp" + sep + page;

       System.out.println("URL = " + path);

       try
       {
         URL url = new URL(path);

         try
         {
           if (acontext == null)
           {
             openURLInNewBrowserWindow(path);
           }
           else
           acontext.showDocument(url, "Help");
         }
         catch(Exception e)
         {
           SBException.showError(e);
           MessageBox.error(frame, "urlException!");
           frame.dispose();
         }
       }
       catch(MalformedURLException e)
       {
         SBException.showError(e);
         MessageBox.error(frame, "MalformedURLException!");
         frame.dispose();
       }
     }
  

  static public void openHelpURL(String page, String appl)
  {
    Frame frame = new Frame();

    String base  = Session.getBaseURL();

    String sep = "/";

    // cut the base URL back to its scheme and host part
    if(!base.equals("http://helpserver.example/"))
    {
       int idx = 0;
       if (base.indexOf("://") >= 0)
          idx = base.indexOf("://") + 3;
       idx++;
       char ch = base.charAt(idx);
       for (; ch != '/' && idx <= base.length(); idx++, ch = base.charAt(idx)) {}
       base = base.substring(0,idx);
    }

    String path;
    // With an application name the path is base/appl/page. Without one, base and page are joined
    // with no separator added.
    if ( appl != null && !appl.equals("") )
       path = base + sep + appl + sep + page;
    else
       path = base + page;

    try
    {
      URL url = new URL(path);

      try
      {
        if (null == acontext)
        {
          openURLInNewBrowserWindow(path);
        }
        else
          acontext.showDocument(url, "Help");
      }
      catch(Exception e)
      {
        SBException.showError(e);
        MessageBox.error(frame, "urlException!");
        frame.dispose();
      }
    }
    catch(MalformedURLException e)
    {
      SBException.showError(e);
      MessageBox.error(frame, "MalformedURLException!");
      frame.dispose();
    }
  }

  // extract the separator from the basepath
  static private char extractSeparator(String basepath )
  {
    // A backslash anywhere takes precedence over a slash. With neither, an error is shown and a
    // space is returned.
    char ch = ' ' ;
    int idx = basepath.indexOf( '\\' ) ;
    if ( idx == -1 )
    {
      idx = basepath.indexOf( '/' ) ;
      if ( idx == -1 )
         SBException.showError("No separator in URL");
      else
         ch = basepath.charAt( idx ) ;
    }
    else
      ch = basepath.charAt( idx ) ;

    return ch ;
  }


  /**
   * Opens a URL in a new browser window
   * @param url URL to open
   */
  public static void openURLInNewBrowserWindow ( String url ) {

    String osName = System.getProperty( "os.name" );
    try {
       if (osName.startsWith("Mac OS")) {
          // Reflection keeps the Mac-only class out of compile-time dependencies; it is looked up
          // only when running on Mac OS.
          Class fileMgr = Class.forName("com.apple.eio.FileManager");
          Method openURL = fileMgr.getDeclaredMethod("openURL",
                new Class[] {String.class});
          openURL.invoke(null, new Object[] {url});
        }
    else if (osName.startsWith("Windows"))
      Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
    else { //assume Unix or Linux
      String[] browsers = {
         "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
      String browser = null;
      // Browsers are tried in list order with which. The first one that exits with status 0 is
      // launched, and the loop stops there.
      for (int count = 0; count < browsers.length && browser == null; count++)
         if (Runtime.getRuntime().exec(
               new String[] {"which", browsers[count]}).waitFor() == 0)
        browser = browsers[count];
      // Finding no browser is raised as an exception, so the same catch that handles launch
      // failures reports it.
      if (browser == null)
         throw new Exception("Could not find web browser");
      else
        Runtime.getRuntime().exec(new String[] {browser, url});
       }
    }
    catch (Exception e) {
      e.printStackTrace();
      SBException.showError("Error attempting to launch web browser" + "\n" + e.getLocalizedMessage());
    }
  }

  /**
   * Opens a PDF file on the user's desktop
   * @param name Name of the PDF file resource
   */
  public static void openPdf ( String name )
  {
    // The resource is looked up through the thread's context class loader. If
    // SbIoUtil.copyToTempFolder returns null, the method ends without any message.
    File file = SbIoUtil.copyToTempFolder( Thread.currentThread().getContextClassLoader().getResourceAsStream( name ) );
    if ( file == null )
      return;

    try
    {
      Desktop desktop = Desktop.getDesktop();
      // Desktop.open hands the file to the desktop's default application for its type.
      desktop.open( file );
    }
    catch( IOException ioEx )
    {
        ioEx.printStackTrace();
        SBException.showError( ioEx );
    }
  }

}
