/*
 * Carries one view-manager notification: the source, an integer kind from the VIEW_ constants, a
 * command string and an optional payload object, all fixed at construction and read back through
 * the getters.
 */
package za.co.quabero.forex.FXViewMgr;

public class FXViewEvent {
    public final static int VIEW_NONE = 0;
    public final static int VIEW_CHANGE = 1;
    public final static int VIEW_SUSPEND = 2;
    public final static int VIEW_STATUSBAR = 3;
    public final static int VIEW_FINAL = 4;
    
    /**
     * The SCREEN_ values are fixed strings that can travel as the event's command to name a target
     * screen.
     */
    public final static String SCREEN_BLANK = "bvpFXOwner";
    public final static String SCREEN_NEW = "bvpFXTxnDeal";
    public final static String SCREEN_MANAGEMENT = "bvpDealMgrContract";
    public final static String SCREEN_TIMED = "bvpFXTxnTimeout";
    public final static String SCREEN_DEALER = "Dealer";
    public final static String SCREEN_FINAL = "Final";
    public final static String SCREEN_FILTER = "bvpDealManagementFilterPanel";
    
    private Object source;
    private int id;
    private String command = new String();
    private Object object;
    
    public FXViewEvent(Object source, int id, String command, Object object) {
        this.source = source;
        this.id = id;
        // The constructor replaces the field's initial empty string, so a null command passed in
        // stays null.
        this.command = command;
        this.object = object;
    }
    
    public Object getSource() {
        return source;
    }
    
    public int getId() {
        return id;
    }
    
    public String getCommand() {
        return command;
    }
    
    public Object getObject() {
        return  object;
    } 
}
