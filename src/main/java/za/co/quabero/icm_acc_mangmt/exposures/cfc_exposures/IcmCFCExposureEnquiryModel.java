package za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * This class is used to get CFC Account Exposure data from the BOS.
 * Every request carries the <tt>"USER-C"</tt> and <tt>"OPER-ID"</tt> parameters;
 * errors returned by the BOS are shown to the user.
 * @see IcmCFCExposureEnquiry
 */
public class IcmCFCExposureEnquiryModel {

    SBParams sbp;
    SBData result;
    JFrame frame;


    /**
     * Constructor.
     */
    public IcmCFCExposureEnquiryModel(JFrame frame) {
        this.frame=frame;
    }


    /**
     *  retrieves a list of all valid facilities
     */
    public SBData getFacilities() {
        // The facility list is fetched as a LoadInformation object through processExecuteObject,
        // not as a message-id request like the two methods below.
        LoadInformation li=new LoadInformation();
        // Each parameter value is passed through formatString with a fixed length: 5 for the user
        // and operator id, 30 for the facility number, 4 for the branch, 1 for the selection
        // option, 8 for the date and 3 for the currency.
        li.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
        li.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

        SBWaitCursor sbw=new SBWaitCursor(frame);

        // Starts as an empty SBData so the hasError check below still has an object to test when
        // the call throws and the exception has already been shown.
        SBData sbd = new SBData();
        try {
            sbd = (SBData) IcmSession.getSBOrbClient().processExecuteObject(li, "ICMLoadExposure");
        } catch (Exception e) {SBException.showError(e);}

        sbw.reset();

        // Unlike getFacilityView and getFacilityDetails, the errored data is returned rather than
        // null, so callers must check hasError themselves.
        if (sbd.hasError()) SBException.showError(sbd.getError());

        return sbd;
    }


/**
 * (SBData) getFacilityView(String facilityNo,String facilityBranch,String selectionOption)
 * @param facilityNo String
 * @param facilityBranch String
 * @param selectionOption String
 * @return SBData, or null if the BOS returned an error
 */
    public SBData getFacilityView(String facilityNo,String facilityBranch, String selectionOption)
    {
        sbp=new SBParams();
        sbp.setMessageId("O ICM GET FACILITY VIEW");

        sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("FACILITY-NO",SBUtils.formatString(facilityNo,0,30));
        sbp.addParam("FACILITY-BRANCH",SBUtils.formatString(facilityBranch,0,4));
        sbp.addParam("FACILITY-SELECTION-OPTION",SBUtils.formatString(selectionOption,0,1));

        SBWaitCursor sbw=new SBWaitCursor(frame);

        // The result is stored in the shared field, so the last request made through this model is
        // what the field holds.
        result=IcmSession.getSBOrbClient().getData(sbp);

        // The wait cursor is reset before any error dialog is shown; if getData throws, the reset
        // is skipped.
        sbw.reset();


        if (result.hasError())
        {
            SBException.showError(result.getError());
            // Callers must handle null here rather than testing hasError.
            result=null;
        }

        return result;
    }

/**
 * (SBData) getFacilityDetails(String facilityNo,String currency,String exposureDate)
 * @param facilityNo String
 * @param currency String
 * @param exposureDate String
 * @return SBData, or null if the BOS returned an error
 */
    public SBData getFacilityDetails(String facilityNo, String currency, String exposureDate)
    {
        sbp=new SBParams();
        sbp.setMessageId("O ICM GET FACILITY DETAILS");


        sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("FACILITY-NO",SBUtils.formatString(facilityNo,0,30));
        sbp.addParam("EXPOSURE-DATE",SBUtils.formatString(exposureDate,0,8));
        sbp.addParam("CURRENCY",SBUtils.formatString(currency,0,3));

        SBWaitCursor sbw=new SBWaitCursor(frame);

        result=IcmSession.getSBOrbClient().getData(sbp);

        sbw.reset();

        // Same contract as getFacilityView: an error is shown once and null is returned.
        if (result.hasError())
        {
            SBException.showError(result.getError());
            result=null;
        }

        return result;
    }



    /**
     * Writes each element of the result to ExposureView.txt in the working directory, replacing
     * any earlier file; rows are numbered from 1, as in "1->data<-".
     */
    void printResult(SBData result)
    {
        FileOutputStream fos=null;
        try
        {
            File resultFile=new File("ExposureView.txt");
            fos=new FileOutputStream(resultFile);

            Enumeration elm=result.elements();

            // On a null enumeration only the notice is written.
            if(elm == null)
            {
              fos.write("List of results is null".getBytes());
            }
            else
            {
                int row=0;
                while(elm.hasMoreElements())
                {
                    // Each element is cast to String, so a non-String element throws
                    // ClassCastException, which the catch below only prints.
                    String data = (String)elm.nextElement();
                    row++;

                    fos.write(new String(new Integer(row).toString() + "->").getBytes());
                    fos.write(data.getBytes());
                    fos.write(new String("<-").getBytes());
                    fos.write('\n');
                }

                fos.flush();
                fos.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fos != null) try { fos.close(); } catch (Exception e) {}
        }
    }

}
