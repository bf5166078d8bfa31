/*
 * Maps integer ids to short text labels for the sweeping services and for the functions they
 * perform. Service ids index serviceDescription and function ids index functionDescription
 * directly, so each constant's value is also its array position. Callers pass a constant to
 * getServiceDescription or getFunctionDescription to read the label, so the constants and arrays
 * must be kept in step.
 */
package za.co.quabero.sweeping.services;

public class SweepingServiceMapping {

    public static final int SWEEP_PROFILE = 0;
    public static final int SWEEP_ACC_POOL = 1;
    public static final int SWEEP_ACC_PROFILE = 2;
    public static final int SWEEP_INSTRUCTION_HEADER = 3;
    public static final int SWEEP_ON_DEMAND = 4;
    public static final int SWEEP_AUDIT_REPORT = 5;
    public static final int SWEEP_USER_ACCESS = 6;
    /**
     * No constant is defined for id 7, yet serviceDescription still holds an entry at index 7, so
     * that this id and the ones after it line up with their labels.
     */
    public static final int SWEEP_FACADE_SESSION = 8;
    public static final int SWEEP_AUTHENTICATION = 9;
    public static final int SWEEP_LOGGER = 10;

    /**
     * Ids 11 to 14 select the four EJB labels, "Account EJB" to "Detail EJB", in this order.
     */
    public static final int SWEEP_ACC_EEJB = 11;
    public static final int SWEEP_ACC_PROFILE_EEJB = 12;
    public static final int SWEEP_INSCN_HEADER_EEJB = 13;
    public static final int SWEEP_INSCN_DETAIL_EEJB = 14;

    /**
     * Because these come after the EJB ids, their labels sit at indexes 15 and 16, after "Detail
     * EJB", rather than next to the related header and audit report entries.
     */
    public static final int SWEEP_INSTRUCTION_DETAIL = 15;
    public static final int SWEEP_INTERIM_AUDIT_REPORT = 16;
    
    // unit of works
    public static final int SWEEP_ACC_POOL_UOW = 17;
    /**
     * From here to SWEEP_PROFILE_UOW (21), the ids match the five UOW entries of
     * serviceDescription.
     */
    public static final int SWEEP_ACC_PROFILE_UOW = 18;
    public static final int SWEEP_INSTRUCTION_HEADER_UOW = 19;
    public static final int SWEEP_INSTRUCTION_DETAIL_UOW = 20;
    public static final int SWEEP_PROFILE_UOW = 21;

    /**
     * Ids 22 to 24 select the last three entries of serviceDescription, which ends at index 24.
     */
    public static final int SWEEP_SP_LOOKUP = 22;

    public static final int SWEEP_EXCEPTION_REPORT = 23;

    public static final int SWEEP_OPER_ACCESS = 24;

    /**
     * Entry N describes function id N, from GET_ALL_ADMIN (0) to GET_ALL_SUPER (29), 30 entries in
     * all; for example, SUSPEND (11) reads "Suspend".
     */
    private static final String[] functionDescription = {
        "Get all as Admin",
        "Get all as view",
        "Insert validate",
        "Insert Audit",
        "Insert Verify",
        "Delete validate",
        "Delete Audit",
        "Delete Verify",
        "Modify validate",
        "Modify Audit",
        "Modify Verify",
        "Suspend",
        "Re-instate",
        "Audit",
        "Audit Verify",
        "Verify",
        "Account Allocation",
        "Get eligible for addition",
        "Get balance",
        "Get headr and dtails (Admin)",
        "Get headr and dtails (Client)",
        "Alloc/Dealloc accs validate",
        "Alloc/Dealloc accs audit",
        "Alloc/Dealloc accs verify",
        "Audit details",
        "Audit Verify details",
        "Verify details",
        "On Demand",
        "Modify SS Nom",
        "Get all as Super"
    };
    
    /**
     * Entry N describes service id N, so there are 25 entries covering indexes 0 to 24. Removing
     * or inserting an entry shifts every later description.
     */
    private static final String[] serviceDescription = {
        "Sweep profile",
        "Acct pool",
        "Acct profile",
        "Inscn Header",
        "On Demand",
        "Audit rpt",
        "User Access",
        "Natural Bean",
        "Facade Bean",
        "Authentication",
        "Logger",
        "Account EJB",
        "Profile EJB",
        "Header EJB",
        "Detail EJB",
        "Inscn Detail",
        "Interim Report",
        "Acct pool UOW",
        "Acct profile UOW",
        "Inscn Header UOW",
        "Inscn Detail UOW",
        "Sweep Profile UOW",
        "SP Lookup",
        "Exception rpt",
        "Oper Access"
    };

    /**
     * Valid for 0 to 29; other indexes throw ArrayIndexOutOfBoundsException. Passing a service id
     * here returns a function label without error, for example SWEEP_OPER_ACCESS (24) gives "Audit
     * details".
     */
    public static String getFunctionDescription(int index){
        return functionDescription[index];
    }

    /**
     * Valid only for 0 to 24. Any other id throws ArrayIndexOutOfBoundsException.
     */
    public static String getServiceDescription(int index){
        return serviceDescription[index];
    }
    
    /**
     * Function ids overlap the service id range, so an int alone does not show which of the two
     * arrays it belongs to.
     */
    public static final int GET_ALL_ADMIN = 0;
    public static final int GET_ALL_VIEW = 1;
    public static final int INSERT_VALIDATE = 2;
    public static final int INSERT_AUDIT = 3;
    public static final int INSERT_VERIFY = 4;
    public static final int DELETE_VALIDATE = 5;
    public static final int DELETE_AUDIT = 6;
    public static final int DELETE_VERIFY = 7;
    public static final int MODIFY_VALIDATE = 8;
    public static final int MODIFY_AUDIT = 9;
    public static final int MODIFY_VERIFY = 10;
    public static final int SUSPEND = 11;
    public static final int REINSTATE = 12;
    public static final int AUDIT = 13;
    public static final int AUDIT_VERIFY = 14;
    public static final int VERIFY = 15;
    /**
     * Labels here differ from the names: GET_UNALLOCATED (16) reads "Account Allocation" and
     * GET_ALL_ADD (17) reads "Get eligible for addition".
     */
    public static final int GET_UNALLOCATED = 16;
    public static final int GET_ALL_ADD = 17;
    public static final int GET_BALANCE = 18;
    public static final int GET_BY_STATUS_ADMIN = 19;
    public static final int GET_BY_STATUS_VIEW = 20;
    public static final int ACC_ALLOCATION_VALIDATE = 21;
    public static final int ACC_ALLOCATION_AUDIT = 22;
    public static final int ACC_ALLOCATION_VERIFY = 23;
    public static final int AUDIT_DETAIL = 24;
    public static final int AUDIT_VERIFY_DETAIL = 25;
    public static final int VERIFY_DETAIL = 26;
    public static final int ON_DEMAND = 27;
    public static final int MODIFY_SS_NOM = 28;
    /**
     * Last function id; a new function takes 30 and needs its label appended at the end of
     * functionDescription.
     */
    public static final int GET_ALL_SUPER = 29;

    
}
