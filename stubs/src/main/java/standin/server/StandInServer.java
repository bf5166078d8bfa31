/* Stand-in for the bank's middle tier and logon bouncer, which can't be had here: one small HTTP
 * server on 127.0.0.1 that speaks the protocol the client's own HTTP classes write and read
 * (za.co.quabero.client.connection.http): a POST body is a zip holding one entry with one
 * serialized object, and so is every reply, sent as "application/x-java-soc". Operators, users
 * and all data come from the Store (data files under stubs/data/server). A process the client asks
 * ProcessMessage.do to run is the project's own execute object that processes.txt names for it, run
 * here as the middle tier runs it, its back-end calls answered by the Store; so is a data message
 * processes.txt names (a host calculation a stand-in class works out). The sweeping servlet
 * (/Sweeping/ComServlet) reads and writes plain object streams; see sweep(). The web tier's TPFA
 * guarantee PDF (tpfaPDFDownloadAction.do?forward=yes&token=T, opened in a browser) is made here with
 * iText from the guarantee the client sent to TpfaPDFToken.do for that hidden token. The bank's single
 * sign-on (process SSOWrapper) gives the operator a new token, the address of the external system's
 * sign-on page (ssosystems.txt) and the RSA key the client encrypts the browser hand-over with; that
 * page, served here too, reads the token back once and names who signed on.
 *
 *   java -Dstandin.port=8480 -Dstandin.data=stubs/data/server -cp <classes> standin.server.StandInServer
 */
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.melnovan.bouncer.UserDefHTTP;
import za.co.melnovan.bouncer.UserSelectionHTTP;
import za.co.melnovan.fileImport.HTTPFileWrapper;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.BOPCatInfoDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.BOPRequest;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.BatchDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.BopDetailDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.DealDTO;
import za.co.melnovan.main.DummyMiddleTier;
import za.co.quabero.client.connection.BasicDataTransferObject;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.connection.datawrappers.OtpWrapper;
import za.co.quabero.client.connection.datawrappers.SingleSignOnTO;
import za.co.quabero.common.util.compression.DefExFactory;
import za.co.quabero.export.DataSetLoadable;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.export.LoadWrapperInformation;
import za.co.quabero.export.MultiCallLoadInfo;
import za.co.quabero.export.MultiDataSetLoadable;
import za.co.quabero.forex.agent.AgentRequest;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBDownloadWrapper;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.sweeping.wrappers.HTTPSweepingWrapper;
import za.co.quabero.tpfa.client.valueobject.GetTpfaPDFDownloadVO;
import za.co.quabero.wrappers.execute_object.MessageInfo;
import za.co.quabero.wrappers.execute_object.MessageWrapper;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;

public class StandInServer {

    static final String SOC = "application/x-java-soc";

    private final Store store;
    /** session id -> operator logged on in it ("" until a logon succeeds) */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** download token -> file a doAction reply announced */
    private final Map<String, byte[]> downloads = new ConcurrentHashMap<>();
    private final Map<String, DataTransferObject> parts = new ConcurrentHashMap<>();  // the announcing reply, sent back as the part
    /** hidden token -> guarantee sent to TpfaPDFToken.do, whose PDF the browser opens by the token */
    private final Map<String, GetTpfaPDFDownloadVO> guaranteePdfs = new ConcurrentHashMap<>();
    private final FxTradeAgent fxAgent;
    /** the single sign-on's key pair (made on first use) and the tokens it issued, each to its operator */
    private java.security.KeyPair ssoKeys;
    private final Map<String, String> ssoTokens = new ConcurrentHashMap<>();

    public StandInServer(Store store) {
        this.store = store;
        this.fxAgent = new FxTradeAgent(store);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("standin.port", 8480);
        new StandInServer(new Store(new File(System.getProperty("standin.data", "stubs/data/server")))).start(port);
        System.out.println("Stand-in middle tier listening on http://127.0.0.1:" + port);
    }

    /** Listens on 127.0.0.1 at the port (0: any free one). */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** The first of the lines' values that is not empty (the deal's numbers, as the client gives them each line back), else the one held. */
    private static String first(List<BopDetailDTO> lines, java.util.function.Function<BopDetailDTO, String> value, String held) {
        return lines.stream().map(value).filter(v -> !v.isEmpty()).findFirst().orElse(held);
    }

    /** True while the operator is signed on in some session. */
    public boolean signedOn(String oper) {
        return sessions.containsValue(oper);
    }

    void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        String session = session(ex);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (page.equals("tpfaPDFDownloadAction.do")) {  // the web tier's guarantee PDF, opened in a browser: ?forward=yes&token=T
            GetTpfaPDFDownloadVO gtee = guaranteePdfs.get(String.valueOf(ex.getRequestURI().getQuery()).replaceAll(".*\\btoken=([^&]*).*", "$1"));
            if (gtee == null) {
                send(ex, 404, "text/html", new byte[0]);
            } else {
                send(ex, 200, "application/pdf", pdf(gtee));
            }
            return;
        }
        Map<String, String> external = store.row("ssosystems", "PATH", path);
        if (external != null) {     // an external system's sign-on page, opened in a browser with the single sign-on's token
            String text = handOver(String.valueOf(ex.getRequestURI().getRawQuery()));
            send(ex, text == null ? 403 : 200, "text/html", text == null ? new byte[0]
                    : ("<html><body>" + external.get("NAME") + " signed on: " + text + "</body></html>").getBytes("UTF-8"));
            return;
        }
        if (path.endsWith("/Sweeping/ComServlet")) {    // plain object streams, no zip
            HTTPSweepingWrapper w = (HTTPSweepingWrapper) new ObjectInputStream(new ByteArrayInputStream(body)).readObject();
            w.setDataObject(sweep("sweep" + w.getServiceCode(), w.getFunctionCode(), (List<?>) w.getDataObject()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(w);
            send(ex, 200, "application/octet-stream", bytes.toByteArray());
            return;
        }
        // the client reads the session cookie with a GET before a logon post; pings post nothing
        if (body.length == 0) {
            send(ex, 200, "text/html", new byte[0]);
            return;
        }
        Object in = new ObjectInputStream(new ByteArrayInputStream(
                DefExFactory.getInstance().getExpander().expand(body))).readObject();
        Object out = in;
        if (in instanceof HTTPBouncerWrapper) {
            out = bounce(page, (HTTPBouncerWrapper) in, session);
        } else if (in instanceof OtpWrapper) {
            newOtp(((OtpWrapper) in).getOperId());
        } else if (in instanceof String) {          // keep-alive
            send(ex, 200, "text/html", new byte[0]);
            return;
        } else if (in instanceof SBDownloadWrapper) {       // a file a reply announced by its token, sent whole
            String token = ((SBDownloadWrapper) in).getDownloadToken();
            byte[] file = downloads.remove(token);
            DataTransferObject part = parts.containsKey(token) ? parts.remove(token) : new BasicDataTransferObject();
            part.setBytes(file);
            part.setLengthOfBytesRead(file == null ? 0 : file.length);
            part.setDownloadCompleted(true);
            out = part;
        } else if ("".equals(sessions.get(session))) {
            send(ex, 403, "text/html", new byte[0]);  // no logon in this session: the client logs on again
            return;
        } else if (in instanceof AgentRequest) {         // forex trades (FXMessage.do): the reply is the agent's bytes
            out = fxAgent.process((AgentRequest) in);
        } else if (in instanceof SBHTTPDataWrapper) {
            SBHTTPDataWrapper w = (SBHTTPDataWrapper) in;
            Map<String, String> process = store.row("processes", "ID", w.getSBParams() != null ? w.getSBParams().getMessageId().trim() : w.getProcessObjectClass());
            if (w.getSBParams() != null && process != null) {   // a data message a stand-in class works out
                w.setResult((SBData) run(process.get("CLASS"), w));
            } else if (w.getSBParams() != null) {
                w.setResult(store.answer(fxAgent.order(w.getSBParams())));
            } else if (process != null) {
                try {
                    w.setProcessResult(run(process.get("CLASS"), w));
                } catch (Exception e) {
                    w.setErrorCode(SBHTTPDataWrapper.ERROR);
                    w.setErrorMessage(e.getMessage());
                }
            } else if (w.getProcessObjectObject() instanceof MultiCallLoadInfo) {
                // an export: each call's reply (a message's rows or a process's filled wrapper) loaded into the export class
                MultiCallLoadInfo calls = (MultiCallLoadInfo) w.getProcessObjectObject();
                MultiDataSetLoadable export = (MultiDataSetLoadable) Class.forName(calls.getClassName()).getDeclaredConstructor().newInstance();
                int i = 0;
                for (Object call : Collections.list(calls.elements())) {
                    export.loadFromObject(call instanceof LoadInformation ? store.answer(((LoadInformation) call).getSBParam())
                            : answer(((LoadWrapperInformation) call).getDataRetrievingProcess(), ((LoadWrapperInformation) call).getWrapperClass(),
                            w.getUser(), w.getOper()), i++, w.getProcessObjectClass());
                }
                w.setProcessResult((Serializable) export);
            } else if (w.getProcessObjectObject() instanceof LoadInformation && ((LoadInformation) w.getProcessObjectObject()).getClassName() != null) {
                // an export of one call: the load's own message answered and loaded into the export class
                LoadInformation load = (LoadInformation) w.getProcessObjectObject();
                DataSetLoadable export = (DataSetLoadable) Class.forName(load.getClassName()).getDeclaredConstructor().newInstance();
                export.loadFromSBData(store.answer(load.getSBParam()));
                w.setProcessResult((Serializable) export);
            } else if (w.getProcessObjectObject() instanceof SBParams && w.getProcessObjectClass().matches("(CC|TS|QT|EOM).*")) {
                // a custody (trustee services, query tracker, month-end holdings) query: the rows of the store's message of the process id; the values
                // come quoted for the middle tier's SQL (several accounts as one list 'A','B': any of them)
                SBParams sent = (SBParams) w.getProcessObjectObject(), query = new SBParams();
                query.setMessageId(w.getProcessObjectClass());
                for (java.util.Enumeration n = sent.getParamNames(), v = sent.getParamValues(); n.hasMoreElements(); ) {
                    query.addParam((String) n.nextElement(), java.util.Objects.toString(v.nextElement(), "").replaceAll("^'|'$", "").replace("','", String.valueOf(SBData.SB_COLTOKEN)));
                }
                java.util.Vector<Object> rows = store.vectors(query);
                if (rows.isEmpty()) {   // the middle tier reports an empty result as this exception
                    rows.add(new Exception("No Data Found"));
                }
                query.setMessageId(w.getProcessObjectClass() + " ADRC");
                if (!(rows.get(0) instanceof Exception) && !store.answer(query).hasError()) {
                    // ADR shares found: a map of the shares (ADRS) and the currency transactions of the message "id ADRC" (ADRC)
                    java.util.HashMap<String, Object> adr = new java.util.HashMap<>();
                    adr.put("ADRS", rows);
                    adr.put("ADRC", store.vectors(query));
                    w.setProcessResult(adr);
                } else {
                    w.setProcessResult(rows);
                }
            } else if (w.getProcessObjectObject() instanceof java.util.Vector && w.getProcessObjectClass().startsWith("CC")) {
                // custody instructions posted: each row (after an added batch's [user, address], the rows that follow it)
                // answered under the process id with its fields as parameters 1, 2, ...; the reply for each row is the
                // Store's reply fields (one: the new status; more: a Vector of them) or the error as an Exception;
                // NOW the host's time of the action (yyyyMMdd HH:mm:ss). An ADR row is a map of its share (ADRS) and
                // currency transactions (ADRC): the share answered so, then each currency under "id ADRC" with the
                // share's stored columns as parameters ADRS-COLUMN; the reply the same map of both answers.
                java.util.Vector<?> sent = (java.util.Vector<?>) w.getProcessObjectObject(), rows = sent;
                for (Object o : sent) {
                    if (o instanceof java.util.Vector && !((java.util.Vector<?>) o).isEmpty() && ((java.util.Vector<?>) o).get(0) instanceof java.util.Vector) {
                        rows = (java.util.Vector<?>) o;
                    }
                }
                java.util.Vector<Object> results = new java.util.Vector<>();
                for (Object row : rows) {
                    if (row instanceof Map && ((Map<?, ?>) row).get("ADRS") instanceof java.util.Vector) {
                        java.util.Vector<Object> currencies = new java.util.Vector<>();
                        java.util.HashMap<String, Object> adr = new java.util.HashMap<>();
                        adr.put("ADRS", custodyPost(w, w.getProcessObjectClass(), ((Map<?, ?>) row).get("ADRS"), Map.of()));
                        Map<String, String> share = store.changed() == null ? Map.of() : new java.util.HashMap<>(store.changed());
                        for (Object currency : ((Map<?, ?>) row).get("ADRC") == null ? List.of() : (java.util.Vector<?>) ((Map<?, ?>) row).get("ADRC")) {
                            currencies.add(custodyPost(w, w.getProcessObjectClass() + " ADRC", currency, share));
                        }
                        adr.put("ADRC", currencies);
                        results.add(adr);
                    } else {
                        results.add(custodyPost(w, w.getProcessObjectClass(), row, Map.of()));
                    }
                }
                w.setProcessResult(results);
            } else if (w.getProcessObjectObject() instanceof SBHTTPDataWrapper
                    && ((SBHTTPDataWrapper) w.getProcessObjectObject()).getProcessObjectObject() instanceof HTTPFileWrapper) {
                // an international bulk V3 call: the message the file wrapper carries, answered in the wrapper the client sent
                SBHTTPDataWrapper inner = (SBHTTPDataWrapper) w.getProcessObjectObject();
                inner.setResult(store.answer(((HTTPFileWrapper) inner.getProcessObjectObject()).getSBParams()));
                w.setProcessResult(inner);
            } else if (w.getProcessObjectObject() instanceof SBHTTPDataWrapper
                    && ((SBHTTPDataWrapper) w.getProcessObjectObject()).getProcessObjectObject() instanceof DealDTO) {
                // one ICM deal retrieved or saved: its text, date and flag fields sent under its message id (a deal sent
                // with none, as a batch's deal is modified, under the process id and its class name), and the deal sent
                // back with each text and date field the column of its name in the row found, added or changed, and
                // its BOP details the rows of the message "id transactionBOPDetails" where there are any (as those of
                // ICMLoadRetrieveBOPDetails), a deal added or changed first sending each of them under that id with the row's
                // columns (a payment captured keeps its BOP lines); the host's reply fields of a change, where the line sends any, in the wrapper's message
                SBHTTPDataWrapper inner = (SBHTTPDataWrapper) w.getProcessObjectObject();
                DealDTO deal = (DealDTO) inner.getProcessObjectObject();
                SBParams params = new SBParams();
                params.setMessageId(String.valueOf(deal.getMessageId()).trim().isEmpty() ? w.getProcessObjectClass() + " " + deal.getClass().getSimpleName() : deal.getMessageId());
                params.addParam("USER-C", w.getUser());
                params.addParam("OPER-ID", w.getOper());
                List<Field> fields = new ArrayList<>();
                for (Class<?> c = deal.getClass(); c != Object.class; c = c.getSuperclass()) {
                    fields.addAll(Arrays.asList(c.getDeclaredFields()));
                }
                SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
                day.setTimeZone(java.util.TimeZone.getTimeZone("Africa/Johannesburg"));   // the host's day (a Rand deal's dates are set in its zone)
                for (Field f : fields) {
                    f.setAccessible(true);
                    Object v = Modifier.isStatic(f.getModifiers()) ? null : f.get(deal);
                    if (v instanceof String || v instanceof Date || v instanceof Boolean) {
                        params.addParam(f.getName(), v instanceof Date ? day.format(v) : v.toString());
                    }
                }
                SBData data = store.answer(params);
                List<Map<String, String>> rows = store.rows(params);
                Map<String, String> changed = store.changed(), row = changed != null ? changed : rows.isEmpty() ? null : rows.get(0);
                if (data.hasError() || row == null) {
                    inner.setErrorCode(-1);   // the code the client's readers of a deal test for the host's error
                    inner.setErrorMessage(data.hasError() ? data.getError() : "No deal " + deal.getDealNumber());
                } else {
                    keepBopDetails(params.getMessageId(), deal, changed);
                    for (Field f : fields) {
                        String v = row.get(f.getName());
                        if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers()) && v != null) {
                            f.set(deal, v);
                        } else if (f.getType() == Date.class && v != null && !v.isEmpty()) {
                            f.set(deal, new SimpleDateFormat("yyyyMMdd").parse(v));
                        }
                    }
                    SBParams bops = params(params.getMessageId().trim() + " transactionBOPDetails", deal);   // its BOP details: the rows of "id transactionBOPDetails"
                    bops.addParam("USER-C", w.getUser());
                    ArrayList<BopDetailDTO> details = bopDetails(bops);
                    if (!details.isEmpty()) {
                        deal.setTransactionBOPDetails(details);
                        // the deal's customs client, tax, VAT, registration and tax clearance numbers: its lines' (the first
                        // holding each, as the host sends them), which the client gives each line back
                        deal.setCustomsClientNumber(first(details, BopDetailDTO::getCustomsClientNumber, deal.getCustomsClientNumber()));
                        deal.setTaxNumber(first(details, BopDetailDTO::getTaxNumber, deal.getTaxNumber()));
                        deal.setVatNumber(first(details, BopDetailDTO::getVatNumber, deal.getVatNumber()));
                        deal.setCompanyRegistrationNumber(first(details, BopDetailDTO::getCompanyRegistrationNumber, deal.getCompanyRegistrationNumber()));
                        deal.setTaxClearanceCertificateReference(first(details, BopDetailDTO::getTaxClearanceCertificateNumber, deal.getTaxClearanceCertificateReference()));
                    }
                    inner.setProcessObject(deal);
                    inner.setErrorMessage(changed == null || data.getDataBuffer().isEmpty() ? inner.getErrorMessage() : data.getDataBuffer());
                }
                w.setProcessResult(inner);
            } else if (w.getProcessObjectObject() instanceof SBHTTPDataWrapper
                    && ((SBHTTPDataWrapper) w.getProcessObjectObject()).getProcessObjectObject() instanceof BatchDTO) {
                // an ICM batch imported: a payment batch's header (its description, and value date as the client's
                // SBDate reads it) under the process id and "BatchDTO" with cfcBatch, then each deal's text and number
                // fields under "BatchDTO" and the deal's class name with the added header's columns, and each of its BOP
                // details under that id and "transactionBOPDetails" with the added deal's columns; the batch's number
                // and the store's message for the last deal (the host's account of the import) sent back in the wrapper
                SBHTTPDataWrapper inner = (SBHTTPDataWrapper) w.getProcessObjectObject();
                BatchDTO batch = (BatchDTO) inner.getProcessObjectObject();
                String id = w.getProcessObjectClass() + " BatchDTO";
                SBData data = new SBData();
                Map<String, String> header = Map.of();
                if (batch.getHeader() != null) {
                    SBParams params = params(id, batch.getHeader());
                    params.addParam("valueDate", batch.getHeader().getValueDate() == null ? "" : new SBDate(batch.getHeader().getValueDate()).getDateString());
                    params.addParam("cfcBatch", String.valueOf(batch.isCfcBatch()));
                    params.addParam("USER-C", w.getUser());
                    data = store.answer(params);
                    header = store.changed() == null ? header : store.changed();
                    batch.setBatchNumber(header.get("BATCH"));
                }
                for (Object deal : data.hasError() ? List.of() : batch.getDeals()) {
                    SBParams params = params(id + " " + deal.getClass().getSimpleName(), deal);
                    params.addParam("USER-C", w.getUser());
                    params.addParam("OPER-ID", w.getOper());
                    header.forEach(params::addParam);
                    data = store.answer(params);
                    keepBopDetails(params.getMessageId(), deal, store.changed());
                }
                if (String.valueOf(data.getError()).startsWith("The stand-in")) {
                    w.setErrorCode(SBHTTPDataWrapper.ERROR);
                    w.setErrorMessage(data.getError());
                }
                inner.setProcessObject(batch);
                inner.setErrorMessage(data.getError());
                w.setProcessResult(inner);
            } else if (w.getProcessObjectObject() instanceof SBHTTPDataWrapper
                    && ((SBHTTPDataWrapper) w.getProcessObjectObject()).getProcessObjectObject() instanceof BOPRequest) {
                // an ICM deal's BOP details: the rows of the process id's message for the deal number and cfcDeal sent,
                // each a BopDetailDTO and its BOPCatInfoDTO with each text field the column of its name
                SBHTTPDataWrapper inner = (SBHTTPDataWrapper) w.getProcessObjectObject();
                BOPRequest request = (BOPRequest) inner.getProcessObjectObject();
                SBParams params = params(w.getProcessObjectClass(), request);
                params.addParam("cfcDeal", String.valueOf(request.isCfcDeal()));
                params.addParam("USER-C", w.getUser());
                inner.setProcessObject(bopDetails(params));
                w.setProcessResult(inner);
            } else if (w.getProcessObjectObject() instanceof SingleSignOnTO) {
                w.setProcessResult(singleSignOn((SingleSignOnTO) w.getProcessObjectObject(), w.getOper(), ex.getRequestHeaders().getFirst("Host")));
            } else if (w.getProcessObjectObject() instanceof ConfigInformation) {
                // rows the client joins itself (ICMConcatData): each row a Vector of its fields
                w.setProcessResult(store.vectors(((ConfigInformation) w.getProcessObjectObject()).getSBParam()));
            } else if (w.getProcessObjectObject() instanceof LoadInformation) {
                // a process that only loads rows: the store answers it under the process id
                LoadInformation load = (LoadInformation) w.getProcessObjectObject();
                load.setDataRetrievingMessageID(w.getProcessObjectClass());
                w.setProcessResult(store.answer(load.getSBParam()));
            } else {
                Serializable reply = answer(w.getProcessObjectClass(), w.getProcessObjectObject(), w.getUser(), w.getOper());
                if (reply instanceof SBData && String.valueOf(((SBData) reply).getError()).startsWith("The stand-in")) {
                    w.setErrorCode(SBHTTPDataWrapper.ERROR);
                    w.setErrorMessage("The stand-in middle tier serves no process " + w.getProcessObjectClass());
                }
                w.setProcessResult(reply);
            }
        } else if (in instanceof GetTpfaPDFDownloadVO) {    // TpfaPDFToken.do: the guarantee kept, sent back with a new hidden token
            ((GetTpfaPDFDownloadVO) in).setHiddenToken(UUID.randomUUID().toString());
            guaranteePdfs.put(((GetTpfaPDFDownloadVO) in).getHiddenToken(), (GetTpfaPDFDownloadVO) in);
        } else if (in instanceof DataTransferObject && page.equals("Logout.do")) {
            sessions.put(session, "");
        } else if (in instanceof DataTransferObject && store.row("actions", "REQUEST", in.getClass().getSimpleName()) != null) {
            out = act(store.row("actions", "REQUEST", in.getClass().getSimpleName()), in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bytes);
        oos.writeObject(out);
        oos.close();
        send(ex, 200, SOC, DefExFactory.getInstance().getDeflator().deflate(bytes.toByteArray(), 0));
    }

    /**
     * Sweeping: a table a service ("sweep" + its code), a column a field of its value objects. Value
     * objects whose fields all match rows ask for them: the reply holds those rows as value objects
     * of the same type. Any other value object is kept, in place of the rows holding the value of
     * the table's first column; the empty reply says it was processed. A function sweepfunctions.txt
     * names for the table (or for every table) instead deletes the rows holding the value object's
     * value of the first column (or of each column it names), or sets a column of them; one it names "new" gives a blank column of a
     * kept row a value (# the code after the highest the column holds); one it names "add" keeps a value
     * object it doesn't find as a new row, replacing none; one it names "from" answers with the rows of
     * other tables instead (an add screen's pick lists); of a function's lines the last that holds
     * serves, one with a WHERE only a value object whose field holds one of its texts. Value objects of the class
     * sweeplists.txt names for a list of the service's objects go to that list's table.
     */
    private ArrayList<Object> sweep(String service, int function, List<?> request) throws Exception {
        ArrayList<Object> reply = new ArrayList<>();
        synchronized (store) {
            String table = service;   // the list items of a service's value objects are held in their own table
            for (Map<String, String> l : store.rows("sweeplists", "TABLE", service)) {
                table = !request.isEmpty() && l.get("CLASS").equals(request.get(0).getClass().getSimpleName()) ? l.get("ROWS") : table;
            }
            List<Map<String, String>> rows = store.table(table);
            List<Map<String, String>> fresh = new ArrayList<>(), from = new ArrayList<>(), actions = new ArrayList<>();
            for (Map<String, String> a : store.rows("sweepfunctions", "FUNCTION", String.valueOf(function))) {
                if (a.get("ACTION").equals("new") && (a.get("TABLE").isEmpty() || a.get("TABLE").equals(table))) {
                    fresh.add(a);
                } else if (a.get("ACTION").equals("from") && a.get("TABLE").equals(table)) {
                    from.add(a);
                } else if (a.get("TABLE").isEmpty() || a.get("TABLE").equals(table)) {
                    actions.add(a);
                }
            }
            for (Object vo : request) {
                Map<String, String> sent = new LinkedHashMap<>();
                for (Field f : vo.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    Object v = Modifier.isStatic(f.getModifiers()) ? null : f.get(vo);
                    if (v instanceof String || v instanceof Number || v instanceof Date) {
                        sent.put(f.getName(), v instanceof Date ? new SimpleDateFormat("yyyyMMdd").format(v)
                                : v instanceof java.math.BigDecimal ? ((java.math.BigDecimal) v).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() // an amount, as the host holds it
                                : v.toString());
                    }
                }
                for (Map<String, String> a : from) {   // the rows of other tables, as value objects of the fields named (those holding the sent fields they have)
                    for (Map<String, String> r : store.table(a.get("VALUE"))) {
                        Map<String, String> row = new LinkedHashMap<>();
                        for (String c : a.get("COLUMN").split(",")) {
                            row.put(c.split("=")[0].trim(), r.getOrDefault(c.substring(c.indexOf('=') + 1).trim(), ""));
                        }
                        if (sent.entrySet().stream().allMatch(e -> !row.containsKey(e.getKey()) || Store.matches(e.getValue(), row.get(e.getKey())))) {
                            reply.add(sweepObject(vo.getClass(), a.get("VALUE"), row));
                        }
                    }
                }
                if (!from.isEmpty()) {   // a question to other tables changes none
                    continue;
                }
                Map<String, String> action = null;   // the last line that holds: one with a WHERE (FIELD=text/text) only for a value object whose field holds one of the texts
                for (Map<String, String> a : actions) {
                    String[] w = a.get("WHERE").split("=", 2);
                    action = w.length < 2 || Arrays.stream(w[1].split("/")).anyMatch(t -> Store.matches(sent.get(w[0]), t)) ? a : action;
                }
                boolean adds = action != null && action.get("ACTION").equals("add");   // a row not found is added: none replaced
                if (action != null && !adds && !rows.isEmpty()) {
                    String key = rows.get(0).keySet().iterator().next();
                    String[] keys = action.get("ACTION").equals("delete") && !action.get("COLUMN").isEmpty() ? action.get("COLUMN").split(",") : new String[] { key };
                    for (Map<String, String> r : new ArrayList<>(rows)) {
                        if (Arrays.stream(keys).allMatch(k -> Store.matches(sent.get(k), r.get(k))) && action.get("ACTION").equals("delete")) {
                            rows.remove(r);
                        } else if (Store.matches(sent.get(key), r.get(key))) {
                            r.put(action.get("COLUMN"), action.get("VALUE"));
                        }
                    }
                    continue;
                }
                List<Map<String, String>> found = new ArrayList<>(rows);
                found.removeIf(r -> !sent.entrySet().stream().allMatch(e -> Store.matches(e.getValue(), r.get(e.getKey()))));
                if (found.isEmpty() && !rows.isEmpty()) {
                    String key = rows.get(0).keySet().iterator().next();
                    int at = rows.size();   // a changed row keeps its place
                    for (int i = rows.size() - 1; i >= 0 && !adds; i--) {
                        if (Store.matches(sent.get(key), rows.get(i).get(key))) {
                            rows.remove(at = i);
                        }
                    }
                    Map<String, String> row = new LinkedHashMap<>();
                    rows.get(0).keySet().forEach(c -> row.put(c, sent.getOrDefault(c, "")));
                    for (Map<String, String> a : fresh) {   // what the host gives a blank column of a new row: a value, or # the code after the highest
                        String next = a.get("VALUE");
                        if (!row.getOrDefault(a.get("COLUMN"), "").isEmpty()) {
                            continue;
                        }
                        for (Map<String, String> r : next.equals("#") ? rows : List.<Map<String, String>>of()) {
                            String held = r.getOrDefault(a.get("COLUMN"), ""), digits = held.replaceAll("^\\D*", "");
                            String code = digits.isEmpty() ? held : held.substring(0, held.length() - digits.length())
                                    + String.format("%0" + digits.length() + "d", Long.parseLong(digits) + 1);
                            next = next.equals("#") || code.compareTo(next) > 0 ? code : next;
                        }
                        row.put(a.get("COLUMN"), next);
                    }
                    rows.add(at, row);
                }
                for (Map<String, String> r : found) {
                    reply.add(sweepObject(vo.getClass(), table, r));
                }
            }
        }
        return reply;
    }

    /**
     * A sweeping value object of the type from a row of the table: a field takes the column of its
     * name; a list field the rows sweeplists.txt names for the table and field (the rows of ROWS
     * whose column CHILD holds the row's column PARENT, as CLASS objects of the same package), or none.
     */
    private Object sweepObject(Class<?> type, String table, Map<String, String> r) throws Exception {
        Object out = type.getDeclaredConstructor().newInstance();
        for (Field f : type.getDeclaredFields()) {
            f.setAccessible(true);
            String v = r.get(f.getName());
            if (Collection.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                ArrayList<Object> list = new ArrayList<>();
                for (Map<String, String> l : store.rows("sweeplists", "TABLE", table)) {
                    if (l.get("FIELD").equals(f.getName())) {
                        Class<?> item = Class.forName(type.getPackageName() + "." + l.get("CLASS"));
                        for (Map<String, String> c : store.rows(l.get("ROWS"), l.get("CHILD"), r.get(l.get("PARENT")))) {
                            list.add(sweepObject(item, l.get("ROWS"), c));
                        }
                    }
                }
                f.set(out, list);
            } else if (v != null && !v.isEmpty()) {
                f.set(out, Date.class.isAssignableFrom(f.getType())
                        ? f.getType().getConstructor(long.class).newInstance(new SimpleDateFormat("yyyyMMdd").parse(v).getTime())
                        : f.getType() == String.class ? v : f.getType().getConstructor(String.class).newInstance(v));
            }
        }
        return out;
    }

    /**
     * A process the store answers as a data message of the process id: the parameters are the
     * request object's fields (and USER-C, OPER-ID). A request object with empty text fields comes
     * back with each filled from the column of its name in the first row, or from the reply to the
     * message "id field"; any other, and one that carries its message's parameters (an SBParams,
     * as a LoadChangeInformation does), gets the reply itself.
     */
    private Serializable answer(String id, Object request, String user, String oper) throws Exception {
        SBParams params = params(id, request);
        params.addParam("USER-C", String.valueOf(user));
        params.addParam("OPER-ID", String.valueOf(oper));
        SBData data = store.answer(params);
        List<Map<String, String>> rows = store.rows(params);
        boolean filled = false, carrier = request != null && Arrays.stream(request.getClass().getDeclaredFields()).anyMatch(f -> f.getType() == SBParams.class);
        for (Field f : request == null ? new Field[0] : request.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.getType() == String.class && f.get(request) == null && !Modifier.isStatic(f.getModifiers()) && !carrier) {
                SBParams more = params(id + " " + f.getName(), request);
                more.addParam("USER-C", String.valueOf(user));
                SBData part = store.answer(more);
                f.set(request, !part.hasError() ? part.getDataBuffer() : rows.isEmpty() ? null : rows.get(0).get(f.getName()));
                filled = true;
            }
        }
        return filled && !data.hasError() ? (Serializable) request : data;
    }

    /**
     * doAction: actions.txt names for a request class the reply class (same package, or named in
     * full), the table and the selection (request field=COLUMN; a list field: one of its items; an
     * empty field or list: every row). The reply's text, number, flag and
     * byte fields take the first selected row's column of their name; a list or map field a column
     * "a;b" or "k=v;k=v"; a list field with no column the rows as ITEM objects (ITEM a>b: nested).
     * ITEM "file": the rows are a file the client downloads, each row one ROW element of its columns.
     */
    private Object act(Map<String, String> action, Object request) throws Exception {
        List<Map<String, String>> rows = new ArrayList<>(store.table(action.get("TABLE")));
        for (String sel : action.get("SELECT").split(",")) {
            String[] kv = sel.split("=");
            Object v = kv.length == 2 ? fieldValue(request, kv[0]) : null;
            if (v != null && !(v instanceof Collection && ((Collection<?>) v).isEmpty())) {   // a list: one of its items; none: every row
                rows.removeIf(r -> !(v instanceof Collection ? (Collection<?>) v : List.of(v)).stream().anyMatch(x -> Store.matches(String.valueOf(x), r.get(kv[1]))));
            }
        }
        Object reply = request.getClass().getSimpleName().equals(action.get("REPLY")) ? request
                : Class.forName((action.get("REPLY").contains(".") ? "" : request.getClass().getPackageName() + ".") + action.get("REPLY"))
                        .getDeclaredConstructor().newInstance();
        if (action.get("ITEM").equals("file")) {
            StringBuilder file = new StringBuilder();
            for (Map<String, String> r : rows) {
                file.append("<ROW>");
                r.forEach((k, v) -> file.append('<').append(k).append('>').append(v).append("</").append(k).append('>'));
                file.append("</ROW>");
            }
            String token = UUID.randomUUID().toString();
            downloads.put(token, file.toString().getBytes("UTF-8"));
            ((DataTransferObject) reply).setDownloadToken(token);
            parts.put(token, (DataTransferObject) reply);
            ((DataTransferObject) reply).setTotalBytesAvailable(downloads.get(token).length);
            rows = rows.subList(0, 0);
        }
        fill(reply, rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0), rows, action.get("ITEM"));
        return reply;
    }

    private static void fill(Object o, Map<String, String> row, List<Map<String, String>> rows, String item) throws Exception {
        for (Field f : o.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            String v = row.get(f.getName());
            Class<?> t = f.getType();
            if (Modifier.isStatic(f.getModifiers()) || v == null && !(t == ArrayList.class && !item.isEmpty() && !item.equals("file"))) {
                continue;
            }
            if (t == String.class) {
                f.set(o, v);
            } else if (t == ArrayList.class && v != null) {
                f.set(o, new ArrayList<>(List.of(v.split(";"))));
            } else if (t == ArrayList.class && item.contains(">")) {
                // ITEM a>b>...: the rows grouped by the columns of a's text fields, one a for each group, its list
                // the group's rows as b objects, and so on
                String[] chain = item.split(">", 2);
                Class<?> c = Class.forName(o.getClass().getPackageName() + "." + chain[0]);
                Map<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
                for (Map<String, String> r : rows) {
                    StringBuilder key = new StringBuilder();
                    for (Field k : c.getDeclaredFields()) {
                        key.append(k.getType() == String.class ? r.get(k.getName()) + "|" : "");
                    }
                    groups.computeIfAbsent(key.toString(), k -> new ArrayList<>()).add(r);
                }
                ArrayList<Object> list = new ArrayList<>();
                for (List<Map<String, String>> group : groups.values()) {
                    Object e = c.getDeclaredConstructor().newInstance();
                    fill(e, group.get(0), group, chain[1]);
                    list.add(e);
                }
                f.set(o, list);
            } else if (t == ArrayList.class) {
                ArrayList<Object> list = new ArrayList<>();
                for (Map<String, String> r : rows) {
                    Object e = Class.forName(o.getClass().getPackageName() + "." + item).getDeclaredConstructor().newInstance();
                    fill(e, r, rows, item);
                    list.add(e);
                }
                f.set(o, list);
            } else if (t == byte[].class) {
                f.set(o, v.getBytes("UTF-8"));
            } else if (t == java.util.HashMap.class) {
                java.util.HashMap<String, String> map = new java.util.HashMap<>();
                for (String kv : v.split(";")) {
                    map.put(kv.split("=", 2)[0], kv.split("=", 2)[1]);
                }
                f.set(o, map);
            } else if (t.isPrimitive()) {
                f.set(o, t == boolean.class ? Boolean.valueOf(v) : t == int.class ? (Object) Integer.valueOf(v) : Long.valueOf(v));
            }
        }
    }

    /**
     * The bank's single sign-on (SSOWrapper): a new token for the operator, the address of the external system's
     * sign-on page (ssosystems.txt, served here) and the public key the client encrypts the hand-over with; an
     * unknown system is an error.
     */
    private synchronized SingleSignOnTO singleSignOn(SingleSignOnTO sso, String oper, String host) throws Exception {
        Map<String, String> system = store.row("ssosystems", "NAME", String.valueOf(sso.getExternalSystemName()));
        if (system == null) {
            sso.setHasError(true);
            sso.setErrorMessage("No single sign-on to " + sso.getExternalSystemName());
            return sso;
        }
        if (ssoKeys == null) {
            java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
            keys.initialize(2048);
            ssoKeys = keys.generateKeyPair();
        }
        sso.setExternalSystemURL("http://" + host + system.get("PATH"));
        sso.setTokenID(UUID.randomUUID().toString());
        sso.setPublicKeyArmored(java.util.Base64.getEncoder().encodeToString(ssoKeys.getPublic().getEncoded()));
        ssoTokens.put(sso.getTokenID(), String.valueOf(oper).trim());
        return sso;
    }

    /**
     * What the external system reads from the query the browser brings (tokenId=…): the hand-over's text
     * (tokenId=…&userId=…), once; null when it holds no token the single sign-on issued.
     */
    private synchronized String handOver(String query) {
        try {
            String token = java.net.URLDecoder.decode(query.replaceAll("(^|.*&)tokenId=([^&]*).*", "$2"), "ISO-8859-1");
            javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(javax.crypto.Cipher.DECRYPT_MODE, ssoKeys.getPrivate());
            String text = new String(rsa.doFinal(java.util.Base64.getDecoder().decode(token)), "UTF-8");
            String oper = ssoTokens.remove(text.replaceAll("^tokenId=([^&]*).*", "$1"));
            return oper != null && text.contains("&userId=" + oper + "&") ? text : null;
        } catch (Exception e) {    // no token, or not one encrypted with the key
            return null;
        }
    }

    /** A guarantee's PDF: its type, then each text field sent (name: value) and its paragraphs. */
    private static byte[] pdf(GetTpfaPDFDownloadVO gtee) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Document pdf = new Document();
        PdfWriter.getInstance(pdf, bytes);
        pdf.open();
        pdf.add(new Paragraph(String.valueOf(gtee.getGuaranteeType())));
        for (Field f : GetTpfaPDFDownloadVO.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object v = f.get(gtee);
            if (v instanceof String && !((String) v).isEmpty() && !f.getName().equals("hiddenToken")) {
                pdf.add(new Paragraph(f.getName() + ": " + v));
            }
        }
        for (Object p : gtee.getParagraphs()) {
            if (p != null) {
                pdf.add(new Paragraph(p.toString()));
            }
        }
        pdf.close();
        return bytes.toByteArray();
    }

    /** A field's value, looked up in the object's class and its superclasses. */
    private static Object fieldValue(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(o);
                }
            }
        }
        return null;
    }

    /** The rows of the message as an ICM deal's BOP details: each a BopDetailDTO and its BOPCatInfoDTO, each text field the column of its name. */
    private ArrayList<BopDetailDTO> bopDetails(SBParams params) throws Exception {
        ArrayList<BopDetailDTO> details = new ArrayList<>();
        for (Map<String, String> row : store.rows(params)) {
            BopDetailDTO detail = new BopDetailDTO();
            BOPCatInfoDTO category = new BOPCatInfoDTO();
            fill(detail, row, List.of(row), "");
            fill(category, row, List.of(row), "");
            detail.addBopCatInfo(category);
            details.add(detail);
        }
        return details;
    }

    /** Keeps each BOP detail of a deal added or changed (the row, none where no row changed) under "id transactionBOPDetails", with the row's columns. */
    private void keepBopDetails(String id, Object deal, Map<String, String> row) throws IllegalAccessException {
        for (Object bop : row != null && deal instanceof DealDTO ? ((DealDTO) deal).getTransactionBOPDetails() : List.of()) {
            SBParams line = params(id.trim() + " transactionBOPDetails", bop, ((BopDetailDTO) bop).getBopCatInfo());
            row.forEach(line::addParam);
            store.answer(line);
        }
    }

    /** A message of the id whose parameters are the objects' own text and number fields, and those of an SBParams each holds. */
    private static SBParams params(String id, Object... objects) throws IllegalAccessException {
        SBParams params = new SBParams();
        params.setMessageId(id);
        for (Object o : objects) {
            for (Class<?> c = o == null ? Object.class : o.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    f.setAccessible(true);
                    Object v = Modifier.isStatic(f.getModifiers()) ? null : f.get(o);
                    if (v instanceof String || v instanceof Number) {
                        params.addParam(f.getName(), v.toString());
                    } else if (v instanceof Date) {
                        params.addParam(f.getName(), new SimpleDateFormat("yyyyMMdd").format(v));
                    } else if (v instanceof SBParams) {
                        for (java.util.Enumeration n = ((SBParams) v).getParamNames(), x = ((SBParams) v).getParamValues(); n.hasMoreElements(); ) {
                            params.addParam((String) n.nextElement(), java.util.Objects.toString(x.nextElement(), ""));
                        }
                    }
                }
            }
        }
        return params;
    }

    /** One custody row posted: answered under the id with its fields as parameters 1, 2, ... and the share's columns as ADRS-COLUMN; the new status, a Vector of the reply fields, or the error as an Exception. */
    private Object custodyPost(SBHTTPDataWrapper w, String id, Object row, Map<String, String> share) {
        SBParams params = new SBParams();
        params.setMessageId(id);
        params.addParam("USER-C", w.getUser());
        params.addParam("OPER-ID", w.getOper());
        params.addParam("NOW", new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date()));
        for (int i = 0; row instanceof java.util.Vector && i < ((java.util.Vector<?>) row).size(); i++) {
            params.addParam(String.valueOf(i + 1), java.util.Objects.toString(((java.util.Vector<?>) row).get(i), ""));
        }
        share.forEach((column, value) -> params.addParam("ADRS-" + column, value));
        SBData data = store.answer(params);
        java.util.Vector<Object> fields = new java.util.Vector<>(Arrays.asList(data.getDataBuffer().split(String.valueOf(SBData.SB_COLTOKEN))));
        return data.hasError() ? new Exception(data.getError()) : fields.size() == 1 ? fields.get(0) : fields;
    }

    /** Runs the project's execute object with the data server connection answering from the store. */
    private Serializable run(String type, SBHTTPDataWrapper w) throws Exception {
        MessageWrapper process = (MessageWrapper) Class.forName(type).getDeclaredConstructor().newInstance();
        process.setDataServer((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SBOrbClient.class}, (proxy, method, args) -> store.answer((SBParams) args[0])));
        process.setDataObject(w.getSBParams() != null ? w.getSBParams() : w.getProcessObjectObject());
        return process.execute(new MessageInfo(w.getProcessObjectClass(), w.getOper(), w.getPassword(), w.getUser(),
                w.getIp(), w.getServerName(), w.getProcessObject()));
    }

    private String session(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv[0].equals("JSESSIONID") && kv.length == 2 && sessions.containsKey(kv[1])) {
                    return kv[1];
                }
            }
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, "");
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        return id;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /**
     * The bouncer: the page tells the request. A status check posts no password and never gets 0
     * back (the client reads 0 there as "look again"); a request with a password that gets 0 signs
     * the session on and carries the user list.
     */
    HTTPBouncerWrapper bounce(String page, HTTPBouncerWrapper w, String session) {
        String oper = w.getOperId() == null ? "" : w.getOperId().trim().toUpperCase();
        boolean password = w.getPassword() != null && !w.getPassword().trim().isEmpty();
        boolean check = page.equals("LoginMessage.do") && !password;
        Map<String, String> op = store.row("operators", "OPER", oper);
        int code;
        if (oper.matches("TEST[1-9]|TES1[0-2]")) {
            code = scripted(page, w, check).getErrorCode();
        } else if (op == null) {
            code = 8;
        } else if (check) {
            code = Integer.parseInt(op.get("STATUS"));
        } else if (page.equals("LoginMessage.do")) {
            code = !same(w.getPassword(), op.get("PASSWORD")) || !op.get("OTP").isEmpty() && !same(w.getOtp(), op.get("OTP"))
                    ? 2 : Integer.parseInt(op.get("LOGON"));
        } else if (page.equals("ChangePasswordMessage.do") && w.getNewPassword().isEmpty()) { // new reset key, proved by the old one
            code = same(w.getPassword(), op.get("RESETKEY")) ? 0 : 2;
            op.put("RESETKEY", code == 0 ? w.getResetKey().trim() : op.get("RESETKEY"));
        } else if (page.equals("ChangePasswordMessage.do") || page.equals("LoadPasswordMessage.do")) {
            code = same(w.getPassword(), op.get("PASSWORD")) ? changePassword(op, w.getNewPassword()) : 2;
        } else if (page.equals("ForgotPasswordMessage.do")) {
            op.put("AUTHCODE", String.format("%06d", random.nextInt(1000000)));
            System.out.println("Stand-in: authentication code for " + oper + " is " + op.get("AUTHCODE"));
            code = 0;
        } else if (page.equals("ForgotPasswordOTPVerify.do")) {
            code = same(w.getOtp(), op.get("AUTHCODE")) ? 0 : 412;
        } else if (page.equals("LoadPasswordMessageForForgotPassword.do")) {
            code = !same(w.getOtp(), op.get("AUTHCODE")) ? 412
                    : w.getResetKey().isEmpty() || same(w.getResetKey(), op.get("RESETKEY")) ? changePassword(op, w.getNewPassword()) : 1;
        } else {
            code = 1;                               // no registered device, token or reset key here
        }
        if (check && code == 0) {
            code = op == null ? 3015 : Integer.parseInt(op.get("STATUS"));
        }
        w.setErrorCode(code);
        w.setTokenActivationDaysLeft(0);
        if (code == 0 && password) {
            List<Map<String, String>> users = store.rows("users", "OPER", oper);
            UserSelectionHTTP[] list = new UserSelectionHTTP[users.size()];
            for (int i = 0; i < list.length; i++) {
                Map<String, String> u = users.get(i);
                list[i] = new UserSelectionHTTP(u.get("USER"), u.get("CUSTOMER"), u.get("NAME"), u.get("TYPE"),
                        u.get("SUSPENDED"), u.get("LOCKOUT"), u.get("MODULES"));
            }
            w.setUserDef(new UserDefHTTP(System.currentTimeMillis(), op == null ? "" : op.get("TYPE"),
                    op == null ? oper : op.get("NAME"), list));
            sessions.put(session, oper);
        }
        return w;
    }

    /** Operators test1 ... tes12 follow the project's own scripted middle tier. */
    private static HTTPBouncerWrapper scripted(String page, HTTPBouncerWrapper w, boolean check) {
        switch (page) {
            case "LoginMessage.do": return check ? DummyMiddleTier.logon2Factor(w) : DummyMiddleTier.logon(w);
            case "ChangePasswordMessage.do": return DummyMiddleTier.changePassword(w);
            case "TakeOnTokenMessage.do": return DummyMiddleTier.takeOnToken(w);
            case "SyncTokenMessage.do": return DummyMiddleTier.syncToken(w);
            case "LoadPasswordMessage.do": return DummyMiddleTier.loadDailyPassword(w);
            case "LoadResetKeyMessage.do": return DummyMiddleTier.loadResetKey(w);
            default: return w;
        }
    }

    private int changePassword(Map<String, String> op, String newPassword) {
        op.put("PASSWORD", newPassword.trim());
        op.put("LOGON", "0");
        op.put("AUTHCODE", "");
        return 0;
    }

    /** The stand-in token: a new one-time password, "sent" to the operator's console. */
    private void newOtp(String oper) {
        Map<String, String> op = store.row("operators", "OPER", oper == null ? "" : oper.trim().toUpperCase());
        if (op != null) {
            op.put("OTP", String.format("%06d", random.nextInt(1000000)));
            System.out.println("Stand-in: one-time password for " + op.get("OPER") + " is " + op.get("OTP"));
        }
    }

    private static boolean same(String sent, String held) {
        return sent != null && held != null && !held.isEmpty() && sent.trim().equalsIgnoreCase(held.trim());
    }
}
