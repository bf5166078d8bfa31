/* Stand-in for the bank's mainframe data behind the middle tier: a small in-memory store loaded
 * from the data files of one folder (stubs/data/server).
 *
 * <table>.txt   one table: the first line names the columns ("NAME" or "NAME:width", a field
 *               sent with a width is padded with blanks to it, a blank one is sent as one blank),
 *               then one row a line; fields are
 *               separated by '|', lines starting with '#' are comments; \n in a line (a field, a message's
 *               'text') is a line break (a text the screen shows in lines, e.g. a payment's SWIFT MT103).
 * messages.txt  one message a line: id|table|operation|selection|fields|reply
 *               selection  PARAM=COLUMN,... the rows whose column equals the message parameter
 *                          (numbers compare as numbers; a parameter of delimited values: one of them); PARAM=COLUMN*: a blank parameter selects all;
 *                          PARAM=COLUMN*text: a parameter that holds the text (e.g. ALL) selects all in place of a blank one;
 *                          PARAM='text': the line serves the message only when the parameter holds
 *                          the text (one id may have several lines, e.g. one per FUNCTION; of the lines
 *                          serving a modify, delete or copy, the first that selects a row serves it);
 *                          PARAM!='text': only when it holds another (an account's limit logged where one is given);
 *                          PARAM!=TABLE.FIELD(KEY=PARAM;...) (or 'text' on the left, = for equal): only when the
 *                          field of the table's row that holds the parameters holds another, as a '+' line finds it
 *                          (an operator's resent row logged only where it changes, by a line before the one changing it);
 *                          A+B!=TABLE.X+Y(KEY=PARAM;...): where one of them holds another (a release level's three fields);
 *                          'text'=COLUMN: the rows whose column holds the text; 'text'={COLUMN}: the rows whose
 *                          column names a parameter that holds the text (e.g. the statuses a list screen ticks);
 *                          'text'=COLUMN?SELECTION: a row whose column holds the text only where the selection (one,
 *                          e.g. now(yyyyMMdd)<<ACTIONDATE, today's date on its left) picks it (a released deal dated after today)
 *               selection  PARAM<COLUMN / PARAM>COLUMN: rows whose column is at or after / at or
 *                          before the parameter (a blank or zero one selects all); PARAM<<COLUMN / PARAM>>COLUMN:
 *                          after / before it (the next key of a browse); a selection on a column
 *                          a table lacks is left out for it; PARAM@FROM-TO in any selection: the
 *                          characters FROM to TO of the parameter, COLUMN@FROM-TO those of the column;
 *                          COLUMN/COLUMN: the rows where either column matches; of a query over several
 *                          tables, x;y: the selection of each table in turn (the last for the tables after it)
 *               query      fields = the columns sent back for each row, in the order the screen reads;
 *                          table a+b, fields x,y;z: the rows of a (fields x,y), then those of b (z)
 *                          (none sent of a where its fields are blank); the later tables' selection
 *                          may name the columns of a's first row as parameters;
 *                          table a/b, fields x;z: each row of a, followed by the rows of b that hold
 *                          its first column's value (a statement and its lines); a table t:COLUMN: the first
 *                          row of t of each value of the column, the rows after '/' those holding its value there;
 *                          a field 'text': the text ({COLUMN} and {COLUMN?code:text} as for add, {COLUMN@FROM-TO} the
 *                          column's characters FROM to TO: a date sent as yyyy-MM-dd, '{D@0-4}-{D@4-6}-{D@6-8}');
 *                          a field A+B+C: the columns as one field joined by '|' (a host's piped record);
 *                          a field A:013&B:30&C: the columns as one fixed-width record, each padded to its
 *                          width, blanks after it (:N) or zeros before it with its decimal point dropped (:0N);
 *                          a field TABLE.#(KEY=NAME;...), TABLE.+FIELD(KEY=NAME;...) or TABLE.FIELD(KEY=NAME): worked
 *                          out as for modify/add when asked, NAME a column of the row sent or a parameter (a batch
 *                          header's transaction count, total and contra account; a group's total in its header);
 *                          KEY<NAME / KEY>NAME: the key at or before / after it (a statement range's pages)
 *                          a field COLUMN/100: a number the row holds in cents, sent as an amount (an ICM account's limits)
 *               grid       a query whose reply does not end with the delimiter (screens that split
 *                          the reply text into rows read a last delimiter as one more, empty row)
 *               add        fields = COLUMN=PARAM,... the new row (other columns blank); COLUMN=# the
 *                          next number in the column (zero-padded to the column's width, if it has one);
 *                          COLUMN=#(KEY=PARAM;...) the next among the rows that hold the parameters in their KEYs
 *                          (a sub-batch numbered within its batch); COLUMN=#+TABLE after the highest of both tables (one sequence);
 *                          TABLE.FIELD(KEY=PARAM;...) the FIELD of the row of TABLE whose KEYs hold the parameters
 *                          (KEY='text': the text; *100 after it: a number it holds in units, in cents);
 *                          PARAM/100 a number the screen sends in cents, PARAM*100 one kept in cents, PARAM/1 one it sends
 *                          zero-padded (kept without the zeros, down to the column's width, or as the row holds it where it is the same number)
 *                          PARAM@FROM-TO the characters FROM to TO of the parameter (a fixed-width record)
 *                          PARAM[N] the N-th of the values the parameter holds each ended by '@';
 *                          'text' a text, where {COLUMN} stands for that column of the row as set so far,
 *                          {COLUMN?code:text} for the text where the column holds the code (else nothing);
 *                          now(pattern) today's date or time in the SimpleDateFormat pattern (so too a data field,
 *                          moved by +Nw weekdays as workdays moves a date, -Nw the N-th weekday before today: -1w the
 *                          host's last business day, or +Nd/+Nm/+Ny: -1m a month back)
 *               modify     fields = COLUMN=PARAM or COLUMN='text',... set on the selected rows;
 *                          COLUMN=PARAM?code:text;code:text the text of the code the parameter holds
 *                          (another code leaves the column as it is, or takes the text of *:text);
 *                          COLUMN=TABLE.#(KEY=PARAM;...) how many rows of TABLE hold the parameters in their KEYs,
 *                          COLUMN=TABLE.+FIELD(KEY=PARAM;...) the sum of their FIELD (a header's totals, on a
 *                          +modify line after its rows change; /1 after it: in whole units, an ICM batch's USD total)
 *               delete     removes the selected rows
 *               copy       adds a copy of each selected row, with fields set as for modify (table a>b: of a's rows, into b)
 *               count      the number of rows the selection picks
 *               records    fields = PARAM,COLUMN:width,...;COLUMN=PARAM,...: each fixed-width record the
 *                          parameter holds (blank ones skipped) a new row, its columns cut from the
 *                          record (COLUMN/100:width a number in cents), the others set as for add
 *               now        fields = date patterns, today's date and time
 *               days       fields = COLUMN=PARAM;x,y;COLUMN=...: a query of one row a day (yyyyMMdd) of the month the
 *                          parameter names (yyyyMM; a year yyyy: a row a month, yyyyMM), the selected row whose COLUMN
 *                          holds it, else one of the day set as for add by the fields after the second ';', fields x,y
 *                          sent of each (a specific day limit not held: the limit in force, used 0)
 *               workdays   fields = DATE,DAYS: the parameters of a date (yyyyMMdd) and a number of days; the
 *                          first weekday from the date on, moved on by that many weekdays (a negative number:
 *                          that many weekdays back from the date)
 *               +operation a line whose operation starts with '+' (e.g. +modify) serves no message itself: after
 *                          the line that serves a change (and changed a row), each such line of the message whose
 *                          'text' selections hold makes its change too, its reply left out (a message that
 *                          changes two tables, e.g. an account linked and the change request it is captured in);
 *                          it may name the columns of the row the serving line changed as parameters, where the
 *                          message sends none of that name (a copied batch's new number, given to its copied rows)
 *               reply      optional: for a query, fields sent before the rows (a header; one ending in '+'
 *                          goes before the first row's field, joined by '|'; now(pattern) today's date or time,
 *                          upper-case: a balance's 11DEC2026 08:00), and ;@MF GEN... (or that
 *                          alone) the application message sent as the error when it selects no row; for a
 *                          change, the application message ("@MF GEN...") the host sends as the error,
 *                          or =COLUMN,... the columns of the added or (first) modified row sent back (TABLE.FIELD(KEY=NAME;...) as a query's field)
 *                          (of each row a records line adds, one after the other; =*COLUMN,... of each row it modifies),
 *                          =COLUMN,...;@MF GEN... both; a column 'text' is sent as the text ('' empty)
 * A request of RECORD-COUNT rows that repeats its fields once per row (an operator's changed limits) is served row by
 * row, each with the request's other parameters and the row's own, the rows' replies one after the other.
 * A parameter name sent with a trailing comma (the operator limits' "ADMIN-C,") is read without it.
 * A name a request sends more than once gives its last value, and each by its place as NAME#1, NAME#2, ...
 * (the SSVS default limits' EFFECT-DATE, one after each limit's amount).
 * A reply is an SBData whose fields each end with the delimiter (char 223).
 */
package standin.server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;

public class Store {

    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, Integer> widths = new HashMap<>();
    private final Map<String, List<String[]>> messages = new HashMap<>();
    private Map<String, String> changed;

    public Store(File dir) throws IOException {
        for (File f : dir.listFiles((d, n) -> n.endsWith(".txt"))) {
            String table = f.getName().substring(0, f.getName().length() - 4);
            String[] columns = null;
            for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.replace("\\n", "\n").split("\\|", -1);   // \n in the file: a line break
                if (table.equals("messages")) {
                    messages.computeIfAbsent(fields[0].trim(), k -> new ArrayList<>()).add(fields);
                } else if (columns == null) {
                    columns = fields;
                    tables.put(table, new ArrayList<>());
                    for (int i = 0; i < columns.length; i++) {
                        String[] c = columns[i].trim().split(":");
                        columns[i] = c[0];
                        widths.put(table + "." + c[0], c.length > 1 ? Integer.parseInt(c[1]) : 0);
                    }
                } else {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < columns.length; i++) {
                        row.put(columns[i], i < fields.length ? now(fields[i].trim()) : "");
                    }
                    tables.get(table).add(row);
                }
            }
        }
    }

    /** The rows of a table whose column holds the value (the rows themselves: changes stay). */
    public synchronized List<Map<String, String>> rows(String table, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : tables.getOrDefault(table, new ArrayList<>())) {
            if (matches(value, row.get(column))) {
                found.add(row);
            }
        }
        return found;
    }

    /** A table's rows (the list itself: changes stay). */
    public synchronized List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, t -> new ArrayList<>());
    }

    public Map<String, String> row(String table, String column, String value) {
        List<Map<String, String>> found = rows(table, column, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Answers one data message from the tables, as messages.txt maps it; a request of RECORD-COUNT rows row by row, the replies one after the other. */
    public synchronized SBData answer(SBParams params) {
        SBData data = null;
        Map<String, String> first = null;
        for (Map<String, String> p : records(params)) {
            SBData one = answer(params.getMessageId().trim(), p);
            if (data == null) {
                data = one;
                first = changed;
            } else {
                data.addDataBuffer(one.getDataBuffer());
                if (one.hasError() && !data.hasError()) {
                    data.setHasError(true);
                    data.setError(one.getError());
                }
            }
        }
        changed = first;
        return data;
    }

    private SBData answer(String id, Map<String, String> p) {
        String[] m = line(id, p);
        if (m == null) {
            SBData data = new SBData();
            data.setHasError(true);
            data.setError("The stand-in middle tier holds no data for " + id);
            return data;
        }
        SBData data = answer(m, p);
        Map<String, String> first = changed;
        if (first != null) {
            first.forEach(p::putIfAbsent);   // the other lines may name the changed row's columns (a copy's new number)
        }
        for (String[] also : messages.get(id)) {   // the other tables the change moves on
            if (first != null && (!data.hasError() || changes(m[2].trim())) && also[2].trim().startsWith("+") && serves(also, p)) {   // a change's own message (the host's "record updated") moves them on too
                answer(new String[] {also[0], also[1], also[2].trim().substring(1), also[3], also[4]}, p);
            }
        }
        changed = first;
        return data;
    }

    /** Whether a line of the operation changes the tables. */
    private static boolean changes(String op) {
        return op.equals("add") || op.equals("modify") || op.equals("delete") || op.equals("records") || op.equals("copy");
    }

    private SBData answer(String[] m, Map<String, String> p) {
        SBData data = new SBData();
        data.setDataBuffer("");
        String op = m[2].trim();
        String message = m.length > 5 ? m[5].trim() : "";
        StringBuilder reply = new StringBuilder();
        if (op.equals("query") || op.equals("grid")) {
            String none = message.startsWith("@") ? message : message.contains(";@") ? message.substring(message.indexOf(";@") + 1) : "";
            message = message.substring(0, message.length() - none.length()).replaceAll(";$", "");
            boolean found = false;
            for (String head : message.isEmpty() ? new String[0] : message.split(",")) {   // a head ending in '+': joined to the first row by '|'
                head = head.startsWith("now(") ? now(head).toUpperCase() : head;   // now(pattern): the run day, as the host writes it (11DEC2026)
                reply.append(head.endsWith("+") ? head.substring(0, head.length() - 1) + '|' : head + SBData.SB_COLTOKEN);
            }
            String[] tables = m[1].trim().split("[+/]"), fields = m[4].split(";(?![^(]*\\))"), selections = m[3].split(";");   // selection x;y: that of each table, the last for the rest
            String joins = m[1].trim().replaceAll("[^+/]", "");   // before table t: joins.charAt(t - 1); after '/' its rows go with each row of the one before
            for (int t = 0; t < tables.length; t++) {
                String[] group = tables[t].split(":");   // table:COLUMN: the first row of each value of the column, the key of the rows after '/'
                List<Map<String, String>> rows = t > 0 && joins.charAt(t - 1) == '/' ? new ArrayList<>() : select(group[0], selections[Math.min(t, selections.length - 1)], p);
                if (group.length > 1) {
                    Map<String, Map<String, String>> first = new LinkedHashMap<>();
                    rows.forEach(row -> first.putIfAbsent(row.get(group[1]), row));
                    rows = new ArrayList<>(first.values());
                }
                found |= !rows.isEmpty();
                for (Map<String, String> row : rows) {
                    fields(reply, group[0], row, fields[t], p);
                    String key = group.length > 1 ? group[1] : row.keySet().iterator().next();
                    for (int n = t + 1; n < tables.length && joins.charAt(n - 1) == '/'; n++) {
                        for (Map<String, String> line : select(tables[n], selections[Math.min(n, selections.length - 1)], p)) {
                            if (matches(row.get(key), line.get(key))) {
                                fields(reply, tables[n], line, fields[n], p);
                            }
                        }
                    }
                }
                if (t == 0 && !rows.isEmpty()) {   // the first table's row (e.g. a stored request) selects in the later ones by its columns
                    rows.get(0).forEach(p::putIfAbsent);
                }
            }
            if (op.equals("grid") && reply.length() > 0) {   // the screen splits the text into rows itself
                reply.setLength(reply.length() - 1);
            }
            if (!found && !none.isEmpty()) {   // the host's message for what it doesn't hold (e.g. an unknown account)
                data.setHasError(true);
                data.setError(none);
            }
        } else if (op.equals("days")) {   // a row a day of the month (a month of the year) the parameter names: the selected row holding it, else one set as for add
            String[] f = m[4].split(";(?![^(]*\\))", 3), key = f[0].split("=");
            String from = p.getOrDefault(key[1].trim(), "").trim();
            boolean months = from.matches("\\d{4}"), month = from.matches("\\d{6}");
            List<Map<String, String>> held = select(m[1].trim(), m[3], p);
            Calendar day = Calendar.getInstance();
            day.clear();
            if (months || month) {
                day.set(Integer.parseInt(from.substring(0, 4)), month ? Integer.parseInt(from.substring(4)) - 1 : 0, 1);
            }
            for (int n = months ? 12 : month ? day.getActualMaximum(Calendar.DAY_OF_MONTH) : 0; n > 0; n--, day.add(months ? Calendar.MONTH : Calendar.DATE, 1)) {
                String d = new SimpleDateFormat(months ? "yyyyMM" : "yyyyMMdd").format(day.getTime());
                Map<String, String> row = held.stream().filter(r -> matches(d, r.get(key[0].trim()))).findFirst().orElse(null);
                if (row == null) {
                    row = blankRow(m[1].trim());
                    row.put(key[0].trim(), d);
                    set(m[1].trim(), row, f.length > 2 ? f[2] : "", p, null);
                }
                fields(reply, m[1].trim(), row, f[1], p);
            }
        } else if (op.equals("workdays")) {
            String[] f = m[4].split(",");
            Calendar day = Calendar.getInstance();
            try {
                day.setTime(new SimpleDateFormat("yyyyMMdd").parse(p.get(f[0].trim()).trim()));
            } catch (java.text.ParseException e) {
                data.setHasError(true);
                data.setError("Invalid date " + p.get(f[0].trim()));
                return data;
            }
            workdays(day, Integer.parseInt(p.get(f[1].trim()).trim()));
            reply.append(new SimpleDateFormat("yyyyMMdd").format(day.getTime())).append(SBData.SB_COLTOKEN);
        } else if (op.equals("count")) {
            reply.append(select(m[1].trim(), m[3], p).size()).append(SBData.SB_COLTOKEN);
        } else if (op.equals("now")) {
            for (String pattern : m[4].split(",")) {
                reply.append(new SimpleDateFormat(pattern.trim()).format(new Date())).append(SBData.SB_COLTOKEN);
            }
        }
        String table = m[1].trim().replaceAll(".*>", "");   // copy a>b: the rows of a copied into b
        boolean change = changes(op);
        List<Map<String, String>> all = change ? table(table) : null, selected = change ? select(m[1].trim().replaceAll(">.*", ""), m[3], p) : null;
        if (op.equals("add")) {
            Map<String, String> row = blankRow(table);
            set(table, row, m[4], p, all);
            all.add(row);
            selected = List.of(row);
        } else if (op.equals("modify")) {
            for (Map<String, String> row : selected) {
                set(table, row, m[4], p, all);
            }
        } else if (op.equals("delete")) {
            all.removeAll(selected);
        } else if (op.equals("copy")) {
            List<Map<String, String>> copies = new ArrayList<>();
            for (Map<String, String> row : selected) {
                Map<String, String> copy = new LinkedHashMap<>(row);
                set(table, copy, m[4], p, all);
                all.add(copy);
                copies.add(copy);
            }
            selected = copies;
        } else if (op.equals("records")) {
            String[] spec = m[4].split(";", 2), f = spec[0].split(",");
            String text = p.getOrDefault(f[0].trim(), "");
            int width = 0;
            for (int i = 1; i < f.length; i++) {
                width += Integer.parseInt(f[i].split(":")[1].trim());
            }
            selected = new ArrayList<>();
            for (int at = 0; width > 0 && at < text.length(); at += width) {
                String record = pad(text.substring(at, Math.min(text.length(), at + width)), width);
                if (record.trim().isEmpty()) {
                    continue;
                }
                Map<String, String> row = blankRow(table), q = new HashMap<>(p);
                StringBuilder cut = new StringBuilder();
                for (int i = 1, pos = 0; i < f.length; i++) {
                    String[] cw = f[i].split(":");
                    String column = cw[0].trim().replace("/100", "");
                    int w = Integer.parseInt(cw[1].trim());
                    q.put(column, record.substring(pos, pos + w));
                    cut.append(column).append('=').append(cw[0].trim()).append(',');
                    pos += w;
                }
                set(table, row, cut + (spec.length > 1 ? spec[1] : ""), q, all);
                all.add(row);
                selected.add(row);
            }
        }
        changed = change && !selected.isEmpty() ? selected.get(0) : null;
        if (change && message.startsWith("=") && !selected.isEmpty()) {
            String[] sent = message.split(";(?![^(]*\\))", 2);   // a column TABLE.FIELD(KEY=NAME;...) keeps its ';'
            for (Map<String, String> row : op.equals("records") || message.startsWith("=*") ? selected : selected.subList(0, 1)) {
                for (String c : sent[0].replaceFirst("^=\\*?", "").split(",")) {
                    if (c.trim().matches("\\w+\\.\\w+\\(.+=.+\\)")) {   // TABLE.FIELD(KEY=NAME;...): worked out as a query's field, NAME a column of the row or a parameter
                        fields(reply, table, row, c, p);
                    } else {
                        reply.append(c.trim().startsWith("'") ? c.trim().replace("'", "") : pad(row.get(c.trim()), 0)).append(SBData.SB_COLTOKEN);
                    }
                }
            }
            message = sent.length > 1 ? sent[1] : "";
        }
        data.setDataBuffer(reply.toString());
        if (change && !message.isEmpty()) {
            data.setHasError(true);
            data.setError(message);
        }
        return data;
    }

    /** A query field worked out when asked: TABLE.#(KEY=NAME;...), TABLE.+FIELD(...), TABLE.FIELD(...), NAME a column of the row sent or a parameter; COLUMN/100 a number held in cents, as an amount. */
    private static final String WORKED = "\\w+\\.(#|\\+?\\w+)\\(.+=.+\\)|\\w+/100";

    /** The value of a WORKED field for the row sent, worked out as for modify. */
    private String worked(String table, Map<String, String> row, String field, Map<String, String> p) {
        Map<String, String> q = new HashMap<>(p);
        q.putAll(row);
        Map<String, String> worked = new HashMap<>();
        set(table, worked, "V=" + field.trim(), q, null);
        return worked.get("V");
    }

    /** The fields of a row a query sends, each ended by the delimiter (a blank name: none); a field 'text' is the text, A+B the columns joined by '|'. */
    private void fields(StringBuilder reply, String table, Map<String, String> row, String fields, Map<String, String> p) {
        for (String c : fields.split(",")) {
            if (c.trim().matches(WORKED)) {
                reply.append(pad(worked(table, row, c, p), 0)).append(SBData.SB_COLTOKEN);
            } else if (c.contains("&") && !c.trim().startsWith("'")) {   // A:013&B:30&C: one fixed-width record, each column padded to its width (:0N zeros before it, its point dropped)
                StringBuilder record = new StringBuilder();
                for (String k : c.trim().split("&")) {
                    String[] kw = k.split(":");
                    boolean zeros = kw.length > 1 && kw[1].startsWith("0");
                    String v = zeros ? row.getOrDefault(kw[0], "").trim().replace(".", "") : row.getOrDefault(kw[0], "").trim();
                    String pad = (zeros ? "0" : " ").repeat(Math.max(0, (kw.length > 1 ? Integer.parseInt(kw[1]) : 0) - v.length()));
                    record.append(zeros ? pad + v : v + pad);
                }
                reply.append(record).append(SBData.SB_COLTOKEN);
            } else if (c.contains("+")) {
                reply.append(String.join("|", java.util.Arrays.stream(c.split("\\+")).map(k -> row.getOrDefault(k.trim(), "").trim()).toArray(String[]::new))).append(SBData.SB_COLTOKEN);
            } else if (!c.trim().isEmpty()) {
                reply.append(c.trim().startsWith("'") ? fill(c.trim().replace("'", ""), row) : pad(row.get(c.trim()), widths.getOrDefault(table + "." + c.trim(), 0))).append(SBData.SB_COLTOKEN);
            }
        }
    }

    /**
     * The rows a query message selects, each a Vector of its fields (a field of one column: the
     * value itself; a field TABLE.FIELD(...) worked out as for the answer); a number with a decimal point is sent as a BigDecimal, true or false as a
     * Boolean; a now message gives one row of today's date and time.
     */
    public synchronized Vector<Object> vectors(SBParams params) {
        Vector<Object> rows = new Vector<>();
        Map<String, String> p = new HashMap<>();
        String[] m = line(params, p);
        if (m != null && m[2].trim().equals("now")) {   // one row: today's date and time in the patterns
            Vector<Object> v = new Vector<>();
            for (String pattern : m[4].split(",")) {
                v.add(new SimpleDateFormat(pattern.trim()).format(new Date()));
            }
            rows.add(v);
        }
        String[] tables = m == null || m[2].trim().equals("now") ? new String[0] : m[1].trim().split("\\+");
        for (int t = 0; t < tables.length; t++) {   // table a+b: the rows of a, then of b
            for (Map<String, String> row : select(tables[t], m[3], p)) {
                Vector<Object> v = new Vector<>();
                for (String c : m[4].split(";(?![^(]*\\))")[t].split(",")) {   // a column TABLE.FIELD(KEY=NAME;...) keeps its ';'
                    String f = c.trim().matches(WORKED) ? worked(tables[t], row, c, p) : row.getOrDefault(c.trim(), "");
                    v.add(f.matches("-?\\d+\\.\\d+") ? new BigDecimal(f) : f.matches("true|false") ? Boolean.valueOf(f) : f);
                }
                rows.add(v.size() == 1 ? v.get(0) : v);
            }
        }
        return rows;
    }

    /** The row the last add or modify made or changed (the first of them), or null. */
    public synchronized Map<String, String> changed() {
        return changed;
    }

    /** The rows the message's tables hold for the parameters (of a+b those of a, then of b); none for a message the store doesn't serve. */
    public synchronized List<Map<String, String>> rows(SBParams params) {
        Map<String, String> p = new HashMap<>();
        String[] m = line(params, p);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String table : m == null ? new String[0] : m[1].trim().split("\\+")) {
            rows.addAll(select(table, m[3], p));
        }
        return rows;
    }

    /** The messages.txt line serving the message; p gets its parameters. */
    private String[] line(SBParams params, Map<String, String> p) {
        List<Map<String, String>> records = records(params);
        p.putAll(records.get(records.size() - 1));
        return line(params.getMessageId().trim(), p);
    }

    private String[] line(String id, Map<String, String> p) {
        String[] first = null;
        for (String[] line : messages.getOrDefault(id, new ArrayList<>())) {
            boolean serves = !line[2].trim().startsWith("+") && serves(line, p);
            first = serves && first == null ? line : first;
            if (serves && (!line[2].trim().matches("modify|delete|copy") || !select(line[1].trim(), line[3], p).isEmpty())) {
                return line;
            }
        }
        return first;
    }

    /**
     * The parameters of each row of a request that sends RECORD-COUNT rows, each repeating its fields: the
     * request's other parameters and the row's own values; else one map of all (a repeated one: its last value, and each as NAME#N).
     */
    private static List<Map<String, String>> records(SBParams params) {
        Map<String, List<String>> all = new LinkedHashMap<>();
        Enumeration names = params.getParamNames();
        Enumeration values = params.getParamValues();
        while (names.hasMoreElements()) {
            all.computeIfAbsent(((String) names.nextElement()).trim().replaceFirst(",$", ""), k -> new ArrayList<>()).add((String) values.nextElement());
        }
        String n = all.getOrDefault("RECORD-COUNT", List.of("")).get(0).trim();
        int count = n.matches("\\d+") ? Integer.parseInt(n) : 1;
        int rows = count > 1 && all.values().stream().anyMatch(v -> v.size() == count) ? count : 1;
        List<Map<String, String>> records = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, List<String>> e : all.entrySet()) {
                p.put(e.getKey(), e.getValue().get(rows > 1 && e.getValue().size() == rows ? r : e.getValue().size() - 1));
                for (int i = 1; rows == 1 && e.getValue().size() > 1 && i <= e.getValue().size(); i++) {
                    p.put(e.getKey() + "#" + i, e.getValue().get(i - 1));   // a name sent more than once: each value by its place (NAME#2)
                }
            }
            records.add(p);
        }
        return records;
    }

    /** Whether the line's 'text' selections hold for the parameters. */
    private boolean serves(String[] line, Map<String, String> p) {
        boolean serves = true;
        for (String[] sel : pairs(line[3])) {
            boolean not = sel[0].endsWith("!");   // PARAM!='text': the parameter holds another
            String v = sel[0].startsWith("'") ? sel[0].replaceAll("'|!$", "") : value(p, sel[0].replaceAll("!$", ""));
            if (sel[1].matches("\\w+\\.[\\w+]+\\(.+=.+\\)")) {   // PARAM!=TABLE.FIELD(KEY=PARAM;...): the field of the row holding the parameters holds another; A+B!=TABLE.X+Y(...): one of them does
                String[] names = sel[0].replaceAll("!$", "").split("\\+"), fields = sel[1].replaceAll("^\\w+\\.|\\(.*", "").split("\\+");
                boolean same = true;
                for (int i = 0; i < fields.length; i++) {
                    String held = field(sel[1].replaceFirst("\\.[\\w+]+\\(", "." + fields[i] + "("), p);
                    same &= matches(names.length > 1 ? value(p, names[i]) : v, held == null ? "" : held);
                }
                serves &= not != same;
            }
            serves &= !sel[1].startsWith("'") || not != matches(v, sel[1].replace("'", ""));
        }
        return serves;
    }

    /**
     * The rows of the table the selection picks: PARAM=COLUMN equal, PARAM<COLUMN from (the column
     * at or after the parameter), PARAM>COLUMN to; a selection on a column the table lacks is left out.
     */
    private List<Map<String, String>> select(String table, String selection, Map<String, String> p) {
        List<Map<String, String>> selected = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (picks(row, selection, p)) {
                selected.add(row);
            }
        }
        return selected;
    }

    /** Whether the selection picks the row (see select). */
    private boolean picks(Map<String, String> row, String selection, Map<String, String> p) {
        boolean match = true;
        for (String[] sel : pairs(selection)) {
            String v = sel[0].startsWith("'") ? sel[0].replace("'", "") : sel[0].startsWith("now(") ? now(sel[0]) : value(p, sel[0]);
            if (sel[1].contains("?")) {   // 'text'=COLUMN?SELECTION: a row whose column holds the text only where the selection picks it
                match &= !matches(v, row.get(sel[1].replaceAll("\\?.*", ""))) || picks(row, sel[1].replaceAll("^[^?]*\\?", ""), p);
                continue;
            }
            boolean hit = false;
            for (String c : sel[1].replaceAll("\\*.*", "").replaceFirst("^[<>]", "").split("/")) {    // COLUMN/COLUMN: either column; PARAM<<COLUMN: after it
                String held = c.matches("\\{\\w+\\}") ? value(p, row.getOrDefault(c.substring(1, c.length() - 1), ""))   // {COLUMN}: the parameter the column names
                        : row.containsKey(c.replaceAll("@.*", "")) ? value(row, c) : null;
                boolean every = sel[1].contains("*") && v.trim().equalsIgnoreCase(sel[1].replaceAll(".*\\*", "")) || sel[1].startsWith("'") || held == null
                        || !sel[2].equals("=") && v.trim().matches("[0.]*");
                hit |= every || (sel[2].equals("=") ? matches(v, held) : Math.signum(compare(held, v)) != (sel[2].equals("<") ? -1 : 1)
                        && (compare(held, v) != 0 || !sel[1].matches("[<>].*")));
            }
            match &= hit;
        }
        return match;
    }

    private static int compare(String held, String value) {
        String a = held.trim(), b = value.trim();
        return a.matches("-?\\d+(\\.\\d+)?") && b.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(a).compareTo(new BigDecimal(b)) : a.compareToIgnoreCase(b);
    }

    private void set(String table, Map<String, String> row, String fields, Map<String, String> p, List<Map<String, String>> all) {
        for (String[] f : pairs(fields)) {
            String name = f[1].replaceAll("/1(00)?$|\\*100$", "").replaceAll("\\?.*", ""), held = p.get(name.replaceAll("@.*|\\[\\d+\\]$", ""));
            String v = f[1].startsWith("'") ? f[1].substring(1, f[1].length() - 1) : held == null ? null : cut(held, name);
            if (f[1].startsWith("'")) {   // a text may hold columns of the row set before it: '{BATCH}_{STAMP}'
                v = fill(v, row);
            }
            if (f[1].contains("?") && !f[1].startsWith("'")) {   // PARAM?code:text;...: the text of the code the parameter holds; another code leaves the column
                String code = v == null ? "" : v.trim();
                v = null;
                for (String e : f[1].replaceAll(".*\\?", "").split(";")) {
                    v = e.split(":", 2)[0].equals(code) || e.startsWith("*:") && v == null ? e.split(":", 2)[1] : v;   // *:text for any other code
                }
                if (v == null) {
                    continue;
                }
            } else if (f[1].matches("#(\\(.+=.+\\)|\\+\\w+)?")) {   // #(KEY=PARAM;...): numbered among the rows that hold the parameters; #+TABLE: after TABLE's too
                List<Map<String, String>> rows = all.stream().filter(r -> holds(r, f[1], p)).collect(java.util.stream.Collectors.toList());
                rows.addAll(f[1].startsWith("#+") ? table(f[1].substring(2)) : List.of());
                v = String.format("%0" + Math.max(1, widths.getOrDefault(table + "." + f[0], 0)) + "d", next(rows, f[0]));
            } else if (f[1].matches("\\w+\\.(#|\\+\\w+)\\(.+=.+\\)(/1)?")) {    // TABLE.#(KEY=PARAM;...) / TABLE.+FIELD(...): how many rows of TABLE hold the parameters / the sum of their FIELD (/1: in whole units)
                String[] of = f[1].substring(0, f[1].indexOf('(')).split("\\.\\+?");
                BigDecimal total = BigDecimal.ZERO;
                for (Map<String, String> r : table(of[0])) {
                    String one = of[1].equals("#") ? "1" : r.getOrDefault(of[1], "").trim();
                    total = holds(r, f[1].replaceFirst("/1$", ""), p) && !one.isEmpty() ? total.add(new BigDecimal(one)) : total;
                }
                v = (f[1].endsWith("/1") ? total.setScale(0, java.math.RoundingMode.HALF_UP) : total).toPlainString();
            } else if (f[1].matches("\\w+\\.\\w+\\(.+=.+\\)(\\*100)?")) {    // TABLE.FIELD(KEY=PARAM;...); *100: a number it holds in units, in cents
                v = field(f[1].replaceFirst("\\*100$", ""), p);
            } else if (f[1].startsWith("now(")) {   // now(pattern): today's date or time
                v = now(f[1]);
            } else if (f[1].endsWith("/100") && v != null) {
                v = new BigDecimal(v.trim()).movePointLeft(2).toPlainString();
            } else if (f[1].endsWith("/1") && v != null) {   // PARAM/1: sent zero-padded, kept without the zeros (down to the column's width); a value left as it was keeps its own
                String kept = row.getOrDefault(f[0], "").trim();
                v = v.trim().replaceFirst("^0+(?=.)", "");
                v = kept.replaceFirst("^0+(?=.)", "").equals(v) ? kept : "0".repeat(Math.max(0, widths.getOrDefault(table + "." + f[0], 0) - v.length())) + v;
            }
            if (f[1].endsWith("*100") && v != null && !v.trim().isEmpty()) {   // PARAM*100 (or TABLE.FIELD(...)*100): a number kept in cents
                v = new BigDecimal(v.trim()).movePointRight(2).toBigInteger().toString();
            }
            row.put(f[0], v == null ? "" : v.trim());
        }
    }

    /** The first weekday from the day on, moved on by n weekdays (N VALID BUSINESS DAY); n below 0: the n-th weekday before the day. */
    private static void workdays(Calendar day, int n) {
        for (; n < 0; n++) {
            do {
                day.add(Calendar.DATE, -1);
            } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        }
        for (; n >= 0; n--) {
            while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                day.add(Calendar.DATE, 1);
            }
            if (n > 0) {
                day.add(Calendar.DATE, 1);
            }
        }
    }

    /** now(pattern)+Nw-Nm+Ny...: today's date or time in the pattern, moved by weekdays (w, as workdays), days, months or years; another value as it is. */
    static String now(String value) {
        if (!value.matches("now\\(.+\\)([+-]\\d+[wdmy])*")) {
            return value;
        }
        Calendar day = Calendar.getInstance();
        java.util.regex.Matcher move = java.util.regex.Pattern.compile("([+-]\\d+)([wdmy])").matcher(value.substring(value.lastIndexOf(')')));
        while (move.find()) {
            int n = Integer.parseInt(move.group(1));
            if (move.group(2).equals("w")) {
                workdays(day, n);
            } else {
                day.add(new int[] {Calendar.DATE, Calendar.MONTH, Calendar.YEAR}["dmy".indexOf(move.group(2))], n);
            }
        }
        return new SimpleDateFormat(value.substring(4, value.lastIndexOf(')'))).format(day.getTime());
    }

    /** The FIELD of the first row of TABLE that holds the parameters, spec "TABLE.FIELD(KEY=PARAM;...)"; null for none. */
    private String field(String spec, Map<String, String> p) {
        String[] of = spec.substring(0, spec.indexOf('(')).split("\\.");
        for (Map<String, String> r : table(of[0])) {
            if (holds(r, spec, p)) {
                return r.get(of[1]);
            }
        }
        return null;
    }

    /** Whether the row holds the parameters in the keys the spec ends with, "(KEY=PARAM;...)" (none: it does; KEY='text': the text); KEY<PARAM / KEY>PARAM: at or before / after it (a blank or zero one: any). */
    private static boolean holds(Map<String, String> row, String spec, Map<String, String> p) {
        boolean holds = true;
        for (String key : spec.endsWith(")") ? spec.substring(spec.indexOf('(') + 1, spec.length() - 1).split(";") : new String[0]) {
            String[] kv = key.split("[=<>]", 2);
            String v = kv[1].trim().startsWith("'") ? kv[1].trim().replace("'", "") : p.get(kv[1].trim()), held = row.get(kv[0].trim()), op = key.substring(kv[0].length(), kv[0].length() + 1);
            holds &= op.equals("=") ? matches(v, held) : held != null && (v == null || v.trim().matches("[0.]*") || compare(held, v) * (op.equals("<") ? 1 : -1) <= 0);
        }
        return holds;
    }

    /** The text with {COLUMN} the row's column ({COLUMN@FROM-TO} its characters FROM to TO), {COLUMN?code:text} the text where the column holds the code (else nothing). */
    private static String fill(String text, Map<String, String> row) {
        return java.util.regex.Pattern.compile("\\{(\\w+(?:@\\d+-\\d+)?)(?:\\?([^:}]*):([^}]*))?\\}").matcher(text).replaceAll(c -> java.util.regex.Matcher.quoteReplacement(
                c.group(2) == null ? value(row, c.group(1)) : matches(c.group(2), row.get(c.group(1))) ? c.group(3) : ""));
    }

    /** The value of the parameter or column the name gives (NAME@FROM-TO: its characters FROM to TO), "" for none. */
    private static String value(Map<String, String> values, String name) {
        return cut(values.get(name.replaceAll("@.*", "")), name);
    }

    /** The characters FROM to TO of the value where the name ends in @FROM-TO, its N-th '@'-ended value where in [N], else the value ("" for none). */
    private static String cut(String value, String name) {
        if (value == null) {
            return "";
        }
        if (name.matches(".*\\[\\d+\\]")) {
            String[] values = value.split("@", -1);
            int n = Integer.parseInt(name.replaceAll(".*\\[(\\d+)\\]", "$1"));
            return n >= 1 && n < values.length ? values[n - 1] : "";
        }
        if (!name.matches(".*@\\d+-\\d+")) {
            return value;
        }
        String[] at = name.replaceAll(".*@", "").split("-");
        return value.substring(Math.min(value.length(), Integer.parseInt(at[0])), Math.min(value.length(), Integer.parseInt(at[1])));
    }

    /** The number after the highest the rows hold in the column (its digits), at least 1. */
    static long next(List<Map<String, String>> rows, String column) {
        long next = 1;
        for (Map<String, String> r : rows) {
            next = Math.max(next, Long.parseLong("0" + r.getOrDefault(column, "").replaceAll("\\D", "")) + 1);
        }
        return next;
    }

    /** A new row of the table, every column blank. */
    private Map<String, String> blankRow(String table) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String c : widths.keySet()) {
            if (c.startsWith(table + ".")) {
                row.put(c.substring(table.length() + 1), "");
            }
        }
        return row;
    }

    private static List<String[]> pairs(String list) {
        List<String[]> pairs = new ArrayList<>();
        for (String s : list.split(",")) {
            String[] kv = s.split("[=<>]", 2);
            if (kv.length == 2) {
                pairs.add(new String[] {kv[0].trim(), kv[1].trim(), s.substring(kv[0].length(), kv[0].length() + 1)});
            }
        }
        return pairs;
    }

    static boolean matches(String value, String held) {
        if (value == null || held == null) {
            return false;
        }
        String a = value.trim(), b = held.trim();
        if (a.indexOf(SBData.SB_COLTOKEN) >= 0) {
            for (String one : a.split(String.valueOf(SBData.SB_COLTOKEN))) {
                if (matches(one, b)) {
                    return true;
                }
            }
            return false;
        }
        if (a.matches("\\d+(\\.\\d+)?") && b.matches("\\d+(\\.\\d+)?")) {
            return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        }
        return a.equalsIgnoreCase(b);
    }

    private static String pad(String value, int width) {
        StringBuilder s = new StringBuilder(value == null ? "" : value);
        while (s.length() < Math.max(width, 1)) {   // the host's fields are never empty
            s.append(' ');
        }
        return s.toString();
    }
}
