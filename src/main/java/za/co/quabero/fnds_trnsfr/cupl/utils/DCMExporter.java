/*
 * Exports several data sets into one text file of fixed-width records. After the user picks a
 * file, each LoadInformation is fetched through the DB2 client and loaded into the class it names.
 * The stored records of each loaded set are then formatted and merged into one ordered list, where
 * the set's position gives its record type, and each entry is published through
 * TextFileCreatorUtil. Types 0 to 2 are appended in order, while types 3 to 6 are placed after the
 * last record sharing their key.
 */
package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import za.co.quabero.beb.BebSession;
import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.Exportable;
import za.co.quabero.export.Exporter;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.fnds_trnsfr.cupl.export.ExtendExportable;
import za.co.quabero.fnds_trnsfr.cupl.export.Importable;
import za.co.quabero.importFlow.AnimFrame;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.DataObject;
import za.co.quabero.util.SBUtils;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class DCMExporter extends Exporter {
        private PrintWriter writer = null;
        /**
         * Assigned only in export(), so saveToOneCSVFile() relies on an earlier export having
         * created it.
         */
        private TextFileCreatorUtil textFileCreator = null;

        public DCMExporter(SBOrbClient _client, JFrame _frame) {
                super(_client, _frame);
        }
        /**
         * Holds each record as its list of fields: add(Object) unwraps a DataObject, while the
         * inherited add(int, Object) used for inserts stores its argument as given.
         */
        class MyRecordList extends ArrayList {
                public  MyRecordList() {
                        super();
                }
                public boolean add(Object o) {
                        if (o instanceof DataObject) {
                                DataObject  dobj = (DataObject) o;
                                return super.add(dobj.getFields());
                        } else {
                                return super.add(o);
                        }
                }
                // Finds the record whose source or target column matches the target column of o;
                // with behind set, the last match is returned, otherwise the first.
                public int getRecordIndex(Object o, int targetColumn, int sourceColumn, boolean behind) {
                        int index = -1;
                        if (o instanceof DataObject) {
                                DataObject  dobj = (DataObject) o;
                                // The key is the trimmed target column of o; stored records are
                                // already padded to fixed widths, which is why the stored side is
                                // trimmed too.
                                String      key  = ((String) dobj.getFields().get(targetColumn)).trim();
                                for (int k = 0; k < this.size(); k++) {
                                    List rec = (List) this.get(k);
                                    // String.valueOf turns a null field into "null". Example: keys
                                    // A, A, B at indexes 0 to 2 and key A give 1 with behind set
                                    // and 0 without; a key that matches nothing gives -1.
                                    if (key.equals(String.valueOf(rec.get(sourceColumn)).trim()) || key.equals(String.valueOf(rec.get(targetColumn)).trim())) {
                                        if (behind) {
                                            index = k;
                                        } else {
                                            return k;
                                        }
                                    }
                                }
                        } 
                        return index;
                }
        }


        public boolean export(Vector exportables) throws ClassNotFoundException, Exception, IOException,
                        CallProcessingException
        {
                // The chooser opens in the inherited export path; nothing is exported and false is
                // returned unless processDialog returns true.
                JFileChooser fc = new JFileChooser(getExportPath() + System.getProperty("file.separator"));

                if (processDialog(fc)) {
                    if  (frame != null) frame.repaint();
                    AnimFrame waitFrame = new AnimFrame("Exporting in progress", 
                                                "c:"+File.separator+"sbic"+File.separatorChar+"anma1tcat.gif", new Dimension(250, 150));
                    waitFrame.setPriority( Thread.MAX_PRIORITY);
                    waitFrame.setDaemon(true);
                    if  (frame   != null) {
                        waitFrame.centerOn(frame);
                        frame.repaint();
                        frame.validate();
                        // paintAll repaints the frame at once, before the long-running work starts
                        // on this thread.
                        frame.paintAll(frame.getGraphics());
                    }
                    waitFrame.start();
                
                    try {
                        Object rcvd =  callMiddleTier( exportables);
                        if (rcvd == null) return false;
                        Enumeration     dsets = ((Vector) rcvd).elements();
                        Object          loadable = null;
                        Object          xpable = null;
                        
                        textFileCreator = new TextFileCreatorUtil(fc.getSelectedFile());
                        textFileCreator.createFile();

                        List    idxList = new MyRecordList();
                        // j is the record type: the set's position among the sets that loaded, so
                        // a set skipped in callMsgId moves every later set down one type.
                        int j = 0;
                        while (dsets.hasMoreElements()) {
                                // Each received set must implement Exportable, Importable and
                                // ExtendExportable; a failed cast is caught and rethrown after the
                                // animation stops.
                                xpable = (Exportable) dsets.nextElement();
                                try {
                                        addToRecordList(((Importable) xpable).getImportedValues().getStoredRecords(), idxList, ((ExtendExportable) xpable).getStructureFileds(), j++ );
                                } catch (Exception ex) {
                                        // Stops the animation before rethrowing; the outer catch
                                        // stops it again.
                                        waitFrame.stopAnimating();
                                        throw ex;
                                }
                        }
                        
                        for (int k = 0; k < idxList.size(); k++) {
                            String rec = createRecord(idxList.get(k));
                            textFileCreator.publish(rec);
                            System.out.println("Record ["+rec+"]");
                        }
                        textFileCreator.closeFile();
                        waitFrame.stopAnimating();
                        // The chosen file is passed to the inherited updatePropsFile only after
                        // the output file has been closed.
                        updatePropsFile(fc.getSelectedFile());
                        return true;
                    } catch (Exception x) {
                        waitFrame.stopAnimating();
                        throw x;
                    }
                }
                return false;
        }

        /**
         * Fields are joined with no separator, so column boundaries come only from the fixed
         * widths set in formatRecord; a non-list gives an empty string.
         */
        private String createRecord(Object rec) {
                StringBuffer    record = new StringBuffer();
                if (rec instanceof  List) {
                        List list = (List) rec;
                        for (int i = 0; i < list.size(); i++) {
                                record.append(list.get(i).toString());
                        }
                }
                return record.toString();
        }

        // The first field is replaced by the one-based record type; integer fields are aligned differently.
        private Object formatRecord( List structure, List fields, int recordType) {
                List result = new ArrayList();
                // The structure must describe at least as many items as there are fields, and
                // every field after the first must be a String.
                for (int i = 0; i < fields.size(); i++) {
                        int align = 0;
                        ImportDataItem item = (ImportDataItem) structure.get(i);
                        if (item.getType().equals(Integer.class))
                                align = 1;
                        if ( i == 0) {
                             // Worked example: the third data set has recordType 2, so its first
                             // field becomes "3", formatted to that item's maximum length.
                             result.add(SBUtils.formatString(Integer.toString((int) recordType+1), align, item.getMaxLength()));
                        } else {
                              result.add(SBUtils.formatString((String) fields.get(i), align, item.getMaxLength()));
                        }
                }
                return result;
        }
        /**
         * Types 0 to 2 are appended in arrival order; types 3 to 6 are positioned through
         * getRecordIndex; any other type adds nothing.
         */
        private void addToRecordList(List objArrays, List recList, List structureFields, int recordType) {
                    switch (recordType) {
                    case 0:
                    case 1:
                    case 2: {
                        for (int i = 0; i < objArrays.size(); i++) {
                            recList.add(formatRecord(structureFields, ((DataObject)objArrays.get(i)).getFields(), recordType));
                        }
                    } break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    {
                        // Detail records are inserted after the last record they belong to.
                        for (int i = 0; i < objArrays.size(); i++) {
                            DataObject  rec = (DataObject)objArrays.get(i);
                            // Matches column 1 of the new record against column 2 or 1 of stored
                            // ones and inserts one past the last hit; with no hit the index is -1,
                            // so the record goes to the front. Example: with [H1, D1] and a new
                            // record keyed like H1, the index is 1 and the insert is at 2, so
                            // records sharing a key keep their arrival order.
                            recList.add(((MyRecordList) recList).getRecordIndex(rec, 1, 2, true) + 1, formatRecord(structureFields, ((DataObject)rec).getFields(), recordType));
                        }
                    } break;
                    default: break;
                    }
        }

        /**
         * Each element must be a LoadInformation; sets skipped by callMsgId are left out, so the
         * Vector can be shorter than the input or empty.
         */
        private Object callMiddleTier(Vector exportables) throws Exception, IOException, ClassNotFoundException
        {
                Vector loaded = new Vector();

                for (int i = 0; i < exportables.size(); i++)
                        callMsgId((LoadInformation) exportables.get(i), loaded);

                return loaded;
        }

        private void callMsgId( LoadInformation li, List loaded)
        {

                SBParams params = li.getSBParam();

                // No parameters means the entry is skipped silently.
                if (params == null)
                        return;

                // Data comes from the session's DB2 client, not from the client given to the
                // constructor.
                SBData sbd = BebSession.getSBOrbDB2Client().getData(params);

                // On a middle-tier error the message is shown and the entry is skipped, and the
                // export goes on.
                if (sbd.hasError()) {
                        MsgUtils.displayErrorMessage(sbd.getError());
                        return;
                }

                try {
                        // The named class needs a public no-argument constructor. If creating or
                        // loading it throws, the stack trace is printed and the export fails.
                        DataSetLoadable dsl = (DataSetLoadable) Class.forName(li.getClassName()).newInstance();

                        dsl.loadFromSBData(sbd);
                        loaded.add(dsl);
                } catch (Exception x) {
                        x.printStackTrace();
                        throw new RuntimeException(x);
                }

        }

 

        /**
         * Writes one set's imported values through the shared textFileCreator; a set with no
         * ImportedValues raises CallProcessingException.
         */
        public void saveToOneCSVFile(Exportable xp) throws IOException, CallProcessingException  {

            ImportedValues iv = ((Importable) xp).getImportedValues();
                if (iv != null) {
                    System.out.println("impValues.getStoredRecords() = " + iv.getStoredRecords());
                    textFileCreator.setImportableValues(iv);
                    textFileCreator.writeToFile();
                } else {
                        throw new CallProcessingException("No data was retrieved.");
                }

        }


}
