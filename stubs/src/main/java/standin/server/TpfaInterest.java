/* Stand-in for the host's interest calculation of a TPFA property guarantee, which can't be had here:
 * the data message "N TPFA GTEE CALCULATE INTEREST" (processes.txt). Each of the four interest clauses
 * that is not "No Interest" earns its yearly rate ("Interest at", in hundredths of a percent) on its
 * amount ("Interest Calculated on", in cents) from its effective date to the expected payout date:
 * simple interest, or compounded monthly or daily as the clause says; a Minus clause takes it off.
 * The total payable is the amount payable with that interest, the maximum amount of the guarantee the
 * total (or the larger maximum asked for), and the account's minimum balance that maximum with the fee.
 * The reply: minimum balance, maximum amount, total payable (rand) and the prime rate of
 * "N TPFA GTEE DEFAULT DATA".
 */
package standin.server;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.wrappers.execute_object.CallProcessingException;
import za.co.quabero.wrappers.execute_object.MessageInfo;
import za.co.quabero.wrappers.execute_object.MessageWrapper;

public class TpfaInterest extends MessageWrapper {
    private final Map<String, String> p = new HashMap<>();

    public void setDataObject(Object paramObj) {
        SBParams params = (SBParams) paramObj;
        for (Enumeration<?> n = params.getParamNames(), v = params.getParamValues(); n.hasMoreElements(); ) {
            p.put(n.nextElement().toString().trim(), String.valueOf(v.nextElement()).trim());
        }
    }

    public Serializable execute() {
        return null;
    }

    public Serializable execute(MessageInfo messageInfo) throws CallProcessingException {
        SBData reply = new SBData();
        try {
            double interest = 0;
            for (int i = 1; i <= 4; i++) {
                String clause = p.getOrDefault("Interest Clause" + i, "");
                if (clause.isEmpty() || clause.equals("NO INTEREST") || p.getOrDefault("Interest at" + i, "").isEmpty()) {
                    continue;
                }
                double rate = Double.parseDouble(p.get("Interest at" + i)) / 10000, on = rand("Interest Calculated on" + i).doubleValue();
                SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
                double days = Math.round((day.parse(p.get("Expected Payout Date")).getTime()
                        - day.parse(p.get("Interest Effective Date" + i)).getTime()) / 86400000.0);
                double earned = clause.contains("COMPOUNDED MONTHLY") ? on * (Math.pow(1 + rate / 12, days * 12 / 365) - 1)
                        : clause.contains("COMPOUNDED DAILY") ? on * (Math.pow(1 + rate / 365, days) - 1) : on * rate * days / 365;
                interest += p.getOrDefault("Interest operator" + i, "").equals("MINUS") ? -earned : earned;
            }
            BigDecimal total = rand("Amount Payable").add(BigDecimal.valueOf(interest)).setScale(2, RoundingMode.HALF_UP);
            BigDecimal max = total.max(rand("Maximum Amount of Guarantee"));
            SBParams prime = new SBParams();
            prime.setMessageId("N TPFA GTEE DEFAULT DATA");
            reply.setDataBuffer(String.join(String.valueOf(SBData.SB_COLTOKEN), max.add(rand("Guarantee Fee")).toPlainString(),
                    max.toPlainString(), total.toPlainString(), processMessage(prime, messageInfo).nextField().trim()) + SBData.SB_COLTOKEN);
        } catch (java.text.ParseException | NumberFormatException e) {
            reply.setHasError(true);
            reply.setError("@MF GENInvalid interest clause: " + e.getMessage());
        }
        return reply;
    }

    /** The amount of the parameter, sent in cents, in rand (0 for none). */
    private BigDecimal rand(String name) {
        String v = p.getOrDefault(name, "");
        return v.isEmpty() ? BigDecimal.ZERO.setScale(2) : new BigDecimal(v).movePointLeft(2);
    }
}
