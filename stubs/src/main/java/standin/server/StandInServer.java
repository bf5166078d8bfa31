/* Stand-in for the bank's middle tier and logon bouncer, which can't be had here: one small HTTP
 * server on 127.0.0.1 that speaks the protocol the client's own HTTP classes write and read
 * (za.co.quabero.client.connection.http): a POST body is a zip holding one entry with one
 * serialized object, and so is every reply, sent as "application/x-java-soc". Operators, users
 * and all data come from the Store (data files under stubs/data/server). A process the client asks
 * ProcessMessage.do to run is the project's own execute object that processes.txt names for it, run
 * here as the middle tier runs it, its back-end calls answered by the Store.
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
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.melnovan.bouncer.UserDefHTTP;
import za.co.melnovan.bouncer.UserSelectionHTTP;
import za.co.melnovan.main.DummyMiddleTier;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.connection.datawrappers.OtpWrapper;
import za.co.quabero.common.util.compression.DefExFactory;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.wrappers.execute_object.MessageInfo;
import za.co.quabero.wrappers.execute_object.MessageWrapper;

public class StandInServer {

    static final String SOC = "application/x-java-soc";

    private final Store store;
    /** session id -> operator logged on in it ("" until a logon succeeds) */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public StandInServer(Store store) {
        this.store = store;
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

    /** True while the operator is signed on in some session. */
    public boolean signedOn(String oper) {
        return sessions.containsValue(oper);
    }

    void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        String session = session(ex);
        byte[] body = ex.getRequestBody().readAllBytes();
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
        } else if ("".equals(sessions.get(session))) {
            send(ex, 403, "text/html", new byte[0]);  // no logon in this session: the client logs on again
            return;
        } else if (in instanceof SBHTTPDataWrapper) {
            SBHTTPDataWrapper w = (SBHTTPDataWrapper) in;
            Map<String, String> process = store.row("processes", "ID", w.getProcessObjectClass());
            if (w.getSBParams() != null) {
                w.setResult(store.answer(w.getSBParams()));
            } else if (process != null) {
                try {
                    w.setProcessResult(run(process.get("CLASS"), w));
                } catch (Exception e) {
                    w.setErrorCode(SBHTTPDataWrapper.ERROR);
                    w.setErrorMessage(e.getMessage());
                }
            } else {
                w.setErrorCode(SBHTTPDataWrapper.ERROR);
                w.setErrorMessage("The stand-in middle tier serves no process " + w.getProcessObjectClass());
            }
        } else if (in instanceof DataTransferObject && page.equals("Logout.do")) {
            sessions.put(session, "");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bytes);
        oos.writeObject(out);
        oos.close();
        send(ex, 200, SOC, DefExFactory.getInstance().getDeflator().deflate(bytes.toByteArray(), 0));
    }

    /** Runs the project's execute object with the data server connection answering from the store. */
    private Serializable run(String type, SBHTTPDataWrapper w) throws Exception {
        MessageWrapper process = (MessageWrapper) Class.forName(type).getDeclaredConstructor().newInstance();
        process.setDataServer((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SBOrbClient.class}, (proxy, method, args) -> store.answer((SBParams) args[0])));
        process.setDataObject(w.getProcessObjectObject());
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
