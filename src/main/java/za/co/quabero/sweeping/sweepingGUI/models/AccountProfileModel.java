/*
 * Builds request value objects for account profiles and turns the value objects handed back to
 * getMapData into grid rows, category lists and trees for the sweeping GUI. Each public request
 * method stores the kind of answer it expects in dataRequestIndicator, resets the collections that
 * answer will refill, and calls postRequest with objects built from grid rows, tree nodes or the
 * session's sweeping profile code. getMapData reads the answer by that indicator and publishes
 * every list under fixed string keys in one HashMap that lives as long as the model, so a key a
 * request does not refill keeps its last value. The balance tree reuses profiles grouped by the
 * last view-panel answer, and the allocation tree reuses the profiles that answer listed, so each
 * needs that answer processed first and not cleared by a later reset. setDragableNodes works on an
 * existing tree, marking nodes draggable or droppable by status and nominated accounts.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.AccountBalanceValueObject;
import za.co.quabero.sweeping.wrappers.AccountProfileValueObject;
import za.co.quabero.sweeping.wrappers.AccountValueObject;

/**
 * The indicator, category vectors and maps are instance fields shared by all request methods, so
 * getMapData always interprets an answer by whatever the most recent request method set.
 */
public class AccountProfileModel extends ClientSideModel {

    private Vector data = null;
    private long sumAP = 0;
    private long sumTot = 0;
    private TreeMap tm = null;
    private String spCode;
    private String[] codes = null;

    /**
     * Chooses the branch of getMapData that reads the next answer; it stays -1 until a request
     * method runs, and the default branch then only steps past each element.
     */
    private int dataRequestIndicator = -1;
    /**
     * Request kinds stored in dataRequestIndicator; buildTree also passes the current one into
     * each root header it creates, and DATA_FOR_GET_BALANCE makes that header's tooltip include
     * the nominated balance.
     */
    private final int DATA_FOR_VIEW_PANEL = 0;
    private final int DATA_FOR_ADD_HEADERS = 1;
    private final int DATA_FOR_GET_BALANCE = 2;
    private final int DATA_FOR_UNALLOCATED_ACCOUNTS = 3;
    private final int DATA_FOR_SAVED_HEADERS = 4;
    private final int HEADER_DATA_RET_AFTER_SUBMIT = 5;
    private final int DETAIL_DATA_RET_AFTER_SUBMIT = 6;
    private final int DATA_FOR_SAVED_ALLOCATIONS = 7;
    /**
     * The result map returned by every getMapData call. It is created once and never cleared, so
     * "All" and "Allocate" keep their last trees until a request of the matching kind replaces
     * them.
     */
    private HashMap map;
    /**
     * Profiles from the last view-panel answer grouped by parent profile code, top-level ones
     * under "ROOT". resetMaps clears it in place; a balance request reuses it to rebuild the tree.
     */
    private HashMap accProfMap = new HashMap();
    private Vector allTreeData = new Vector();
    private Vector profilesForAdding = new Vector();
    private Vector codesAndAccounts = new Vector();
    /**
     * Profile code to the participating account numbers offered on the add screen; published as
     * the single element of the "Parent Profiles" vector.
     */
    private HashMap apCodeAndParticipatingAccounts = new HashMap();
    private Vector accountsAndNames = new Vector();
    /**
     * Account number to account name, published inside the "Accounts" vector.
     * Participating-account names overwrite earlier entries; nominated-account names are added
     * only for numbers not yet present.
     */
    private HashMap accountNumberAndNameMap = new HashMap();
    private Vector modifiableHeaders = new Vector();
    private Vector suspendedNomHeaders = new Vector();
    
    private Vector deletableHeaders = new Vector();
    /**
     * Every view-panel profile that has a status; identifyHeadersForAllocationView builds the
     * "Allocate" tree from this list.
     */
    private Vector profilesForAccountAllocation = new Vector();
    private Vector auditableHeaders = new Vector();
    private Vector verifiableHeaders = new Vector();
    private Vector auditableDetails = new Vector();
    private Vector verifiableDetails = new Vector();
    private Vector lockedDetails = new Vector();
    
    private Vector unallocatedAccounts = new Vector();
    /**
     * Set by getUnallocatedAccounts: true sends each unallocated account to the "Unallocated"
     * rows, false only records its number and name.
     */
    private boolean dataIsForGrid;
    /**
     * Handed to StatusCode.isAccProfStatusModifiable when sortViewData decides whether a profile
     * joins the "Modify" list.
     */
    private boolean canReinstate;
    /**
     * Rows for value objects that came back with or without an error message after a submit.
     * Modify and replace requests replace only these two lists, leaving the other category vectors
     * as they were.
     */
    private Vector errors = new Vector();
    private Vector success = new Vector();

    public AccountProfileModel() {
        map = new HashMap();
    }

    /**
     * Marks account nodes draggable under headers whose status equals the LO or SS description,
     * unless the account is a current or previous nominated account anywhere in the subtree.
     * Example: an LO header nominating 100, with details 100 and 300 and a child header nominating
     * 400 and previously 500, collects [100, 400, 500]; detail 300 becomes draggable and 100 does
     * not. Nodes are only ever set draggable, never cleared. A node whose user object is not a
     * header is returned untouched, and the nominatedAccounts list passed in is filled as a side
     * effect.
     */
    public SBTreeNode setDragableNodes(SBTreeNode parentNode, ArrayList nominatedAccounts) {
        int totMem = -1;
        String prgrmCod = null;
        String sweepProfCode = null;
        String sweepProfName = null;
        String accProfCod = null;
        String accProfName = null;
        String nomAcc = null;
        String stsCod = null;
        String prtngAccCodes = null;
        Object uObject = null;
        uObject = parentNode.getUserObject();
        int parentChildCount = parentNode.getChildCount();
        if (uObject instanceof AccountProfileHeaderUserObject) {
            AccountProfileHeaderUserObject seltAccHead = (AccountProfileHeaderUserObject) uObject;
            ArrayList nominatedParticipatingAccountNumbers = getAllNominatedAccounts(parentNode, nominatedAccounts);
            for (int i = 0; i < parentChildCount; i++) {
                SBTreeNode childNode = (SBTreeNode) parentNode.getChildAt(i);
                Object childObject = childNode.getUserObject();
                if (childObject instanceof AccountProfileDetailUserObject) {
                    AccountProfileDetailUserObject childUserObj = (AccountProfileDetailUserObject) childObject;
                    String childAccountNumber = childUserObj.getParticipatingAccountNumber();
                    String accHeaderStatusClod = seltAccHead.getStatusCode();
                    // A header whose status is neither description leaves all of its direct
                    // account nodes unchanged.
                    if ((accHeaderStatusClod.equals(StatusCode.LO.getDescription()) || accHeaderStatusClod.equals(StatusCode.SS.getDescription())) && !nominatedParticipatingAccountNumbers.contains(childAccountNumber)) {
                        childNode.setDragable(true);
                    }
                } else if (childObject instanceof AccountProfileHeaderUserObject) {
                    // The recursion receives the list already filled from the whole subtree of the
                    // top node, so a child header's accounts are also checked against the
                    // nominated accounts of ancestors and siblings.
                    setDragableNodes(childNode, nominatedParticipatingAccountNumbers);
                }
            }
        }
        return parentNode;
    }

    /**
     * Walks header nodes depth first, adding each header's nominated account and, when set, its
     * previous nominated account to nominatedAccounts without duplicates, and returns that same
     * list. Headers with an LO or SS status description are marked droppable along the way. It
     * descends only into children whose user object is a header, so account nodes are never
     * visited here.
     */
    private ArrayList getAllNominatedAccounts(SBTreeNode parentNode, ArrayList nominatedAccounts) {
        Object uObject = null;
        String prgrmCod = null;
        String sweepProfCode = null;
        String sweepProfName = null;
        String accProfCod = null;
        String accProfName = null;
        String nomAcc = null;
        String stsCod = null;
        String prtngAccCodes = null;
        uObject = parentNode.getUserObject();
        if (uObject instanceof AccountProfileHeaderUserObject) {
            AccountProfileHeaderUserObject accProfHead = (AccountProfileHeaderUserObject) uObject;
            String statusCode = accProfHead.getStatusCode();
            if (statusCode.equals(StatusCode.LO.getDescription()) || statusCode.equals(StatusCode.SS.getDescription())) {
                parentNode.setDropable(true);
            }
            String nomAccNo = accProfHead.getNominatedAccount();
            String prevNomAccNo = accProfHead.getPreviousNominatedAccount();
            if (!nominatedAccounts.contains(nomAccNo)) {
                nominatedAccounts.add(nomAccNo);
            }
            if (prevNomAccNo != null && !nominatedAccounts.contains(prevNomAccNo)) {
                nominatedAccounts.add(prevNomAccNo);             
            }
        }
        int parentChildCount = parentNode.getChildCount();
        SBTreeNode childNode = null;
        Object uChildObject = null;
        AccountProfileHeaderUserObject accProfHead = null;
        for (int i = 0; i < parentChildCount; i++) {
            childNode = (SBTreeNode) parentNode.getChildAt(i);
            Object obj = childNode.getUserObject();
            if(obj instanceof AccountProfileHeaderUserObject)
            {
                getAllNominatedAccounts(childNode, nominatedAccounts);
            }
            
        }
        return nominatedAccounts;
    }

    /**
     * Starts the view-panel request. Every category vector and map is emptied so the answer
     * rebuilds all lists and the "All" tree from scratch; the request carries one profile value
     * object holding only the session's sweeping profile code.
     */
    public DataWrapper getAccountProfileData(boolean balanceRequired, int id, boolean canReinstate) {
        dataRequestIndicator = DATA_FOR_VIEW_PANEL;
        resetDataVectors(true);
        resetMaps();
        this.canReinstate = canReinstate;
        return postRequest(2, id, createDefaultAccProfVO());
    }

    /**
     * Requests profiles for the add screen; getMapData turns each one into a header row and fills
     * the parent-code and account-name maps. accProfMap is cleared as well, so a balance request
     * sent after this one, with no view panel fetched in between, builds a null tree.
     */
    public DataWrapper getAccountProfilesForAdding(int id) {
        dataRequestIndicator = DATA_FOR_ADD_HEADERS;
        resetMaps();
        resetDataVectors(true);
        return postRequest(2, id, createDefaultAccProfVO());
    }

    /**
     * With dataIsforGridView false, the name map and its wrapper vector are replaced so they list
     * only this answer's accounts. With true, both are kept and the answer fills the "Unallocated"
     * rows instead.
     */
    public DataWrapper getUnallocatedAccounts(int id, boolean dataIsforGridView) {
        dataRequestIndicator = DATA_FOR_UNALLOCATED_ACCOUNTS;
        dataIsForGrid = dataIsforGridView;
        if (!dataIsForGrid) {
            accountNumberAndNameMap = new HashMap();
            accountsAndNames = new Vector();
        }
        unallocatedAccounts = new Vector();
        // The request uses the default account object carrying only the sweeping profile code, not
        // grid rows.
        return postRequest(1, id, createAccVOFromDetails(new Vector(), true));
    }

    /**
     * Requests balances for the nominated account and for every account under the header nodes in
     * accounts. Only the tree vector is reset and accProfMap is kept, so getMapData rebuilds "All"
     * from the last view-panel profiles with balances attached, while the other category vectors
     * are republished unchanged.
     */
    public DataWrapper getBalanceForAccountProfile(Enumeration accounts, int id, String nomAccountNumber ) {
        dataRequestIndicator = DATA_FOR_GET_BALANCE;
        resetDataVectors(false);
        return postRequest(1, id, createAccBalVOFromNode(accounts, nomAccountNumber));
    }

    /**
     * Only the error and success lists are replaced, so the category lists from the previous
     * answer are published again next to the outcome rows.
     */
    public DataWrapper modifyAccountProfileHeaders(Vector header, int id) {
        dataRequestIndicator = HEADER_DATA_RET_AFTER_SUBMIT;
        errors = new Vector();
        success = new Vector();
        return postRequest(2, id, createAccProfVOFromHeaders(header,false));
    }
    /**
     * Uses the same header conversion and the same answer kind as modifyAccountProfileHeaders.
     */
    public DataWrapper replaceNominatedAccount(Vector header, int id) {
        dataRequestIndicator = HEADER_DATA_RET_AFTER_SUBMIT;
        errors = new Vector();
        success = new Vector();
        return postRequest(2, id, createAccProfVOFromHeaders(header,false));
    }

    /**
     * Header submits that reset every category vector leave the error and success lists as the
     * only ones filled by the answer.
     */
    public DataWrapper auditAccountProfileHeaders(Vector header, int id) {
        dataRequestIndicator = HEADER_DATA_RET_AFTER_SUBMIT;
        resetDataVectors(true);
        return postRequest(2, id, createAccProfVOFromHeaders(header,false));
    }

    /**
     * Detail rows go out as account value objects; each returned account becomes a detail row in
     * the error or success list according to its error message.
     */
    public DataWrapper auditAccountProfileDetails(Vector details, int id) {
        dataRequestIndicator = DETAIL_DATA_RET_AFTER_SUBMIT;
        resetDataVectors(true);
        return postRequest(2, id, createAccVOFromDetails(details, false));
    }

    public DataWrapper deleteAccountProfileHeaders(Vector header, int id) {
        dataRequestIndicator = HEADER_DATA_RET_AFTER_SUBMIT;
        resetDataVectors(true);
        return postRequest(2, id, createAccProfVOFromHeaders(header,false));
    }

    public DataWrapper verifyAccountProfileHeaders(Vector header, int id) {
        dataRequestIndicator = HEADER_DATA_RET_AFTER_SUBMIT;
        resetDataVectors(true);
        return postRequest(2, id, createAccProfVOFromHeaders(header, false));
    }

    /**
     * Detail audit and detail verify share this path: all lists reset, rows built from table-3
     * cells, answer split by error message.
     */
    public DataWrapper verifyAccountProfileDetails(Vector details, int id) {
        dataRequestIndicator = DETAIL_DATA_RET_AFTER_SUBMIT;
        resetDataVectors(true);
        return postRequest(2, id, createAccVOFromDetails(details, false));
    }

    /**
     * The answer goes through the saved-headers branch of getMapData. The name map and its wrapper
     * vector are replaced, so only nominated accounts from this answer are listed.
     */
    public DataWrapper addNewHeaders(Vector newHeaders, int id) {
        dataRequestIndicator = DATA_FOR_SAVED_HEADERS;
        resetDataVectors(true);
        accountNumberAndNameMap = new HashMap();
        accountsAndNames = new Vector();
        return postRequest(2, id, createAccProfVOFromHeaders(newHeaders, false));
    }

    /**
     * Saved allocations come back as accounts: those with an error message become error rows, and
     * the rest become rows in the "Unallocated" list.
     */
    public DataWrapper addAllocationDetails(Vector details, int id) {
        dataRequestIndicator = DATA_FOR_SAVED_ALLOCATIONS;
        resetDataVectors(true);
        resetMaps();
        return postRequest(2, id, createAccVOFromDetails(details, false));
    }

    /**
     * Builds the "Allocate" tree immediately, without a request, from the profiles listed by the
     * last view-panel answer. With allocatingLockedOnly true only LO accounts are kept; otherwise
     * both LO and SS accounts are kept.
     */
    public void addAccountAllocationHeadersToMap(boolean allocatingLockedOnly) {
        identifyHeadersForAllocationView(allocatingLockedOnly);
    }

    /**
     * With resetAll false only the tree vector is replaced, which lets a balance request keep the
     * view-panel lists. Fresh Vector objects are assigned instead of clearing the old ones, so a
     * vector handed out in an earlier result keeps its contents.
     */
    private void resetDataVectors(boolean resetAll) {

        allTreeData = new Vector();

        if (resetAll) {
            profilesForAdding = new Vector();
            codesAndAccounts = new Vector();
            accountsAndNames = new Vector();

            modifiableHeaders = new Vector();
            suspendedNomHeaders = new Vector();
            
            deletableHeaders = new Vector();

            profilesForAccountAllocation = new Vector();
            auditableHeaders = new Vector();
            verifiableHeaders = new Vector();
            auditableDetails = new Vector();
            verifiableDetails = new Vector();
            lockedDetails = new Vector();
            unallocatedAccounts = new Vector();
            errors = new Vector();
            success = new Vector();
        }
    }

    /**
     * accProfMap is cleared in place, while the two published maps are replaced, so maps already
     * placed inside earlier "Accounts" or "Parent Profiles" vectors are left as they were.
     */
    private void resetMaps() {
        accProfMap.clear();
        accountNumberAndNameMap = new HashMap();
        apCodeAndParticipatingAccounts = new HashMap();
    }

    /**
     * Reads the answer's value objects with the branch chosen by the last request method, then
     * republishes every list under its key. A null list skips both steps and returns the map
     * unchanged. Each element is cast to the type its branch expects, so an answer of another type
     * throws ClassCastException.
     */
    @Override
    public HashMap getMapData(ArrayList valueObjects) {
        Object profile = null;
        AccountValueObject accVO = null;
        AccountProfileHeaderUserObject accHead = null;
        String parentAccProfCode = null;
        String sAccProfCode = null;
        Vector vecc = null;
        AccountBalanceValueObject accBalVO = null;
        HashMap tempMap = new HashMap();
        StatusCode statusCode = null;
        if (valueObjects instanceof ArrayList) {
            Iterator valObj = valueObjects.iterator();
            while (valObj.hasNext()) {
                switch (dataRequestIndicator) {
                    case DATA_FOR_VIEW_PANEL:
                        profile = (AccountProfileValueObject) valObj.next();
                        sAccProfCode = ((AccountProfileValueObject) profile).getAcntProflParntC();
                        // A parent code of null, the text "null" or "ROOT" in any case, or a blank
                        // marks a top-level profile; all of these are grouped under the key "ROOT"
                        // that buildTree looks up.
                        if (sAccProfCode == null || sAccProfCode.equalsIgnoreCase("null") || sAccProfCode.equalsIgnoreCase("ROOT") || sAccProfCode.trim().equals("")) {
                            sAccProfCode = "ROOT";
                        }
                        vecc = (Vector) accProfMap.get(sAccProfCode);
                        // A new group is stored back under its key, so later profiles with the
                        // same parent append to it.
                        if (vecc == null) {
                            vecc = new Vector();
                        }
                        vecc.add(profile);
                        accProfMap.put(sAccProfCode, (Vector) vecc);
                        // sortViewData also files the profile into the category lists and, when it
                        // is modifiable, into the add-screen maps.
                        sortViewData((AccountProfileValueObject) profile);
                        break;
                    case DATA_FOR_ADD_HEADERS:
                        profile = valObj.next();
                        interpretDataForAddScreen((AccountProfileValueObject) profile, false);
                        break;
                    case DATA_FOR_SAVED_HEADERS:
                        profile = valObj.next();
                        interpretDataForAddScreen((AccountProfileValueObject) profile, true);
                        break;
                    case HEADER_DATA_RET_AFTER_SUBMIT:
                        profile = valObj.next();
                        vecc = getHeaderElemFromAccProfVO((AccountProfileValueObject) profile);
                        // Any non-null error message, even an empty one, places the row in the
                        // error list.
                        String sErrorMessage = getErrorMsgFromValueObject(profile);
                        if (sErrorMessage != null) {
                            errors.add(vecc);
                        } else {
                            success.add(vecc);
                        }
                        break;
                    case DETAIL_DATA_RET_AFTER_SUBMIT:
                        accVO = (AccountValueObject) valObj.next();
                        vecc = getDetailElemFromAccVO((AccountValueObject) accVO);
                        String sErrorMessage1 = getErrorMsgFromAccValueObject(accVO);
                        if (sErrorMessage1 != null) {
                            errors.add(vecc);
                        } else {
                            success.add(vecc);
                        }
                        break;
                    case DATA_FOR_UNALLOCATED_ACCOUNTS:
                        accVO = (AccountValueObject) valObj.next();
                        if (dataIsForGrid) {
                            vecc = getDetailElemFromAccVO(accVO);
                            unallocatedAccounts.add(vecc);
                        } else {
                            populateAccountNumberAndNameMap(accVO);
                        }
                        break;
                    // Accounts saved without an error are reported through the "Unallocated" list,
                    // the same vector the unallocated-account request fills.
                    case DATA_FOR_SAVED_ALLOCATIONS:
                        accVO = (AccountValueObject) valObj.next();
                        if (accVO.getErrorMsg() != null) {
                            interpretErrorDataForAllocationScreen(accVO);
                        } else {
                            vecc = getDetailElemFromAccVO(accVO);
                            unallocatedAccounts.add(vecc);
                        }
                        break;
                    case DATA_FOR_GET_BALANCE:
                        accBalVO = (AccountBalanceValueObject) valObj.next();
                        // Balances are keyed by participating account number, so a number
                        // requested twice keeps the last balance returned.
                        tempMap.put(accBalVO.getPrtngAcntN(), accBalVO);
                        break;
                    default:
                        valObj.next();
                        break;
                }
            }

            // Only view-panel and balance answers rebuild "All"; every other answer leaves the
            // tree from the previous such answer in the map.
            if (dataRequestIndicator == DATA_FOR_VIEW_PANEL || dataRequestIndicator == DATA_FOR_GET_BALANCE) {
                // buildTree and buildAccountList remove keys while linking children to parents, so
                // they work on a clone and accProfMap keeps its groups for a later balance
                // request. The clone is shallow, so the profile objects themselves still receive
                // the nested profiles and wrapped accounts set on them.
                AccountProfileHeaderUserObject acctProfRootHead = buildTree((HashMap) accProfMap.clone(), tempMap);
                Vector vecc1 = new Vector();
                vecc1.add(acctProfRootHead);
                this.map.put("All", vecc1);
            }
            map.put("Errors", errors);
            map.put("Successful", success);
            map.put("Audit", auditableHeaders);
            map.put("Verify", verifiableHeaders);
            map.put("Headers", profilesForAdding);
            // The add-screen map and the name map are appended to their wrapper vectors on every
            // call, so a wrapper that was not reset since the previous call holds more than one
            // map entry.
            codesAndAccounts.add(apCodeAndParticipatingAccounts);
            map.put("Parent Profiles", codesAndAccounts);
            accountsAndNames.add(accountNumberAndNameMap);
            map.put("Accounts", accountsAndNames);
            map.put("Modify", modifiableHeaders);
            this.map.put("Suspended Nom Acc", suspendedNomHeaders);
            map.put("Delete", deletableHeaders);
            map.put("Audit Details", auditableDetails);
            map.put("Verify Details", verifiableDetails);
            map.put("Details", lockedDetails);
            map.put("Unallocated", unallocatedAccounts);

        }
        return map;
    }


    /**
     * Turns a profile into a header row. For the add screen it also maps the profile code to its
     * accounts whose status is not SS, PAA, PAD, PVA or PVD, recording their names. A profile with
     * no accounts maps to an empty vector, while one whose accounts are all filtered out gets no
     * entry at all; for example, accounts in PAA and SS only leave the code absent. With
     * addToErrors true the row goes to the error list instead. The nominated name is recorded in
     * both cases.
     */
    private void interpretDataForAddScreen(AccountProfileValueObject profile, boolean addToErrors) {
        Vector accountsVector = null;
        AccountValueObject acctNom = null;
        Vector vecc = getHeaderElemFromAccProfVO((AccountProfileValueObject) profile);

        if (!addToErrors) {
            profilesForAdding.add(vecc);
            accountsVector = new Vector();
            Collection accountsCol = null;
            accountsCol = (Collection) profile.getAccountVOs();
            if (accountsCol != null && !accountsCol.isEmpty()) {
                Iterator it = null;
                AccountValueObject acc = null;
                it = accountsCol.iterator();
                while (it.hasNext()) {
                    acc = (AccountValueObject) it.next();
                    // The pool status is trimmed before it is compared with the status codes.
                    String sAcntPoolStatusCodee = acc.getApoolSttusC().trim();
                    if (!sAcntPoolStatusCodee.equals(StatusCode.SS.toString()) && !sAcntPoolStatusCodee.equals(StatusCode.PAA.toString()) && !sAcntPoolStatusCodee.equals(StatusCode.PAD.toString()) && !sAcntPoolStatusCodee.equals(StatusCode.PVA.toString()) && !sAcntPoolStatusCodee.equals(StatusCode.PVD.toString())) {
                        accountsVector.add(acc.getPrtngAcntN());
                        populateAccountNumberAndNameMap(acc);
                    }
                }
                if (!accountsVector.isEmpty()) {
                    apCodeAndParticipatingAccounts.put(profile.getAcntProflC(), accountsVector);
                }
            } else {
                Vector emptyVector = new Vector();
                apCodeAndParticipatingAccounts.put(profile.getAcntProflC(), emptyVector);
            }
        }else{
            errors.add(vecc);
        }
        // This runs after the participating accounts, and it adds the nominated name only when the
        // number is new, so a participating account's name wins when the two share a number.
        populateAccountNumberAndNameMap(profile);
    }
    
    private void interpretErrorDataForAllocationScreen(AccountValueObject acc) {
        AccountValueObject acctNom = null;
        acctNom = acc;
        Vector vecc = getDetailElemFromAccVO((AccountValueObject) acctNom);
        errors.add(vecc);
    }

    /**
     * Overwrites any earlier name stored for the same account number.
     */
    private void populateAccountNumberAndNameMap(AccountValueObject acc) {
        String accountNumber = acc.getPrtngAcntN();
        String accountName = acc.getAcntM();
        accountNumberAndNameMap.put(accountNumber, accountName);
    }

    private void populateAccountNumberAndNameMap(AccountProfileValueObject profile) {
        String nomAccNo = profile.getNomtdAcntN();
        String nomAccName = profile.getNominatedAccountName();
        if (!accountNumberAndNameMap.containsKey(nomAccNo)) {
            accountNumberAndNameMap.put(nomAccNo, nomAccName);
        }
    }

    /**
     * Groups the listed profiles by parent code, drops accounts whose pool status is not wanted
     * through the iterator of the collection getAccountVOs returns, and builds a balance-free tree
     * from the groups. A profile with no remaining accounts still joins the tree.
     */
    private void identifyHeadersForAllocationView(boolean allocatingLockedOnly) {
        AccountProfileHeaderUserObject accHead = null;
        // The old tree is removed first, so if building throws, the map holds no earlier
        // "Allocate" entry.
        map.remove("Allocate");
        Iterator accountProfilesWithDetailsVOs = null;
        Object profile = null;
        AccountProfileValueObject accProf = null;
        Object accPrfObject = null;

        AccountProfileValueObject accProfVal = null;
        Collection getAccountsInProfile;

        String sAccProfCode = null;
        Vector vecc = null;

        HashMap accountsMap = new HashMap();;
        accountProfilesWithDetailsVOs = profilesForAccountAllocation.iterator();
        AccountValueObject accVO = null;
        while (accountProfilesWithDetailsVOs.hasNext()) {
            profile = accountProfilesWithDetailsVOs.next();
            accPrfObject = null;
            if (profile instanceof AccountProfileValueObject) {
                accProfVal = (AccountProfileValueObject) profile;
                sAccProfCode = accProfVal.getAcntProflParntC();
                // Only null and the text "null" count as top level here; unlike getMapData, a
                // blank parent code becomes a group key of its own.
                if (sAccProfCode == null || sAccProfCode.equalsIgnoreCase("null")) {
                    sAccProfCode = "ROOT";
                }
                vecc = (Vector) accountsMap.get(sAccProfCode);
                if (vecc == null) {
                    vecc = new Vector();
                }
                getAccountsInProfile = accProfVal.getAccountVOs();
                if (getAccountsInProfile != null) {
                    Iterator accIt = getAccountsInProfile.iterator();
                    while (accIt.hasNext()) {
                        accPrfObject = accIt.next();
                        if (accPrfObject instanceof AccountValueObject) {
                            accVO = (AccountValueObject) accPrfObject;
                            String status = accVO.getApoolSttusC();
                            // Example: a profile holding LO, SS and PAA accounts keeps only the LO
                            // account when allocatingLockedOnly is true, and keeps LO and SS when
                            // it is false.
                            if (allocatingLockedOnly) {
                                if (!status.equals(StatusCode.LO.toString())) {
                                    accIt.remove();
                                }
                            } else {
                                if (!status.equals(StatusCode.LO.toString()) && !status.equals(StatusCode.SS.toString())) {
                                    accIt.remove();
                                }
                            }
                        }
                    }
                }
                vecc.add(accProfVal);
                accountsMap.put(sAccProfCode, vecc);
            }
        }
        // Passing null for the balance map leaves every account as a raw value object; an empty
        // group map gives a null root.
        AccountProfileHeaderUserObject allocationRootHead = buildTree(accountsMap, null);

        Vector vecc1 = new Vector();
        vecc1.add(allocationRootHead);
        map.put("Allocate", vecc1);
    }

    /**
     * Links the grouped profiles into a tree below the "ROOT" profiles and wraps the first of them
     * as the returned root header, using its nominated account's balance when balanceMap has one.
     * Returns null when accMap is empty or has no "ROOT" group. Further "ROOT" profiles are linked
     * and balanced but are not returned. A missing balance stays "0.00", and one that BigDecimal
     * cannot parse becomes 0.00.
     */
    private AccountProfileHeaderUserObject buildTree(HashMap accMap, HashMap balanceMap) {
        System.out.println("buildTree..."+dataRequestIndicator);
        AccountProfileHeaderUserObject acctProfRootHead = null;
        AccountBalanceValueObject acctBalVO = null;
        String nomBal = "0.00";
        if (accMap.isEmpty()) {
            return null;
        }
        // Removing "ROOT" first leaves only non-root groups, and buildAccountList relies on their
        // emptiness to decide when to stop descending.
        Vector rootElements = (Vector) accMap.remove("ROOT");
        AccountValueObject acctNom = null;
        if (rootElements != null) {
            AccountProfileValueObject acctProfVO = (AccountProfileValueObject) rootElements.firstElement();
            buildAccountList(rootElements, accMap, balanceMap);
            if (balanceMap != null) {
                acctBalVO = (AccountBalanceValueObject) balanceMap.get(acctProfVO.getNomtdAcntN());
                if (acctBalVO != null) {
                    nomBal = acctBalVO.getBalance();
                    System.out.println ("nomBalObj.getBalance()"+nomBal);
                }
            }
            BigDecimal nomBalance;
            try {
                nomBalance = new BigDecimal(nomBal);
            } catch (Exception e) {
                System.out.println("buildTree: Exception " + e.getMessage());
                nomBalance = new BigDecimal("0.00");
            }
            acctProfRootHead = new AccountProfileHeaderUserObject(acctProfVO, true, nomBalance, dataRequestIndicator);
            if (dataRequestIndicator == DATA_FOR_GET_BALANCE) {
                // Only balance answers set this tooltip: profile code, name, nominated account and
                // nominated balance, joined by commas.
                acctProfRootHead.setToolTipColumns(new int[]{AccountProfileHeaderUserObject.ACCOUNT_PROFILE_CODE, 
                                                     AccountProfileHeaderUserObject.ACCOUNT_PROFILE_NAME, 
                                                     AccountProfileHeaderUserObject.NOMINATED_ACCOUNT_NUMBER, 
                                                     AccountProfileHeaderUserObject.NOM_ACC_BALANCE}, ", ");
            }
        }
        return acctProfRootHead;
    }

    // Attaches child profiles (keyed by parent code in fullMap) to each node, consuming the map as it goes
    private void buildAccountList(Vector nodeVector, HashMap fullMap, HashMap acctsAndBalances) {
        AccountProfileValueObject nodeVectorElement = null;
        Vector childs = new Vector();
        Vector vecc = null;
        if (nodeVector == null) {
            return;
        }
        boolean processing = true;
        Iterator rootNodes = nodeVector.iterator();
        while (rootNodes.hasNext() && processing) {
            nodeVectorElement = (AccountProfileValueObject) rootNodes.next();
            // Example: groups {A:[B,C], B:[D]} with root [A]. A takes [B,C] and its key is
            // removed; B:[D] remains, so the method descends into [B,C]. B takes [D], the map
            // empties, and D's accounts get balances in the else branch. C then finds no group and
            // receives a null profile list.
            childs = (Vector) fullMap.get(nodeVectorElement.getAcntProflC());
            // A profile with no group gets null, which replaces any nested list it already
            // carried.
            nodeVectorElement.setAccountProfileVOs(childs);
            setAccountBalances(nodeVectorElement, acctsAndBalances);
            fullMap.remove(nodeVectorElement.getAcntProflC());
            // The map-empty test controls when recursion happens. After the last key is consumed,
            // later siblings in this Vector are still visited so they get their balances.
            if (!fullMap.isEmpty()) {
                buildAccountList(childs, fullMap, acctsAndBalances);
            } else {
                if (childs != null) {
                    Iterator acctProfs = childs.iterator();
                    while (acctProfs.hasNext()) {
                        setAccountBalances((AccountProfileValueObject) acctProfs.next(), acctsAndBalances);
                    }
                }
            }
        }
    }

    /**
     * This is skipped when there are no balances, as for the allocation tree (null map) and the
     * view panel (empty map), so accounts stay raw value objects in those trees.
     */
    private void setAccountBalances(AccountProfileValueObject nodeVectorElement, HashMap nomAccountBalanceMap) {
        if (nomAccountBalanceMap != null && !nomAccountBalanceMap.isEmpty()) {
            nodeVectorElement.setAccountVOs(matchAccounts(nomAccountBalanceMap, nodeVectorElement));
        }
    }

    /**
     * Wraps each participating account in a detail user object that carries its balance and error
     * message. Entries may already be detail objects from an earlier balance fetch, so both forms
     * are unwrapped. An account missing from the balance map is kept as it is.
     */
    private Vector matchAccounts(HashMap nomAccountBalanceMap, AccountProfileValueObject nodeVectorElement) {
        Object accountsObj = null;
        AccountBalanceValueObject accBalObject = null;
        AccountValueObject acMup = null;
        AccountProfileDetailUserObject acMup1 = null;
        String nomAcNo = null;
        Vector accountsVector = new Vector();
        BigDecimal balance = null;
        AccountValueObject accValObject = null;
        Collection participatingAccounts = nodeVectorElement.getAccountVOs();
        Iterator it = null;
        for (Object accObj : participatingAccounts) {
            if (accObj instanceof AccountValueObject) {
                accValObject = (AccountValueObject) accObj;
                nomAcNo = accValObject.getPrtngAcntN();
            } else if (accObj instanceof AccountProfileDetailUserObject) {
                AccountProfileDetailUserObject accProfDetailUserObject = (AccountProfileDetailUserObject) accObj;
                accValObject = (AccountValueObject) accProfDetailUserObject.getAccountValueObject();
                nomAcNo = accProfDetailUserObject.getParticipatingAccountNumber();
            }
            // The lookup key is the participating account number, taken from whichever form the
            // entry has.
            accBalObject = (AccountBalanceValueObject) nomAccountBalanceMap.get(nomAcNo);
            if (accBalObject == null) {
                // An account with no returned balance keeps its earlier form, which may already be
                // a detail object from a previous fetch.
                accountsVector.add(accObj);
                continue;
            }
            System.out.println("matchAccounts: = " + accBalObject.getBalance());
            try {
                // Balance text that cannot be parsed is shown as 0.00 instead of failing the whole
                // tree.
                balance = new BigDecimal(accBalObject.getBalance());
            } catch (Exception e) {
                System.out.println("matchAccounts: Exception " + e.getMessage());
                balance = new BigDecimal("0.00");
            }
            // The error message is copied onto the underlying account value object, so it stays
            // with the account if the detail object is rebuilt on a later fetch.
            accValObject.setErrorMsg(accBalObject.getErrorMsg());
            System.out.println("matchAccounts: setErrorMsg = " + accBalObject.getErrorMsg());
            AccountProfileDetailUserObject accProfDetailUserObject = new AccountProfileDetailUserObject(accValObject, balance);
            // An error message that is null, or the text "null" in any case, hides the error
            // column.
            if (accProfDetailUserObject.getErrorMsg() != null && !accProfDetailUserObject.getErrorMsg().equalsIgnoreCase("null")) {
                accProfDetailUserObject.setVisibleColumns(new int[]{AccountProfileDetailUserObject.ACCOUNT_NO, AccountProfileDetailUserObject.ACCOUNT_POOL_STATUS, AccountProfileDetailUserObject.BALANCE, AccountProfileDetailUserObject.ERROR}, " , ");
            } else {
                accProfDetailUserObject.setVisibleColumns(new int[]{AccountProfileDetailUserObject.ACCOUNT_NO, AccountProfileDetailUserObject.ACCOUNT_POOL_STATUS, AccountProfileDetailUserObject.BALANCE}, " , ");
            }
            accountsVector.add(accProfDetailUserObject);
        }
        return accountsVector;
    }

    /**
     * Files one view-panel profile. It builds the header row and adds that same Vector object to
     * every category whose StatusCode test passes, so the categories share rows. Every profile
     * with a status joins the allocation list, and each account with a pool status becomes a
     * detail row filed as auditable, verifiable or locked. A profile with no status is skipped
     * entirely.
     */
    private void sortViewData(AccountProfileValueObject accountProfile) {
        AccountProfileValueObject headerVO = (AccountProfileValueObject) accountProfile;
        String sProfileStatusCode = headerVO.getAcntProflSttusC();
        StatusCode profileStatusCode = null;
        Collection accountsVOs = null;
        Vector vecc = null;
        if (sProfileStatusCode != null) {
            try {
                profileStatusCode = StatusCode.fromString(sProfileStatusCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row uses this fixed order rather than ColumnConstants positions, and the parent
            // code is kept as given instead of being replaced with "ROOT".
            vecc = new Vector();
            vecc.add(headerVO.getAcntProflC());
            vecc.add(headerVO.getAcntProflM());
            vecc.add(headerVO.getAcntProflParntC());
            vecc.add(headerVO.getNomtdAcntN());
            vecc.add(headerVO.getNominatedAccountName());
            vecc.add(headerVO.getSweepProflC());
            vecc.add(profileStatusCode != null ? profileStatusCode.getDescription() : null);
            vecc.add(headerVO.getErrorMsg());
            vecc.add("");
            if (profileStatusCode != null) {
                if (profileStatusCode.isAuditable()) {
                    auditableHeaders.add(vecc);
                }
                if (profileStatusCode.isVerifyable()) {
                    verifiableHeaders.add(vecc);
                }
                // Example: a removable LO profile is deletable only while it has no accounts, a
                // removable SS profile never is, and any other removable status always is.
                if (profileStatusCode.isRemovable()) {
                    if (profileStatusCode.equals(StatusCode.LO)) {
                        if(headerVO.getAccountVOs() == null || headerVO.getAccountVOs().isEmpty())
                        {
                            deletableHeaders.add(vecc);
                        }
                    }
                    if (!profileStatusCode.equals(StatusCode.LO) && !profileStatusCode.equals(StatusCode.SS)) {
                        deletableHeaders.add(vecc);
                    }
                }
                // Modifiable profiles also fill the add-screen maps, so the view-panel answer
                // provides parent choices and account names without a separate request.
                if (profileStatusCode.isAccProfStatusModifiable(canReinstate)) 
                {
                    interpretDataForAddScreen(accountProfile, false);
                    modifiableHeaders.add(vecc);
                }
                if(profileStatusCode.equals(StatusCode.SS))
                {                  
                    suspendedNomHeaders.add(vecc);
                }
            }
            // The profile is added even when its status text failed to parse.
            profilesForAccountAllocation.add(headerVO);
            accountsVOs = headerVO.getAccountVOs();
            AccountValueObject detailVO = null;
            String sAccountProfileDetailStatusCode = null;
            if (accountsVOs != null && !accountsVOs.isEmpty()) {
                Iterator accountsIt = accountsVOs.iterator();
                while (accountsIt.hasNext()) {
                    detailVO = (AccountValueObject) accountsIt.next();
                    sAccountProfileDetailStatusCode = detailVO.getApoolSttusC();
                    if (sAccountProfileDetailStatusCode != null) {
                        // The variable is reused for the account's own status; if parsing fails it
                        // stays null, so the status cell is null and the account is not filed as
                        // locked.
                        profileStatusCode = null;
                        try {
                            profileStatusCode = StatusCode.fromString(sAccountProfileDetailStatusCode.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        vecc = new Vector();
                        vecc.add(detailVO.getAcntProflC());
                        vecc.add(detailVO.getPrtngAcntN());
                        vecc.add(detailVO.getAcntM());
                        vecc.add(detailVO.getAcntTypeC());
                        vecc.add(detailVO.getBrnchIbtN());
                        vecc.add(detailVO.getBrnchM());
                        vecc.add("");
                        vecc.add(detailVO.getSweepProflC());
                        vecc.add(profileStatusCode != null ? profileStatusCode.getDescription() : null);
                        vecc.add(detailVO.getErrorMsg());
                        if (sAccountProfileDetailStatusCode != null) {
                            // PVA or PVD makes the row auditable, and PAA or PAD makes it
                            // verifiable.
                            if (sAccountProfileDetailStatusCode.equals(StatusCode.PVA.toString()) || sAccountProfileDetailStatusCode.equals(StatusCode.PVD.toString())) {
                                auditableDetails.add(vecc);
                            }
                            if (sAccountProfileDetailStatusCode.equals(StatusCode.PAA.toString()) || sAccountProfileDetailStatusCode.equals(StatusCode.PAD.toString())) {
                                verifiableDetails.add(vecc);
                            }
                        }
                        if (StatusCode.LO.equals(profileStatusCode)) {
                            lockedDetails.add(vecc);
                        }
                    }
                }
            }
        }
    }

    /**
     * The single value object carries only the session's sweeping profile code.
     */
    private ArrayList createDefaultAccProfVO() {

        ArrayList accProfVOList = new ArrayList();
        AccountProfileValueObject accVal = null;
        AccountValueObject accountVal = null;
        accVal = new AccountProfileValueObject();
        accVal.setSweepProflC(SweepingSession.getSweepingProfileCode());
        accProfVOList.add(accVal);

        return accProfVOList;
    }

    /**
     * Builds account value objects: either one default object holding the session's sweeping
     * profile code, or one per grid row read at table-3 column positions. The Status cell holds a
     * description that is turned back into its code; a null or empty cell sends null, and a
     * description whose conversion throws is sent unchanged.
     */
    private ArrayList createAccVOFromDetails(Vector details, boolean defaultVOList) {
        Iterator it = null;
        ArrayList accountVOList = new ArrayList();
        AccountValueObject accountVO = null;
        Vector accountVector = null;
        String accountStatus = null;
        if (defaultVOList) {
            accountVO = new AccountValueObject();
            accountVO.setSweepProflC(SweepingSession.getSweepingProfileCode());
            accountVOList.add(accountVO);
        } else {
            it = details.iterator();
            Object obj = null;
            AccountProfileDetailUserObject accProfileUserObject = null;
            while (it.hasNext()) {
                accountVector = new Vector();
                accountVector = (Vector) it.next();
                accountVO = new AccountValueObject();
                // Cells are read at the positions where getDetailElemFromAccVO writes them, so its
                // rows convert back one to one; the Balance and Error Message cells are not read.
                accountVO.setAcntProflC((String) accountVector.get(ColumnConstants.getPosition(3, "AP Code")));
                accountVO.setPrtngAcntN((String) accountVector.get(ColumnConstants.getPosition(3, "Account No")));
                accountVO.setAcntM((String) accountVector.get(ColumnConstants.getPosition(3, "Account Name")));
                accountVO.setAcntTypeC((String) accountVector.get(ColumnConstants.getPosition(3, "Account Type")));
                accountVO.setBrnchIbtN((String) accountVector.get(ColumnConstants.getPosition(3, "Branch No")));
                accountVO.setBrnchM((String) accountVector.get(ColumnConstants.getPosition(3, "Branch Name")));
                accountVO.setSweepProflC(SweepingSession.getSweepingProfileCode());
                accountStatus = null;
                obj = null;
                obj = accountVector.get(ColumnConstants.getPosition(3, "Status"));
                if(obj==null || ((String)obj).equals("")){
                    accountStatus = null;
                }
                else{
                    accountStatus = (String)obj;
                    try{
                        accountStatus = StatusCode.fromDescription(accountStatus).toString();
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
                
                accountVO.setApoolSttusC(accountStatus); 
                accountVOList.add(accountVO);
            }
        }
        return accountVOList;
    }

    /**
     * Creates one profile value object per header row, read at table-2 positions and stamped with
     * the session's sweeping profile code. A parent cell holding "ROOT", as
     * getHeaderElemFromAccProfVO writes for top-level profiles, is sent as "ROOT".
     */
    private ArrayList createAccProfVOFromHeaders(Vector headers,boolean includeNomBalanceAndAllocations) {
        Iterator it = null;
        ArrayList accountProfileVOList = new ArrayList();
        AccountValueObject accountVO = null;
        AccountProfileValueObject accountProfileVO = null;
        String accountStatus = null;
        Vector headerVector = null;
        for (Iterator iterator = headers.iterator(); iterator.hasNext();) {
            headerVector = (Vector) iterator.next();
            accountProfileVO = new AccountProfileValueObject();

            accountProfileVO.setAcntProflC((String) headerVector.get(ColumnConstants.getPosition(2, "AP Code")));
            accountProfileVO.setAcntProflM((String) headerVector.get(ColumnConstants.getPosition(2, "AP Name")));
            // A null parent cell is sent as null; any other value is cast to String.
            Object oObj = headerVector.get(ColumnConstants.getPosition(2, "Parent AP Code"));
            if(oObj==null)
            {
                accountProfileVO.setAcntProflParntC(null);
            }
            else
            {
                accountProfileVO.setAcntProflParntC((String)oObj);
            }
            accountProfileVO.setNomtdAcntN((String) headerVector.get(ColumnConstants.getPosition(2, "Nom. Acc.")));
            accountProfileVO.setNominatedAccountName((String) headerVector.get(ColumnConstants.getPosition(2, "Nom. Acc. Name")));
            accountProfileVO.setSweepProflC(SweepingSession.getSweepingProfileCode());
            try{
                // The Status description is converted to its code; if the conversion throws, the
                // exception is swallowed and the status stays unset.
                StatusCode accProfStatusCode = StatusCode.fromDescription((String) headerVector.get(ColumnConstants.getPosition(2, "Status")));
                if(accProfStatusCode!=null){
                    accountProfileVO.setAcntProflSttusC(accProfStatusCode.toString());
                }
                else {
                    accountProfileVO.setAcntProflSttusC(null);
                }
            }
            catch(Exception e){
                
            }
            accountProfileVOList.add(accountProfileVO);
        }
        return accountProfileVOList;
    }

    /**
     * Builds a table-2 row by inserting each value at its ColumnConstants position.
     * Vector.add(index, value) throws when the index is past the current size, and an insert at a
     * lower index shifts later entries, so each value ends up at its stated position only when
     * positions are inserted in ascending order from 0. Top-level parents show as "ROOT", the
     * balance cell is blank, and a null profile gives an empty row.
     */
    public Vector getHeaderElemFromAccProfVO(AccountProfileValueObject accountProfile) {
        Vector header = new Vector();
        AccountProfileValueObject accountProfileVO = null;
        AccountValueObject nomAcc = null;
        if (accountProfile != null) {
            accountProfileVO = (AccountProfileValueObject) accountProfile;
            header.add(ColumnConstants.getPosition(2, "AP Code"), accountProfileVO.getAcntProflC());
            header.add(ColumnConstants.getPosition(2, "AP Name"), accountProfileVO.getAcntProflM());
            String sAccProfCode = accountProfileVO.getAcntProflParntC();
            if (sAccProfCode == null || sAccProfCode.equalsIgnoreCase("null")) {
                sAccProfCode = "ROOT";
            }
            header.add(ColumnConstants.getPosition(2, "Parent AP Code"), sAccProfCode);
            header.add(ColumnConstants.getPosition(2, "Nom. Acc."), accountProfileVO.getNomtdAcntN());
            header.add(ColumnConstants.getPosition(2, "Nom. Acc. Name"), accountProfileVO.getNominatedAccountName());
            header.add(ColumnConstants.getPosition(2, "Sweeping Profile"), accountProfileVO.getSweepProflC());
            
            StatusCode accProfStatusCode = null;
            try{
            accProfStatusCode = StatusCode.fromString(accountProfileVO.getAcntProflSttusC());
           }
            catch(Exception e){
                e.printStackTrace();
            }
            // If fromString throws, the stack trace is printed and the Status cell holds null.
            header.add(ColumnConstants.getPosition(2, "Status"), accProfStatusCode != null ? accProfStatusCode.getDescription() : null);
            header.add(ColumnConstants.getPosition(2, "Error Message"), accountProfileVO.getErrorMsg());
            header.add(ColumnConstants.getPosition(2, "Nominated Account Balance"), "");
        }
        return header;
    }

    /**
     * Detail row for table 3, built the same way. When the pool status is null or cannot be
     * parsed, the Status column holds null.
     */
    public Vector getDetailElemFromAccVO(AccountValueObject accountVO) {
        Vector accountVector = new Vector();
        StatusCode accountDetailStatusCode = null;
        if (accountVO != null) {
            accountVector.add(ColumnConstants.getPosition(3, "AP Code"), accountVO.getAcntProflC());
            accountVector.add(ColumnConstants.getPosition(3, "Account No"), accountVO.getPrtngAcntN());
            accountVector.add(ColumnConstants.getPosition(3, "Account Name"), accountVO.getAcntM());
            accountVector.add(ColumnConstants.getPosition(3, "Account Type"), accountVO.getAcntTypeC());
            accountVector.add(ColumnConstants.getPosition(3, "Branch No"), accountVO.getBrnchIbtN());
            accountVector.add(ColumnConstants.getPosition(3, "Branch Name"), accountVO.getBrnchM());
            // The Balance cell is always blank in these rows.
            accountVector.add(ColumnConstants.getPosition(3, "Balance"), "");
            accountVector.add(ColumnConstants.getPosition(3, "Sweeping Profile"), accountVO.getSweepProflC());
            String sAccountDetailStatus = accountVO.getApoolSttusC();
            if (sAccountDetailStatus != null) {
                try {
                    // The status is trimmed before parsing, as in sortViewData.
                    accountDetailStatusCode = StatusCode.fromString(sAccountDetailStatus.trim());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            accountVector.add(ColumnConstants.getPosition(3, "Status"), accountDetailStatusCode != null ? accountDetailStatusCode.getDescription() : null);
            accountVector.add(ColumnConstants.getPosition(3, "Error Message"), accountVO.getErrorMsg());
        }
        return accountVector;
    }

    /**
     * Formats the number, a comma and a space, then the name; a null object gives an empty string,
     * and a null field prints as the text "null".
     */
    public String getNumberAndNameFromAccountValueObject(AccountValueObject accountValueObject) {
        String accountNumberAndDescription = "";
        if (accountValueObject != null) {
            accountNumberAndDescription = accountValueObject.getPrtngAcntN() + ", " + accountValueObject.getAcntM();
        }
        return accountNumberAndDescription;
    }

    private Vector createRootHeaderUserObject(Vector profiles) {
        Vector rootHeaders = new Vector();
        String lockedStatus = StatusCode.LO.toString();
        if (!profiles.isEmpty()) {
            Object firstProfile = profiles.get(0);
            if (firstProfile instanceof AccountProfileValueObject) {
                AccountProfileValueObject rootProfile = (AccountProfileValueObject) firstProfile;
                if (rootProfile != null) {
                    checkValueObject(rootProfile);
                }
                if (rootProfile != null) {
                    AccountProfileHeaderUserObject rootHead = new AccountProfileHeaderUserObject(rootProfile, true);
                    System.out.println("createRootHeaderUserObject(() || dataRequestIndicator:" + dataRequestIndicator);
                    rootHeaders.add(rootHead);
                }
            }
        }
        return rootHeaders;
    }

    // Removes every nested profile that is not locked, recursively
    private void checkValueObject(AccountProfileValueObject accountProfile) {
        Collection nestedProfiles = accountProfile.getAccountProfileVOs();
        if (nestedProfiles != null && !nestedProfiles.isEmpty()) {
            Iterator it = nestedProfiles.iterator();
            while (it.hasNext()) {
                AccountProfileValueObject nestedProfile = (AccountProfileValueObject) it.next();
                if (!isLockedHeader(nestedProfile)) {
                    it.remove();
                } else {
                    checkValueObject(nestedProfile);
                }
            }
        }
    }

    private boolean isLockedHeader(AccountProfileValueObject accountProfile) {
        String lockedStatus = StatusCode.LO.toString();
        boolean locked = false;
        if (accountProfile != null && accountProfile.getAcntProflSttusC().equals(lockedStatus)) {
            locked = true;
        }
        return locked;
    }

    /**
     * Builds the balance request. The nominated account comes first, tagged with profile code
     * "ROOT"; then one object is added per account node of each header node in the enumeration,
     * and other nodes are skipped. Header accounts are cast to tree nodes whose user objects are
     * detail objects. An account listed under several headers is requested once per header, and a
     * null nominated number sends no nominated entry, so buildTree keeps "0.00" for it.
     */
    private ArrayList createAccBalVOFromNode(Enumeration nodes, String nomAccountNumber) {
        ArrayList accBalVOList = new ArrayList();
        if (nomAccountNumber != null) {
            AccountBalanceValueObject nomBalVO = new AccountBalanceValueObject();
            nomBalVO.setPrtngAcntN(nomAccountNumber);
            nomBalVO.setAcntProflC("ROOT");
            accBalVOList.add(nomBalVO);
        }
        while (nodes.hasMoreElements()) {
            Object uObject = ((SBTreeNode) nodes.nextElement()).getUserObject();
            if (uObject instanceof AccountProfileHeaderUserObject) {
                for (Object accountNode : (Collection) ((AccountProfileHeaderUserObject) uObject).getAccounts()) {
                    AccountProfileDetailUserObject accDetail = (AccountProfileDetailUserObject) ((SBTreeNode) accountNode).getUserObject();
                    AccountBalanceValueObject accBalVO = new AccountBalanceValueObject();
                    accBalVO.setAcntProflC(accDetail.getAccountProfileCode());
                    accBalVO.setPrtngAcntN(accDetail.getParticipatingAccountNumber());
                    accBalVOList.add(accBalVO);
                }
            }
        }
        return accBalVOList;
    }

    private AccountProfileValueObject createAccProfVOFromHeader(AccountProfileHeaderUserObject header) {
        AccountProfileValueObject accountProfileVO = new AccountProfileValueObject();
        ArrayList participatingAccounts = getParticipatingAccounts((Vector) header.getAccounts());
        accountProfileVO.setSweepProflC(SweepingSession.getSweepingProfileCode());
        accountProfileVO.setAcntProflC(header.getAccountProfileCode());
        accountProfileVO.setAcntProflM(header.getAccountProfileName());
        try {
            accountProfileVO.setAcntProflSttusC(StatusCode.fromDescription(header.getStatusCode()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        accountProfileVO.setAccountProfileVOs(getNestedAccountProfileHeaders(header));
        accountProfileVO.setAccountVOs(participatingAccounts);
        return accountProfileVO;
    }

    private ArrayList getNestedAccountProfileHeaders(AccountProfileHeaderUserObject header) {
        ArrayList nestedProfileVOs = null;
        if (header != null) {
            Vector childHeaders = (Vector) header.getAccountProfiles();
            int size = childHeaders.size();
            nestedProfileVOs = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                AccountProfileValueObject nestedProfileVO = new AccountProfileValueObject();
                AccountProfileHeaderUserObject childHeader = (AccountProfileHeaderUserObject) childHeaders.get(i);
                nestedProfileVO.setAccountVOs(getParticipatingAccounts((Vector) childHeader.getAccounts()));
                nestedProfileVO.setAcntProflC(childHeader.getAccountProfileCode());
                nestedProfileVO.setAcntProflM(childHeader.getAccountProfileName());
                try {
                    nestedProfileVO.setAcntProflSttusC(StatusCode.fromDescription(childHeader.getStatusCode()).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nestedProfileVO.setSweepProflC(SweepingSession.getSweepingProfileCode());
                nestedProfileVO.setAccountProfileVOs(getNestedAccountProfileHeaders(childHeader));
                nestedProfileVOs.add(nestedProfileVO);
            }
        }
        return nestedProfileVOs;
    }

    private ArrayList getParticipatingAccounts(Vector accountDetails) {
        ArrayList accountVOList = null;
        if (accountDetails != null) {
            int size = accountDetails.size();
            accountVOList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                AccountValueObject accountVO = new AccountValueObject();
                AccountProfileDetailUserObject accDetail = (AccountProfileDetailUserObject) accountDetails.get(i);
                accountVO.setAcntM(accDetail.getAccountName());
                accountVO.setAcntProflC(accDetail.getAccountProfileCode());
                accountVO.setAcntTypeC(accDetail.getAccountType());
                try {
                    accountVO.setApoolSttusC(StatusCode.fromDescription(accDetail.getAccountPoolStatusCode()).toString());
                } catch (Exception e) {
                    
                }
                accountVO.setBrnchIbtN(accDetail.getBranchIBTNumber());
                accountVO.setPrtngAcntN(accDetail.getParticipatingAccountNumber());
                accountVO.setSweepProflC(accDetail.getSweepingProfileCode());
                accountVOList.add(accountVO);
            }
        }
        return accountVOList;
    }

    /**
     * Builds the same table-2 row as getHeaderElemFromAccProfVO, except that the parent code is
     * copied as it is, so a top-level profile keeps its null here instead of "ROOT".
     */
    @Override
    public Vector getElementFromValueObject(Object accountProfileObject) {
        Vector element = new Vector();
        AccountProfileValueObject accountProfileVO = null;
        if (accountProfileObject != null) {
            accountProfileVO = (AccountProfileValueObject) accountProfileObject;
            element.add(ColumnConstants.getPosition(2, "AP Code"), accountProfileVO.getAcntProflC());
            element.add(ColumnConstants.getPosition(2, "AP Name"), accountProfileVO.getAcntProflM());
            element.add(ColumnConstants.getPosition(2, "Parent AP Code"), accountProfileVO.getAcntProflParntC());
            element.add(ColumnConstants.getPosition(2, "Nom. Acc."), accountProfileVO.getNomtdAcntN());
            element.add(ColumnConstants.getPosition(2, "Nom. Acc. Name"), accountProfileVO.getNominatedAccountName());
            element.add(ColumnConstants.getPosition(2, "Sweeping Profile"), accountProfileVO.getSweepProflC());
            StatusCode accProfStatusCode = null;
            try{
            accProfStatusCode = StatusCode.fromString(accountProfileVO.getAcntProflSttusC());
           }
            catch(Exception e){
                e.printStackTrace();
            }
            element.add(ColumnConstants.getPosition(2, "Status"), accProfStatusCode != null ? accProfStatusCode.getDescription() : null);
            element.add(ColumnConstants.getPosition(2, "Error Message"), accountProfileVO.getErrorMsg());
            element.add(ColumnConstants.getPosition(2, "Nominated Account Balance"), "");
        }
        return element;
    }

    /**
     * Parses the trimmed profile status. A null object gives null, and any exception while
     * reading, trimming or parsing, including a null status, also returns null instead of
     * propagating.
     */
    @Override
    public StatusCode getStatusFromValueObject(Object statusCodeObj) {
        String sStatusCode = null;
        StatusCode statusCode = null;
        AccountProfileValueObject accountProfileVO = null;
        if (statusCodeObj != null) {
            accountProfileVO = (AccountProfileValueObject) statusCodeObj;
            try {
                statusCode = StatusCode.fromString(((AccountProfileValueObject) accountProfileVO).getAcntProflSttusC().trim());
            } catch (Exception e) {
                return null;
            }
        }
        return statusCode;
    }

    /**
     * Returns the profile's error message, or null for a null object; the cast sits outside the
     * try, so only exceptions from the getter are turned into null.
     */
    @Override
    public String getErrorMsgFromValueObject(Object accountProfObj) {
        String sErrorMsg = null;
        StatusCode statusCode = null;
        AccountProfileValueObject accountProfileVO = null;
        if (accountProfObj != null) {
            accountProfileVO = (AccountProfileValueObject) accountProfObj;
            try {
                sErrorMsg = accountProfileVO.getErrorMsg();
            } catch (Exception e) {
                return null;
            }
        }
        return sErrorMsg;
    }
    /**
     * Does the same for an account value object; getMapData uses it to split detail submit answers
     * into error and success rows.
     */
    public String getErrorMsgFromAccValueObject(Object accountObj) {
        String sErrorMsg = null;
        StatusCode statusCode = null;
        AccountValueObject accountVO = null;
        if (accountObj != null) {
            accountVO = (AccountValueObject) accountObj;
            try {
                sErrorMsg = accountVO.getErrorMsg();
            } catch (Exception e) {
                return null;
            }
        }
        return sErrorMsg;
    }

}
