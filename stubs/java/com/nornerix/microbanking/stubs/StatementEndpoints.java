package com.nornerix.microbanking.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bank stand-in: the full statement of one of the customer's accounts over a date range, and its
 * PDF. The entries are the ledger's "statementHistory" (dated daysAgo before today, already part of
 * the balances) plus the transactions recorded since the ledger was loaded. The opening balance is
 * the current balance less everything from the first day of the range on.
 */
final class StatementEndpoints {

    private static final String PATH = "/api/accountStatement";

    private StatementEndpoints() {
    }

    static void register(BankServer s) {
        s.route("GET", PATH, r -> {
            if (!s.checkMpin(r.query("mPin"))) throw new BankServer.Refused("Invalid MPIN");
            Statement st = statement(s, r);
            JsonObject reply = new JsonObject();
            reply.addProperty("fromDate", st.from);
            reply.addProperty("toDate", st.to);
            reply.addProperty("openingBalance", money(st.opening));
            reply.addProperty("closingBalance", money(st.closing));
            reply.addProperty("pdfUrl", PATH.substring(1) + "/pdf?account_number=" + st.account
                    + "&from_date=" + st.from + "&to_date=" + st.to);
            JsonArray entries = new JsonArray();
            for (JsonObject e : st.entries) {
                JsonObject dto = new JsonObject();
                dto.addProperty("transactionDate", e.get("date").getAsString().substring(0, 10));
                dto.addProperty("debit", e.get("debit").getAsDouble() > 0 ? money(e.get("debit").getAsDouble()) : null);
                dto.addProperty("credit", e.get("credit").getAsDouble() > 0 ? money(e.get("credit").getAsDouble()) : null);
                dto.addProperty("balance", money(e.get("balance").getAsDouble()));
                dto.addProperty("remarks", remarks(e));
                entries.add(dto);
            }
            reply.add("accountStatementDtos", entries);
            return BankServer.Reply.json(reply);
        });
        s.route("GET", PATH + "/pdf", r -> {
            Statement st = statement(s, r);
            List<String> lines = new ArrayList<>();
            lines.add("Account statement of " + st.account);
            lines.add("From " + st.from + " to " + st.to);
            lines.add("Opening balance: Rs. " + money(st.opening));
            lines.add("");
            lines.add(String.format("%-10s  %-28s %11s %11s %12s", "Date", "Remarks", "Debit", "Credit", "Balance"));
            for (JsonObject e : st.entries) {
                String remarks = remarks(e);
                lines.add(String.format("%-10s  %-28s %11s %11s %12s", e.get("date").getAsString().substring(0, 10),
                        remarks.length() > 28 ? remarks.substring(0, 28) : remarks,
                        e.get("debit").getAsDouble() > 0 ? money(e.get("debit").getAsDouble()) : "",
                        e.get("credit").getAsDouble() > 0 ? money(e.get("credit").getAsDouble()) : "",
                        money(e.get("balance").getAsDouble())));
            }
            lines.add("");
            lines.add("Closing balance: Rs. " + money(st.closing));
            return BankServer.Reply.bytes("application/pdf", pdf(lines));
        });
    }

    /** One account's entries within [from, to], oldest first, each with its running balance. */
    private static final class Statement {
        String account, from, to;
        double opening, closing;
        final List<JsonObject> entries = new ArrayList<>();
    }

    private static Statement statement(BankServer s, BankServer.Request r) {
        Statement st = new Statement();
        st.account = r.query("account_number");
        JsonObject account = s.customerAccount(st.account);
        if (account == null) throw new BankServer.Refused("Account " + st.account + " not found");
        if ("loan".equals(account.get("accountMode").getAsString())) {
            throw new BankServer.Refused("Statement is not available for loan accounts");
        }
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.query("from_date"));
            to = LocalDate.parse(r.query("to_date"));
        } catch (DateTimeParseException | NullPointerException e) {
            throw new BankServer.Refused("Invalid date");
        }
        if (from.isAfter(to)) throw new BankServer.Refused("From date must not be after to date");
        st.from = from.toString();
        st.to = to.toString();

        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("statementHistory")) {
            JsonObject h = e.getAsJsonObject();
            if (!h.get("accountNumber").getAsString().equals(st.account)) continue;
            JsonObject t = h.deepCopy();
            t.addProperty("date", LocalDate.now().minusDays(h.get("daysAgo").getAsInt()) + " 09:00:00");
            all.add(t);
        }
        all.addAll(s.transactions(st.account));
        all.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));

        double balance = s.balance(st.account);
        for (JsonObject t : all) {
            if (t.get("date").getAsString().substring(0, 10).compareTo(st.from) >= 0) {
                balance -= t.get("credit").getAsDouble() - t.get("debit").getAsDouble();
            }
        }
        st.opening = balance;
        for (JsonObject t : all) {
            String day = t.get("date").getAsString().substring(0, 10);
            if (day.compareTo(st.from) < 0 || day.compareTo(st.to) > 0) continue;
            balance += t.get("credit").getAsDouble() - t.get("debit").getAsDouble();
            JsonObject entry = t.deepCopy();
            entry.addProperty("balance", balance);
            st.entries.add(entry);
        }
        st.closing = balance;
        return st;
    }

    /** The entry's remarks, else its service name. */
    private static String remarks(JsonObject e) {
        JsonElement r = e.has("remarks") && !e.get("remarks").isJsonNull() ? e.get("remarks") : e.get("service");
        return r == null || r.isJsonNull() ? "" : r.getAsString();
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** A one-page PDF showing the lines in Courier, written by hand. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 9 Tf 12 TL 36 806 Td\n");
        for (String line : lines) {
            String ascii = line.replaceAll("[^\\x20-\\x7e]", "?");
            text.append('(').append(ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
