package za.co.quabero.forex.agent;

import za.co.quabero.enterprise.framework.fxserver.legacy.DefaultVisitor;
import za.co.quabero.forex.ApplicationException;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;

/**
 * The vistor used to get the deal types of the transaction for acceptance.
 *
 *
 */
public class AcceptBuilder extends DefaultVisitor
{

    /**
     * Slot 0 holds the first or short-leg deal type, slot 1 the long leg, slot 2 the conversion
     * deal; unused slots stay as empty strings, never null.
     */
    String [] acceptDealTypes = new String[3];

    public AcceptBuilder(){
       super();
       acceptDealTypes[0] = "";
       acceptDealTypes[1] = "";
       acceptDealTypes[2] = "";
    }
    /**
     * Returns the list of deal types used or requested by this trade
     */
    public String[] getAcceptDealTypes(){
        // Returns the live array, so later visits or caller edits show through; the length is
        // always 3.
        return acceptDealTypes;
    }

    /**
     * Records the deal type used or requested by this Simple Trade.
     */
   public void visit(SimpleTransaction trade) throws ApplicationException {
       // Only slot 0 is written, so reusing this builder after a swap leaves the earlier slots 1
       // and 2 in place.
       acceptDealTypes[0] = trade.getTrade().getDealType().toString();
   }

    /**
     * Records the deal types used or requested by this Swap Trade.
     */
   public void visit(SwapTransaction swap) throws ApplicationException {
       acceptDealTypes[0] = swap.getShortLeg().getDealType().toString();
       acceptDealTypes[1] = swap.getLongLeg().getDealType().toString();
   }

    /**
     * Records the deal types used or requested by this trade
     */
   public void visit(Extension extension) throws ApplicationException {
       acceptDealTypes[0] = extension.getShortLeg().getDealType().toString();
       acceptDealTypes[1] = extension.getLongLeg().getDealType().toString();
       // Slot 2 stays empty unless a conversion is required.
       if (extension.isConversionRequired()){
        try {
        acceptDealTypes[2] = extension.getConversionDeal().getDealType().toString();}
        catch (Exception e){
            // Any failure fetching the conversion deal is rethrown with only its text, so the
            // original stack trace is lost.
            throw new ApplicationException(e.toString());
        }
        }
    }

    /**
     * Records the deal types used or requested by this trade.
     */
   public void visit(EarlyDelivery extension) throws ApplicationException {
       acceptDealTypes[0] = extension.getShortLeg().getDealType().toString();
       acceptDealTypes[1] = extension.getLongLeg().getDealType().toString();
       if (extension.isConversionRequired()){
        try {
        acceptDealTypes[2] = extension.getConversionDeal().getDealType().toString();}
        catch (Exception e){
            throw new ApplicationException(e.toString());
        }
        }
    }

    /**
     * Records the deal types used or requested by this trade.
     */
    public void visit(NormalDelivery extension) throws ApplicationException {
       acceptDealTypes[0] = extension.getShortLeg().getDealType().toString();
       acceptDealTypes[1] = extension.getLongLeg().getDealType().toString();
       if (extension.isConversionRequired()){
        try {
        acceptDealTypes[2] = extension.getConversionDeal().getDealType().toString();}
        catch (Exception e){
            throw new ApplicationException(e.toString());
        }
        }

   }

    /**
     * Records the deal type used or requested by this Surrender.
     */
   public void visit(Surrender extension) throws ApplicationException {
       // Like a simple trade, a surrender fills only slot 0.
       acceptDealTypes[0] = extension.getTrade().getDealType().toString();
    }

}
