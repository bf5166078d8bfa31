/*
 * Runs an export that the user starts: a Swing save dialog picks the target file, an animation
 * runs while an Exportable is fetched from the application server through SBOrbClient, and the
 * result writes itself to that file with saveToCSVFile. The folder of the last export is kept in a
 * properties file, and getExportPath reads it back through System properties so the next dialog
 * opens there. Both export overloads run the same steps in the same order: dialog, animation,
 * fetch, save, then remember the folder. They differ only in how they report errors.
 */
package za.co.quabero.export;

import java.awt.Dimension;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.importFlow.AnimFrame;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class Exporter
{
  AnimFrame processingDlg;
  protected SBOrbClient orbClient;
  protected JFrame frame;
  /**
   * Properties file holding the key export, the folder of the last successful export; it is
   * created containing export=c: when it does not yet exist.
   */
  private static final String propsFilePath = "c:\\sbic\\path_preferences_export.properties";

  public Exporter(SBOrbClient orbClient, JFrame frame)
  {
    this.orbClient = orbClient;
    this.frame=frame;
  }

  /**
   * Copies every key in the properties file into System properties, creating the file first if
   * needed; getExportPath then reads export from there, and the values stay set for the rest of
   * the JVM run.
   */
  private void loadProperties()throws Exception
  {
    Properties fileProperties = new Properties();
    File file = new File(propsFilePath);
    if(!file.exists())
      createPropsFile();
    FileInputStream fis = new FileInputStream(propsFilePath);
    try
    {
      fileProperties.load(fis);
    }
    finally
    {
      fis.close();
    }
    for(Enumeration e = fileProperties.propertyNames(); e.hasMoreElements(); )
    {
      String key = (String) e.nextElement();
      System.setProperty(key, fileProperties.getProperty(key));
    }

  }

  /**
   * Writes the default content, a line export=c: followed by an empty line; FileOutputStream
   * truncates the file, so existing content is overwritten even when createNewFile returns false.
   */
  protected void createPropsFile() throws Exception
  {
    File file = new File(propsFilePath);
    file.createNewFile();
    FileOutputStream fos = new FileOutputStream(file);
    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
    StringBuffer sb = new StringBuffer();
    sb.append("export=c:");
    sb.append("\n");
    bw.write(sb.toString());
    bw.newLine();
    // The stream is closed here, as are the streams in loadProperties and updatePropsFile.
    bw.close();
  }

  /**
   * Stores the folder of fileToSave as the new export value, keeps any other keys already in the
   * file, and copies all keys into System properties.
   */
  protected void updatePropsFile(File fileToSave) throws Exception
  {
    String fileToSaveString = fileToSave.getAbsolutePath();
    // Drops the file name, so an absolute path c:\data\out.csv becomes c:\data, using the platform
    // separator.
    fileToSaveString = fileToSaveString.substring(0, fileToSaveString.lastIndexOf(System.getProperty("file.separator")));
    Properties props = new Properties();
    FileInputStream fis = new FileInputStream(propsFilePath);
    try
    {
      props.load(fis);
    }
    finally
    {
      fis.close();
    }
    // The file is read and closed before it is reopened for writing, because opening the
    // FileOutputStream truncates it.
    File file = new File(propsFilePath);
    FileOutputStream fos = new FileOutputStream(file);
    props.setProperty("export", fileToSaveString);
    try
    {
      props.save(fos, "path_preferences_export");
    }
    finally
    {
      fos.close();
    }
     for(Enumeration e = props.propertyNames(); e.hasMoreElements(); )
    {
      String key = (String) e.nextElement();
      System.setProperty(key, props.getProperty(key));
    }
  }


    /**
     * Exports data fetched with a single call. Returns false when the user cancels or the save
     * fails, and rethrows any fetch exception after stopping the animation; the folder is
     * remembered only after a successful save.
     */
    public boolean export(LoadInformation loadInformation)
                          throws ClassNotFoundException, Exception, IOException, CallProcessingException
    {
      Exportable dataToExport;
      JFileChooser dlg = new JFileChooser(getExportPath()+System.getProperty("file.separator"));

      if (processDialog(dlg) == false)
        return false;

      // paintAll draws the frame at once, so it is drawn before the blocking server call below.
      frame.repaint();
      AnimFrame dlgAnimFrame = new AnimFrame("Exporting in progress",
                                             "c:"+File.separator+
                                             "sbic"+File.separatorChar+
                                             "anmatcat.gif",
                                             new Dimension(250, 150));
      dlgAnimFrame.setPriority(Thread.MAX_PRIORITY);
      dlgAnimFrame.setDaemon(true);
      dlgAnimFrame.centerOn(frame);
      frame.repaint();
      frame.validate();
      frame.paintAll(frame.getGraphics());
      dlgAnimFrame.start();
      try
      {
        dataToExport = callMiddleTier(loadInformation);
      }
      catch (Exception m)
      {
        // Stopping the animation before rethrowing keeps it from running on after the failure.
        dlgAnimFrame.stopAnimating();
        throw m;
      }


      try
      {
        dataToExport.saveToCSVFile(dlg.getSelectedFile());
         dlgAnimFrame.stopAnimating();
         try
         {
           // A failure to record the folder is swallowed, so it cannot turn a finished export into
           // an error.
           updatePropsFile(dlg.getSelectedFile());
         }
         catch(Exception f)
         {
           //if the path cannot be saved for some reason, ignore
         }
      }
      catch (Exception e)
      {
        dlgAnimFrame.stopAnimating();
        return false;
      }

      return true;
    }

    /**
     * Returns the remembered folder, or c: if the properties file cannot be created or read.
     */
    public String getExportPath()
    {
      String exportPath = "";
      try
      {
        loadProperties();
        exportPath = System.getProperty("export");
      }
      catch(Exception f)
      {
        exportPath = "c:";
      }
      return exportPath;
    }

    /**
     * Exports data fetched with multiple calls. Unlike the single-call overload, save exceptions
     * reach the caller, and an error flagged on the returned Exportable is shown in an
     * SBErrorDialog.
     */
    public boolean export(MultiCallLoadInfo loadInformation)
                          throws ClassNotFoundException, Exception, IOException, CallProcessingException
    {
      Exportable dataToExport;

      JFileChooser dlg = new JFileChooser(getExportPath()+System.getProperty("file.separator"));
      if (processDialog(dlg) == false)
        return false;

      frame.repaint();
      AnimFrame dlgAnimFrame = new AnimFrame("Exporting in progress",
                                             "c:"+File.separator+
                                             "sbic"+File.separatorChar+
                                             "anma1tcat.gif",
                                             new Dimension(250, 150));

      dlgAnimFrame.setPriority(Thread.MAX_PRIORITY);
      dlgAnimFrame.setDaemon(true);
      dlgAnimFrame.centerOn(frame);
      frame.repaint();
      frame.validate();
      frame.paintAll(frame.getGraphics());
      dlgAnimFrame.start();

      try
      {
        dataToExport = callMiddleTier(loadInformation);
      }
      catch (Exception m)
      {
        dlgAnimFrame.stopAnimating();
        throw m;
      }
      // An error reported by the server returns true with no file written, after the dialog shows
      // errorMessage.
      if(dataToExport.hasError)
      {
        dlgAnimFrame.stopAnimating();
        SBErrorDialog errDlg=new SBErrorDialog(dataToExport.errorMessage, " ");
        return true;
      }
      try
      {
        dataToExport.saveToCSVFile(dlg.getSelectedFile());
      }
      catch (Exception e)
      {
        dlgAnimFrame.stopAnimating();
        throw e;
      }
      dlgAnimFrame.stopAnimating();
      try
      {
        updatePropsFile(dlg.getSelectedFile());
      }
      catch(Exception f)
      {
        //if the path cannot be saved for some reason, ignore
      }


      return true;
    }
    protected boolean processDialog(JFileChooser dialog)
    {
      // Only APPROVE_OPTION counts; cancelling, closing the dialog or ERROR_OPTION all give false.
      if(dialog.showSaveDialog(frame)==JFileChooser.APPROVE_OPTION )
        return true;
      else
        return false;
    }

    /**
     * Send the load information to the application server to retrieve the
     * requested data.
     *
     * @param loadInformation LoadInformation describing the data to load
     * @return Exportable the data to export
     */
     private Exportable callMiddleTier(LoadInformation loadInformation)
                                               throws Exception, IOException, ClassNotFoundException
    {
      // The server's result is cast to Exportable, so any other type reaches the caller as a
      // ClassCastException.
      return (Exportable) orbClient.processExecuteObject(loadInformation, "ICMLoadExportObject");
    }
    /**
     * Send the multi call load information to the application server to
     * retrieve the requested data.
     *
     * @param loadInformation MultiCallLoadInfo describing the data to load
     * @return Exportable the data to export
     */
     private Exportable callMiddleTier(MultiCallLoadInfo loadInformation)
                                               throws Exception, IOException, ClassNotFoundException
    {
      // Applies the same cast as the single-call form, but sends the request under the multi-call
      // process name.
      return (Exportable) orbClient.processExecuteObject(loadInformation, "ICMLoadExportObjectMultiCall");
    }


  private byte[] getObjectByteArray(Object inObj)
  throws IOException
  {
    // Convert object to a byte array
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(baos);
    oos.writeObject(inObj);
    return baos.toByteArray();
  }

  private Object deserialize(byte[] b) throws IOException, ClassNotFoundException {

    ByteArrayInputStream bis = new ByteArrayInputStream(b);
    ObjectInputStream ois;
    ois = new ObjectInputStream(bis);
    return ois.readObject();
  }
}
