/* Stand-in for the middle tier's TPFA e-statement archive calls, which can't be had here: the
 * month-end statement processes "MonthEndStatementsReadDocumentList" and "MonthEndStatementsReadDocument"
 * (processes.txt) answered from the Store's message "N TPFA MONTH END DOCUMENT LIST": the documents of an
 * account whose statement date lies in the asked period (statement id, document id, file name, the
 * PDF's text), or the one document of a document id.
 */
package standin.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.melnovan.stmt.DocumentInfo;
import za.co.melnovan.stmt.DocumentList;
import za.co.melnovan.stmt.DocumentResponse;
import za.co.melnovan.stmt.MonthEndStatementsReadDocumentListWrapper;
import za.co.melnovan.stmt.MonthEndStatementsReadDocumentWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.wrappers.execute_object.MessageInfo;
import za.co.quabero.wrappers.execute_object.MessageWrapper;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public class MonthEndStatements extends MessageWrapper {
    private Object wrapper;

    public void setDataObject(Object paramObj) {
        wrapper = paramObj;
    }

    public Serializable execute() {
        return null;
    }

    public Serializable execute(MessageInfo messageInfo) throws CallProcessingException {
        SBParams params = new SBParams();
        params.setMessageId("N TPFA MONTH END DOCUMENT LIST");
        if (wrapper instanceof MonthEndStatementsReadDocumentListWrapper) {
            MonthEndStatementsReadDocumentListWrapper w = (MonthEndStatementsReadDocumentListWrapper) wrapper;
            params.addParam("ACCOUNT", w.getAccount());
            params.addParam("FROM-DATE", String.valueOf(w.getStartDate()));
            params.addParam("TO-DATE", String.valueOf(w.getEndDate()));
            List<DocumentInfo> infos = new ArrayList<>();
            for (String[] d : documents(params, messageInfo)) {
                DocumentInfo info = new DocumentInfo();
                info.setStatementId(Long.valueOf(d[0]));
                info.setDocumentId(d[1]);
                info.setFilename(d[2]);
                infos.add(info);
            }
            DocumentList list = new DocumentList();
            list.setResultCode(infos.isEmpty() ? "NoStatementForStartEndPeriod" : "Ok");
            list.setDocumentInfoList(infos);
            w.setDocumentList(list);
            return w;
        }
        MonthEndStatementsReadDocumentWrapper w = (MonthEndStatementsReadDocumentWrapper) wrapper;
        params.addParam("DOCUMENT-ID", w.getDocumentId());
        List<String[]> found = documents(params, messageInfo);
        DocumentResponse response = new DocumentResponse();
        response.setResultCode(found.isEmpty() ? "InvalidDocumentID" : "Ok");
        response.setPdfDocument(found.isEmpty() ? null : found.get(0)[3].getBytes());
        w.setDocumentResponse(response);
        return w;
    }

    /** The documents of the reply, four fields each. */
    private List<String[]> documents(SBParams params, MessageInfo messageInfo) throws CallProcessingException {
        List<Object> fields = Collections.list(processMessage(params, messageInfo).elements());
        List<String[]> documents = new ArrayList<>();
        for (int i = 0; i + 3 < fields.size(); i += 4) {
            documents.add(new String[] {fields.get(i).toString().trim(), fields.get(i + 1).toString().trim(),
                    fields.get(i + 2).toString().trim(), fields.get(i + 3).toString()});
        }
        return documents;
    }
}
