/* Stand-in for the middle tier's immediate account verification (AVS) call, which can't be had here:
 * the process "AvsRealTimeVerifyAccount" (processes.txt) answered from the Store's message
 * "N AVS REALTIME ACCOUNT HOLDER": the bank's holder of the account and branch asked. Each detail
 * sent is answered Y when it matches the holder's, N when not; an account the bank lacks is not found
 * (N) and its other answers unknown (U). Each verification is kept through the Store's message
 * "N AVS REALTIME VERIFICATION DONE", so the history enquiry lists it.
 */
package standin.server;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import za.co.melnovan.avsr.HttpAvsRealTimeVerificationDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.wrappers.execute_object.CallProcessingException;
import za.co.quabero.wrappers.execute_object.MessageInfo;
import za.co.quabero.wrappers.execute_object.MessageWrapper;

public class AvsRealTimeVerifyAccount extends MessageWrapper {
    private HttpAvsRealTimeVerificationDataWrapper wrapper;

    public void setDataObject(Object paramObj) {
        wrapper = (HttpAvsRealTimeVerificationDataWrapper) paramObj;
    }

    public Serializable execute() {
        return null;
    }

    public Serializable execute(MessageInfo messageInfo) throws CallProcessingException {
        SBParams params = new SBParams();
        params.setMessageId("N AVS REALTIME ACCOUNT HOLDER");
        params.addParam("ACCOUNT-NO", wrapper.getRequestAccountNumber());
        params.addParam("BRANCH", wrapper.getRequestBranchNumber());
        List<Object> holder = Collections.list(processMessage(params, messageInfo).elements());
        boolean found = holder.size() >= 10;
        wrapper.setResponseUserID(wrapper.getRequestUserId());
        wrapper.setResponseAccountFound(found ? "Y" : "N");
        wrapper.setResponseAccountTypeMatch(match(found, holder, 0, wrapper.getRequestAccountType()));
        wrapper.setResponseIdNumberMatch(match(found, holder, 1, wrapper.getRequestIdNumber()));
        wrapper.setResponseNameMatch(match(found, holder, 2, wrapper.getRequestName()));
        wrapper.setResponseInitialsMatch(match(found, holder, 3, wrapper.getRequestInitials()));
        wrapper.setResponseAccountOpen(found ? holder.get(4).toString().trim() : "U");
        wrapper.setResponseLengthOpen(found ? holder.get(5).toString().trim() : "U");
        wrapper.setResponseAcceptDebits(found ? holder.get(6).toString().trim() : "U");
        wrapper.setResponseAcceptCredits(found ? holder.get(7).toString().trim() : "U");
        wrapper.setResponseCellphoneStatus(match(found, holder, 8, wrapper.getRequestCellphone()));
        wrapper.setResponseEmailStatus(match(found, holder, 9, wrapper.getRequestEmail()));
        SBParams done = new SBParams();
        done.setMessageId("N AVS REALTIME VERIFICATION DONE");
        done.addParam("USER-C", wrapper.getRequestUserId());
        done.addParam("DATE", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        String[] sent = {wrapper.getRequestAccountNumber(), wrapper.getRequestBranchNumber(), wrapper.getRequestIdNumber(), wrapper.getRequestInitials(),
                wrapper.getRequestName(), wrapper.getRequestEmail(), wrapper.getRequestCellphone(), wrapper.getResponseAccountFound(),
                wrapper.getResponseAccountOpen(), wrapper.getResponseAccountTypeMatch(), wrapper.getResponseIdNumberMatch(),
                wrapper.getResponseInitialsMatch(), wrapper.getResponseNameMatch(), wrapper.getResponseAcceptDebits(),
                wrapper.getResponseAcceptCredits(), wrapper.getResponseLengthOpen(), wrapper.getResponseEmailStatus(),
                wrapper.getResponseCellphoneStatus(), wrapper.getRequestAccountType()};
        String[] names = {"ACCOUNT", "BRANCH", "IDNO", "INITIALS", "NAME", "EMAIL", "CELL", "FOUND", "OPEN", "TYPEOK", "IDOK", "INITOK",
                "NAMEOK", "DR", "CR", "OLDER", "EMAILOK", "CELLOK", "TYPE"};
        for (int i = 0; i < names.length; i++) {
            done.addParam(names[i], sent[i] == null ? "" : sent[i]);
        }
        processMessage(done, messageInfo);
        return wrapper;
    }

    private static String match(boolean found, List<Object> holder, int field, String sent) {
        return !found ? "U" : holder.get(field).toString().trim().equalsIgnoreCase(sent == null ? "" : sent.trim()) ? "Y" : "N";
    }
}
