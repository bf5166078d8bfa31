package za.co.quabero.common.rdt.error;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Keeps one error log file, rdterror.log, per calendar day: the first line holds the day's date,
 * and a later day wipes the file before writing.
 */
public class ErrorLogger {
    String sPath = "";

    public ErrorLogger(String aDirLocation) {
        sPath = aDirLocation;
    }

    /**
     * logs the specified error to an error log file
     * @param aE Exception
     */
    public void logErrorToFile(Exception aE) {
        RandomAccessFile raf = null;
        try {
            /*
              *  creates error buffer...
              *  This allows us to log the error message into String for later
              *  transfer to the error log file...
              */
            ErrorWriter ew = new ErrorWriter();

            /* write the trace details to the error buffer */
            aE.printStackTrace(new PrintWriter(ew));

            PrintWriter pw = null;

            /* setup the file system separator locally */
            String sFileSeparator = System.getProperty("file.separator");

            /*
              *  error file name & location: in the configured directory
              */
            String sLogFileName = sPath + sFileSeparator.trim() + "rdterror.log";

            /*
              *  if the file does not (yet) exist, create it & persist the curdate()...
              */
            // A new file gets the date line first, because testDate only reads the first line to
            // decide between appending and starting over.
            if (!new File(sLogFileName).exists()) {
                raf = new RandomAccessFile(sLogFileName, "rw");
                String sDate = getDate();  /* read the date of the day */
                raf.write((sDate + "\n").getBytes());  /* write the date of the day to file */
                raf.write((ew.getError() + "\n").getBytes()); /* write the error message to the file */
            } else {
                /*
                  *  the file exists - so read the first line to check against the
                  *  date of the day...
                  */
                raf = new RandomAccessFile(sLogFileName, "rw");

                // The whole file is read into memory on each error, though only the first line is
                // compared; the cast to int assumes the file stays under 2 GB.
                byte[] b = new byte[(int)raf.length()];
                raf.read(b);

                if (testDate(new String(b))) {
                    /*
                      *  the logging day is the same day, so continue to append
                      *  the new error entry to the existing file...
                      */
                    String sError = ew.getError() + "\n";
                    raf.seek(raf.length());  /* go the end-of-file (EOF) */
                    raf.write(sError.getBytes());  /* append the error to the file */
                } else {
                    /*
                      *  new day - must delete the previous file
                      *  and create a new file (append the first new entry)...
                      */
                    raf.close();
                    // The file is closed before deleting it, since an open handle can block
                    // deletion on some platforms.
                    new File(sLogFileName).delete();  /* delete the existing log file */
                    raf = null;

                    /* create the new log file...  */

                    raf = new RandomAccessFile(sLogFileName, "rw"); /* create new file */
                    String sDate = getDate();  /* read the date of the day */
                    raf.write((sDate + "\n").getBytes());  /* write the date of the day to file */
                    raf.write((ew.getError() + "\n").getBytes()); /* write the error message to the file */
                }
            }

            /* close the file (save all changes) */
            raf.close();

        } catch (Exception e) {
            /*
              *  at this stage there is nothing else we can do, so we simply log
              *  the error to the screen...
              */
            e.printStackTrace();
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
        }
    }

    /*
      *  ---------------------------------------------------------------
      *  Private Methods
      *  ---------------------------------------------------------------
      */

    /**
     * Check if the current date is still the same as the date at the start
     * of the file.
     *
     * Used in deciding whether to:
     *    a) continue appending to the file - same day.
     *    b) delete the old file and create a new one.
     *
     * @param sFirstLineWithDate String
     * @return boolean
     */
    private boolean testDate(String sFirstLineWithDate) {
        // Any failure while parsing the first line counts as the same day, so errors are appended
        // rather than losing the existing log.
        boolean true_ = true;
        try {
            String sStartDate = "";
            StringTokenizer st = new StringTokenizer(sFirstLineWithDate, "\n");
            if (st.hasMoreTokens())
              sStartDate = (String) st.nextElement();

            // An empty file gives an empty start date, which never equals getDate, so the file is
            // recreated.
            if (sStartDate.equals(getDate()))
                return true_;
            else
                return false;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true_;
    }

    /**
     * Return the date as year, zero-based month and day concatenated, unpadded.
     * @return String
     */
    private String getDate() {
        // Parts are not padded, so different dates can collide: 1 Dec 2024 gives "2024111" (month
        // 11, day 1), and so does 11 Feb 2024 (month 1, day 11).
        String sDate = "";

        GregorianCalendar gc = new GregorianCalendar();

        String sDay = gc.get(GregorianCalendar.DAY_OF_MONTH) + "";
        String sMonth = gc.get(GregorianCalendar.MONTH) + "";
        String sYear = gc.get(GregorianCalendar.YEAR) + "";

        sDate = sYear + sMonth + sDay;

        return sDate;
    }
}
