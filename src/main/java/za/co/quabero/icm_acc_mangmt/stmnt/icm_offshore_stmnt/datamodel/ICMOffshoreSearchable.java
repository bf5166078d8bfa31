package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel;

import za.co.quabero.orb.SBData;

/**
 * Common view of both search models so callers can check errors and read results without knowing
 * which request was sent.
 */
public interface ICMOffshoreSearchable
{
    /**
      * Method hasError.
      * @return boolean true if errors happened
      */
    public boolean hasError();
    public SBData getSearchResult();

}
