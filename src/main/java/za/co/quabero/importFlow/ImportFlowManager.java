/*
 * Runs one desktop file import from start to finish. It loads saved directory preferences from a
 * fixed properties file into system properties and lets the user pick a file. A subclass-supplied
 * factory then parses and verifies that file through a version handler, the result is sent to the
 * middle tier, and the outcome is reported in a message box. Subclasses supply the factory, the
 * start directory, the fallback message class, the description texts and the key under which the
 * chosen directory is saved. After verification yields a usable object, the chosen file's
 * directory is written back to the properties file, whether or not the import itself succeeded.
 */
package za.co.quabero.importFlow;

import java.awt.Dimension;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.BatchDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.importFlow.fileVersioning.FileVersionHandler;
import za.co.quabero.importFlow.fileVersioning.InvalidFileVersion;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;

public abstract class ImportFlowManager
{

    protected FileVersionHandler versionHandler;
    
    /**
     * Fixed properties file shared by loadProperties, createPropsFile and both updatePropsFile
     * methods.
     */
    private static final String propsFilePath = "c:\\sbic\\path_preferences_import.properties";

    private String aPath = "";
    protected JFrame frame;
    protected int importType;
    /**
     * Filled only on the ClassCastException path of run, from the map returned by callMiddleTier;
     * read there for the keys "No. Of records created" and "batchNo".
     */
    HashMap resultList;

    /**
     * Constructor argument is the parent Frame. Errors will be reported relative to this.
     */

    public ImportFlowManager(JFrame frame)
    {
        // Parent for every dialog and message box, and the window the import animation is centred
        // on.
        this.frame = frame;
    }

    
    /**
     * Executes Import Flow Process.
     * @param type flow manager can do same logic for code many different objects.(eg.Investments,Transfers)
     */
    public void run(int type) throws InvalidBatchType
    {
        String path = new String();
        // loadProperties runs before getImportPath so the saved paths are already in system
        // properties when the subclass picks the start directory; any failure here is ignored and
        // path keeps its initial value.
        try
        {
            loadProperties();
            path = getImportPath();
        }
        catch (Exception e){}
        
        boolean defaultPathSet = true;
        JFileChooser chooseFile = new JFileChooser(path);

        // Only an approved selection continues; cancelling or closing the chooser ends run with
        // nothing done.
        if (processDialog(chooseFile))
        {
            File aFile = chooseFile.getSelectedFile();
            ImportFactory aFactory = getFactory(this.frame);
            FileVersionHandler fHandler = null;

            try
            {
                fHandler = aFactory.getFileVersionHandler(aFile);
                // A null handler ends the run silently, with no message shown.
                if (fHandler == null)
                {
                    return;
                }
                AnimFrame aniFrame = new AnimFrame("Verification in progress : 0", null, new Dimension(250, 80));
                AnimFrameUpdate aniFrameUpdate = new AnimFrameUpdate(aniFrame);
                aniFrameUpdate.setDialogMsg(new String("Verification in progress : "));

                // The handler's result has three meanings: a String is an error message to show,
                // null means a generic failure, and any other object is the payload to import.
                Object returnObj = fHandler.populateObject(aniFrameUpdate);
                
                if( null != returnObj && returnObj instanceof String)
                {
                    SBException.showError(returnObj.toString());
                }
                else if (returnObj != null)
                {
                    AnimFrame importAniFrame = null;

                    try
                    {
                        importAniFrame = new AnimFrame("Importing in progress", null, new Dimension(250, 80) );
                        Date startTime = new Date();
                        // The animation thread is set up before start is called; as a daemon it
                        // does not keep the application running on its own.
                        importAniFrame.setPriority(Thread.MAX_PRIORITY);
                        importAniFrame.setDaemon(true);
                        importAniFrame.centerOn(frame);
                        String message = null;
                        Object img = null;
                        importAniFrame.start();
                        SBHTTPDataWrapper input = new SBHTTPDataWrapper();
                        // The wrapper carries the operator id and user alongside the payload.
                        input.setOper(SBUser.getOperID());
                        input.setUser(SBUser.getUser());
                        SBHTTPDataWrapper retObj = null;

                        //CHECK INSTANCE OF RETURN OBJ - IF MBOP_BATCH CONVERT TO BATCHDTO
                        if( null != returnObj && returnObj instanceof MBOP_Batch)
                        {
                            Object batchDTO = DTOAssembler.convertToDTO((MBOP_Batch)returnObj);
                            input.setProcessObject(batchDTO);
                        }
                        else
                        {
                            input.setProcessObject(returnObj);
                        }

                        // Sends the payload using the create-deal message class; the animation
                        // stops once the reply arrives.
                        retObj = CommsUtil.callMiddleTier(input, CommsUtil.getCreateDealMessageClass());
                        importAniFrame.stopAnimating();

                        Date endTime = new Date();
                        dumpTimeTaken("Time taken", new Date(endTime.getTime() - startTime.getTime()));

                        String infoMessage = new String();
                        Object countObj = null;
                        //CHECK IF RETURNED OBJECT HAS AN ERROR CHECK AND PROCESS CODE
                        if (retObj.getErrorCode() == -1)
                        {
                            String msg = retObj.getErrorMessage();
                            if (null != msg)
                            {
                                SBException.showError(msg);
                            }
                            else
                            {
                                SBException.showError("System error occurred could not complete operation");
                            }
                        }
                        else
                        {
                            try
                            {
                                //IF IT IS A PAYMENT BATCH
                                if(null != retObj.getProcessObjectObject() && retObj.getProcessObjectObject() instanceof BatchDTO
                                    && ((BatchDTO)retObj.getProcessObjectObject()).isPaymentBatch())
                                {
                                    BatchDTO batch = (BatchDTO)retObj.getProcessObjectObject();
                                    infoMessage = getMultipleDescription(batch.getBatchNumber(),batch.getDeals().size());
                                }
                                else if(null != retObj.getProcessObjectObject() && retObj.getProcessObjectObject() instanceof BatchDTO
                                        && ((BatchDTO)retObj.getProcessObjectObject()).isBeneficiaryBatch())
                                {
                                    infoMessage = retObj.getErrorMessage();
                                }
                                else
                                {
                                    infoMessage = retObj.getErrorMessage();
                                }

                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                            MessageBox.information(frame, infoMessage);
                        }

                    }
                    catch (ClassCastException cce)
                    {
                        Date startTime = new Date();
                        resultList = callMiddleTier(returnObj);
                        importAniFrame.stopAnimating();

                        Date endTime = new Date();
                        dumpTimeTaken("Time taken", new Date(endTime.getTime() - startTime.getTime()));

                        Integer countObj = null;
                        String infoMessage = new String();
                        String batchNo = null;
                        countObj = (Integer) resultList.get("No. Of records created");
                        batchNo = (String) resultList.get("batchNo");

                        // A count of exactly 1 uses the single-record text; any other count, for
                        // example 3 with batch "B1", gives getMultipleDescription("B1", 3). A
                        // missing count entry would make countObj null here.
                        if (countObj.intValue() == 1)
                        {
                            infoMessage = getSingleDescription(batchNo);
                        }
                        else
                        {
                            infoMessage = getMultipleDescription(batchNo, countObj.intValue());
                        }

                        MessageBox.information(this.frame, infoMessage);
                    }
                    catch (Exception e)
                    {
                        SBException.showError(e);
                    }
                    finally
                    {
                        // Runs on every outcome, so the animation is stopped even when the import
                        // fails.
                        if (importAniFrame != null)
                        {
                            importAniFrame.stopAnimating();
                        }
                    }

                    String aPath = aFile.getAbsolutePath();

                    try
                    {
                        // Saves only the parent directory, for example "c:\imports\deals.csv" with
                        // separator "\" gives "c:\imports"; failures while saving are ignored.
                        updatePropsFile(aPath.substring(0, aPath.lastIndexOf(System.getProperty("file.separator"))));
                    }
                    catch (Exception e)
                    {
                    }
                }
                else
                {
                    SBException.showError("System error occurred could not complete operation");
                }

            }
            catch (InvalidFileVersion ex)
            {
                MessageBox.error(frame, ex.getMessage());
            }
            catch (InstantiationException ex)
            {
                MessageBox.error(frame, ex.getMessage());
            }
            catch (IllegalAccessException ex)
            {
                MessageBox.error(frame, ex.getMessage());
            }
            catch (ImportFileValidationError ex)
            {
                MessageBox.error(frame, ex.getMessage());
            }
            catch (ClassNotFoundException ex)
            {
                MessageBox.error(frame, ex.getMessage());
            }
            catch (InvalidFileVersionException ex)
            {
                MessageBox.error(frame, ex.getMessage());
            }
            catch (Exception ex)
            {
                MessageBox.error(frame, ex.getMessage());
            }
        }
    }

    
    /**
     * Reads in saved file properties, creating the properties file if it does not exist.
     */
    void loadProperties() throws Exception
    {
        Properties props = new Properties();
        File propsFile = new File(propsFilePath);

        if (!propsFile.exists()) createPropsFile();

        FileInputStream in = new FileInputStream(propsFilePath);
        try
        {
            props.load(in);
        }
        finally
        {
            in.close();
        }

        Enumeration enumer = props.propertyNames();
        while (enumer.hasMoreElements())
        {
            String key = (String) enumer.nextElement();
            System.setProperty(key, props.getProperty(key));
        }
    }

    protected void createPropsFile() throws Exception
    {

        File file = new File(propsFilePath);
        // Writes the keys import_cfc, import_zar and import_ben, each with value "c:". The extra
        // newLine after each entry only adds blank lines, which Properties.load skips.
        file.createNewFile();
        FileOutputStream os = new FileOutputStream(file);

        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os));
        out.write("import_cfc=c:\n");
        out.newLine();
        out.write("import_zar=c:\n");
        out.newLine();
        out.write("import_ben=c:\n");
        out.newLine();
        out.close();
    }

    /**
     * Overwrites all three directory keys at once and republishes the whole file to system
     * properties.
     */
    protected void updatePropsFile(String CFCpath, String ZARpath, String BENpath) throws Exception
    {
        Properties props = new Properties();
        
        FileInputStream in = new FileInputStream(propsFilePath);
        try
        {
            props.load(in);
        }
        finally
        {
            in.close();
        }

        // The file has been fully read and closed above, so opening this stream, which truncates
        // it, loses nothing already loaded.
        File file = new File(propsFilePath);
        FileOutputStream os = new FileOutputStream(file);

        props.setProperty("import_cfc", CFCpath);
        props.setProperty("import_zar",ZARpath);
        props.setProperty("import_ben",BENpath);
        try
        {
            props.store(os, "path_preferences_import");
        }
        finally
        {
            os.close();
        }

        Enumeration enumer = props.propertyNames();
        while (enumer.hasMoreElements())
        {
            String key = (String) enumer.nextElement();
            System.setProperty(key, props.getProperty(key));
        }
                
    }

    /**
     * Subclass text for a single created record, keyed by its reference.
     */
    protected abstract String getSingleDescription(String refNumber);
    /**
     * Subclass text for several records, given the batch number and how many were imported.
     */
    protected abstract String getMultipleDescription(String perfNumber, int imports);
    
    /**
     * Interprets the duration as a point in time in the local calendar and prints its parts, with
     * 2 subtracted from the 12-hour HOUR field. For example, 65000 ms read where the epoch shows
     * 02:00 gives hour 0, minute 1, second 5: "Time taken : 1 minute/s 5 second/s". Zero parts are
     * left out, so a run under one second prints just the label.
     */
    protected void dumpTimeTaken(String label, Date time)
    {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(time);
        int secs = cal.get(Calendar.SECOND);
        int mins = cal.get(Calendar.MINUTE);
        int hr = cal.get(Calendar.HOUR) - 2;
        String outTime = label + " : ";

        if (hr > 0)
        {
            outTime += hr + " hours ";
        }
        if (mins > 0)
        {
            outTime += mins + " minute/s ";
        }
        if (secs > 0)
        {
            outTime += secs + " second/s";
        }
        System.out.println(outTime);

    }

    /**
     * Sends the object through the session's ORB client using the subclass's message class; the
     * reply must be a HashMap, or the cast throws ClassCastException.
     */
    protected HashMap callMiddleTier(Object input) throws Exception, IOException, ClassNotFoundException
    {
        return (HashMap) IcmSession.getSBOrbClient().processExecuteObject(input, getMessageClass());
    }

    protected abstract String getMessageClass();

    /**
     * True only when the user approves a selection in the open dialog.
     */
    protected boolean processDialog(JFileChooser fileChooser)
    {
        if (fileChooser.showOpenDialog(this.frame) == fileChooser.APPROVE_OPTION)
        {
            return true;
        }
        return false;
    }

    protected abstract ImportFactory getFactory(JFrame parent);
    
    protected abstract String getImportPath() throws Exception;
    
    /**
     * Same read, store and republish cycle as the three-path overload, but the subclass decides in
     * setAbsoluteFilePath which key receives the directory. The store runs inside try, so the
     * stream is closed even if the subclass throws.
     */
    void updatePropsFile(String absoluteFilePath) throws Exception
    {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(propsFilePath);
        try
        {
            props.load(in);
        }
        finally
        {
            in.close();
        }

        File file = new File(propsFilePath);
        FileOutputStream os = new FileOutputStream(file);

        try
        {
            setAbsoluteFilePath(absoluteFilePath,props);       
            props.store(os, "path_preferences_import");
        }
        finally
        {
            os.close();
        }

        Enumeration enumer = props.propertyNames();
        while (enumer.hasMoreElements())
        {
            String key = (String) enumer.nextElement();
            System.setProperty(key, props.getProperty(key));
        }
        
        
    }
    
    /**
     * Subclass hook that writes the chosen directory into props under its own import-type key.
     */
    protected abstract void setAbsoluteFilePath(String filePath, Properties props) throws Exception;
}
