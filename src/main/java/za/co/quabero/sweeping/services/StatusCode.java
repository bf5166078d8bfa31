/*
 * Models a fixed set of record statuses as shared instances. Each instance holds an int from 0 to
 * 20 that indexes both its short code in text and its long label in description. fromString and
 * fromDescription turn those strings back into the shared instance by comparing the input against
 * each constant in turn, and throw Exception when nothing matches. The is... predicates group
 * statuses by the action they allow, such as auditing validated records, verifying audited ones or
 * reinstating suspended ones. Every lookup is a direct array index, so the private ints and the
 * two arrays must keep the same order.
 */
package za.co.quabero.sweeping.services;

public class StatusCode {

    /**
     * Each private int is the array position of its status: value N selects entry N in both text
     * and description. A new status needs a new int and an entry at that same position in both
     * arrays.
     */
    private static final int _ALL = 0;   
    private static final int _AA = 1;
    private static final int _AC = 2;
    private static final int _ACC = 3;
    private static final int _ACS = 4;
    private static final int _AD = 5;
    private static final int _ANV = 6;
    private static final int _DE = 7;
    private static final int _DP = 8;
    private static final int _FAD = 9;
    private static final int _LO = 10;
    private static final int _SS = 11;
    private static final int _UVA = 12;
    private static final int _VA = 13;
    private static final int _VC = 14;
    private static final int _VD = 15;
    private static final int _PVA = 16;
    private static final int _PAA = 17;
    private static final int _PVD = 18;
    private static final int _PAD = 19;
    private static final int _SM = 20;
    
    /**
     * Callers usually compare against these shared instances, but equals works on value alone, so
     * a separately built new StatusCode(13) still equals VA.
     */
    public static StatusCode ALL = new StatusCode(_ALL);
    public static StatusCode AA = new StatusCode(_AA);
    public static StatusCode AC = new StatusCode(_AC);
    public static StatusCode ACC = new StatusCode(_ACC);
    public static StatusCode ACS = new StatusCode(_ACS);
    public static StatusCode AD = new StatusCode(_AD);
    public static StatusCode ANV = new StatusCode(_ANV);
    public static StatusCode DE = new StatusCode(_DE);
    public static StatusCode DP = new StatusCode(_DP);
    public static StatusCode FAD = new StatusCode(_FAD);
    public static StatusCode LO = new StatusCode(_LO);
    public static StatusCode SS = new StatusCode(_SS);
    public static StatusCode UVA = new StatusCode(_UVA);
    public static StatusCode VA = new StatusCode(_VA);
    public static StatusCode VC = new StatusCode(_VC);
    public static StatusCode VD = new StatusCode(_VD);
    public static StatusCode PVA = new StatusCode(_PVA);
    public static StatusCode PAA = new StatusCode(_PAA);
    /**
     * PAD is declared before PVD here, but their values come from _PAD (19) and _PVD (18), so the
     * order of these lines does not matter; only the private ints fix the positions.
     */
    public static StatusCode PAD = new StatusCode(_PAD);
    public static StatusCode PVD = new StatusCode(_PVD);
    public static StatusCode SM = new StatusCode(_SM);

    // ALL has no status code text
    private static final String[] text = {
        null,
        "AA",
        "AC",
        "ACC",
        "ACS",
        "AD",
        "ANV",
        "DE",
        "DP",
        "FAD",
        "LO",
        "SS",
        "UVA",
        "VA",
        "VC",
        "VD",
        "PVA",
        "PAA",
        "PVD",
        "PAD",
        "SM"
    };
       
    /**
     * Indexed by value like text. Entry 0 gives ALL the label "All" even though ALL has no short
     * code, so fromDescription("All") returns ALL.
     */
    private static final String[] description = {
        "All",
        "AUDITED ADDITION",
        "AUDITED CHANGE",
        "ACCOUNT CLOSED",
        "ACCOUNT STOPPED",
        "AUDITED DELETE",
        "ACCOUNT NOT VALID",
        "DELETE MASTER RECORD",
        "DELETE PENDING RECORD",
        "FINAL AUDIT TO BE DOWNLOADED",
        "LOCKED",
        "SYSTEM SUSPEND",
        "UNABLE TO VALIDATE ACCOUNT",
        "VALIDATED ADDITION",
        "VALIDATED CHANGE",
        "VALIDATED DELETE",
        "VALIDATED ADDITION AT ACCOUNT PROFILE",
        "AUDITED ADDITION AT ACCOUNT PROFILE",
        "VALIDATED DELETE AT ACCOUNT PROFILE",
        "AUDETED DELETE AT ACCOUNT PROFILE",
        "MANUAL SUSPEND"
    };
               
    /**
     * Index into both arrays; any value outside 0 to 20 makes toString and getDescription throw
     * ArrayIndexOutOfBoundsException.
     */
    public int value = 0;
          
    /**
     * No range check is made here, so a bad value fails only later, at the first toString or
     * getDescription call.
     */
    public StatusCode(int value) {
        this.value = value;
    }
        
    /**
     * Equality ignores identity and compares only value; hashCode returns the same value, which
     * keeps HashMap and HashSet lookups consistent with this.
     */
    @Override
    public boolean equals(Object other){
        if(other instanceof StatusCode){
            if(((StatusCode)other).value == this.value)    
                return true;
            else return false;
        }else return false;    
    }
     
    @Override
    public int hashCode(){
        return value;
    }

    @Override
    public String toString(){
        // Gives null for ALL because text[0] is null; for example, VA (13) gives "VA".
        return StatusCode.text[value];
    }
    
    public String getDescription(){
        return StatusCode.description[value];
    }
        
    /**
     * Tests the input against each constant's short code in declaration order and returns the
     * shared instance, so the result can be compared with == as well as equals. Matching is exact
     * and case-sensitive: "VC" returns VC but "vc" throws Exception. A null status throws
     * NullPointerException at the first equals call.
     */
    public static StatusCode fromString(String status) throws Exception{
        StatusCode statusCode = null;
        if(status.equals(StatusCode.ALL.toString())){
            statusCode = StatusCode.ALL;              
        }else if(status.equals(StatusCode.AA.toString())){
            statusCode = StatusCode.AA;              
        }else if(status.equals(StatusCode.AC.toString())){
            statusCode = StatusCode.AC;              
        }else if(status.equals(StatusCode.ACC.toString())){
            statusCode = StatusCode.ACC;              
        }else if(status.equals(StatusCode.ACS.toString())){
            statusCode = StatusCode.ACS;              
        }else if(status.equals(StatusCode.AD.toString())){
            statusCode = StatusCode.AD;              
        }else if(status.equals(StatusCode.ANV.toString())){
            statusCode = StatusCode.ANV;              
        }else if(status.equals(StatusCode.DE.toString())){
            statusCode = StatusCode.DE;              
        }else if(status.equals(StatusCode.DP.toString())){
            statusCode = StatusCode.DP;              
        }else if(status.equals(StatusCode.FAD.toString())){
            statusCode = StatusCode.FAD;              
        }else if(status.equals(StatusCode.LO.toString())){
            statusCode = StatusCode.LO;              
        }else if(status.equals(StatusCode.SS.toString())){
            statusCode = StatusCode.SS;              
        }else if(status.equals(StatusCode.UVA.toString())){
            statusCode = StatusCode.UVA;              
        }else if(status.equals(StatusCode.VA.toString())){
            statusCode = StatusCode.VA;              
        }else if(status.equals(StatusCode.VC.toString())){
            statusCode = StatusCode.VC;              
        }else if(status.equals(StatusCode.VD.toString())){
            statusCode = StatusCode.VD;              
        }else if(status.equals(StatusCode.PVA.toString())){
            statusCode = StatusCode.PVA;              
        }else if(status.equals(StatusCode.PAA.toString())){
            statusCode = StatusCode.PAA;              
        }else if(status.equals(StatusCode.PVD.toString())){
            statusCode = StatusCode.PVD;              
        }else if(status.equals(StatusCode.PAD.toString())){
            statusCode = StatusCode.PAD;              
        }else if(status.equals(StatusCode.SM.toString())){
            statusCode = StatusCode.SM;              
        }else throw new Exception("String passed is not a valid Status Code.");
        
        return statusCode;
    }
    
    /**
     * Same chain as fromString but matched against the long labels, character for character. For
     * example, "VALIDATED CHANGE" returns VC, while "Validated Change" throws Exception.
     */
    public static StatusCode fromDescription(String desc) throws Exception{
        StatusCode statusCode = null;
        if(desc.equals(StatusCode.ALL.getDescription())){
            statusCode = StatusCode.ALL;              
        }else if(desc.equals(StatusCode.AA.getDescription())){
            statusCode = StatusCode.AA;              
        }else if(desc.equals(StatusCode.AC.getDescription())){
            statusCode = StatusCode.AC;              
        }else if(desc.equals(StatusCode.ACC.getDescription())){
            statusCode = StatusCode.ACC;              
        }else if(desc.equals(StatusCode.ACS.getDescription())){
            statusCode = StatusCode.ACS;              
        }else if(desc.equals(StatusCode.AD.getDescription())){
            statusCode = StatusCode.AD;              
        }else if(desc.equals(StatusCode.ANV.getDescription())){
            statusCode = StatusCode.ANV;              
        }else if(desc.equals(StatusCode.DE.getDescription())){
            statusCode = StatusCode.DE;              
        }else if(desc.equals(StatusCode.DP.getDescription())){
            statusCode = StatusCode.DP;              
        }else if(desc.equals(StatusCode.FAD.getDescription())){
            statusCode = StatusCode.FAD;              
        }else if(desc.equals(StatusCode.LO.getDescription())){
            statusCode = StatusCode.LO;              
        }else if(desc.equals(StatusCode.SS.getDescription())){
            statusCode = StatusCode.SS;              
        }else if(desc.equals(StatusCode.UVA.getDescription())){
            statusCode = StatusCode.UVA;              
        }else if(desc.equals(StatusCode.VA.getDescription())){
            statusCode = StatusCode.VA;              
        }else if(desc.equals(StatusCode.VC.getDescription())){
            statusCode = StatusCode.VC;              
        }else if(desc.equals(StatusCode.VD.getDescription())){
            statusCode = StatusCode.VD;              
        }else if(desc.equals(StatusCode.PVA.getDescription())){
            statusCode = StatusCode.PVA;              
        }else if(desc.equals(StatusCode.PAA.getDescription())){
            statusCode = StatusCode.PAA;              
        }else if(desc.equals(StatusCode.PVD.getDescription())){
            statusCode = StatusCode.PVD;              
        }else if(desc.equals(StatusCode.PAD.getDescription())){
            statusCode = StatusCode.PAD;              
        }else if(desc.equals(StatusCode.SM.getDescription())){
            statusCode = StatusCode.SM;              
        }else throw new Exception("String passed is not a valid Status Code.");
        
        return statusCode;
    }

    /**
     * True only for VA, VC and VD (13, 14, 15), the three validated states; every other status,
     * ALL included, gives false.
     */
    public boolean isAuditable(){
        if(this.value == VA.value || this.value == VC.value || this.value == VD.value){
            return true;
        }else {
            return false;
        }
    }
    
    /**
     * True only for AA, AC and AD (1, 2, 5), the three audited states.
     */
    public boolean isVerifyable(){
        if(this.value == AA.value || this.value == AC.value || this.value == AD.value){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Only LO (10) gives true.
     */
    public boolean isModifiable(){
        if(this.value == LO.value) return true;
        else return false;
    }

    /**
     * When accProfile is true the LO test is made here directly; otherwise isModifiable decides,
     * and it also tests for LO.
     */
    public boolean isAccProfStatusModifiable(boolean accProfile){
        if(accProfile){
            if(this.value == LO.value) return true;
            else return false;
        }else 
            return this.isModifiable();
    }
    
    /**
     * Gives true for every status, ALL included.
     */
    public boolean isRemovable(){
        return true;
    }

    /**
     * True only for SS (11) and SM (20), the system and manual suspend states.
     */
    public boolean isReinstable(){
        if(this.value == SS.value || this.value == SM.value) return true;
        else return false;
    }

}
