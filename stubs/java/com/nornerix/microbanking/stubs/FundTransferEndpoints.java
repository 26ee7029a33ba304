package com.nornerix.microbanking.stubs;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stands in for the bank's fund-transfer endpoints: the recipient account check (with how well the
 * given name matches the holder's), the OTP request (the code goes to the log, standing in for the
 * SMS, and to the ledger key "fundTransfer") and the transfer itself.
 */
final class FundTransferEndpoints {
    private FundTransferEndpoints() {
    }

    static void register(BankServer s) {
        s.route("GET", "/api/account/validate", r -> validate(s, r));
        s.route("POST", "/api/otp/request", r -> requestOtp(s, r));
        s.route("POST", "/api/fundtransfer", r -> transfer(s, r));
    }

    /** An unknown account is "invalid"; a known one is "valid" with the name's match percentage. */
    private static BankServer.Reply validate(BankServer s, BankServer.Request r) {
        String number = r.query("account_number");
        JsonObject account = s.anyAccount(number);
        JsonObject reply = new JsonObject();
        if (account == null) {
            reply.addProperty("status", "invalid");
            reply.addProperty("message", "Account " + number + " not found");
            reply.addProperty("matchPercentage", 0);
            return BankServer.Reply.json(reply);
        }
        int match = matchPercentage(r.query("account_name"), holder(s, account));
        reply.addProperty("status", "valid");
        reply.addProperty("message", "The name matches the account holder's name " + match + "%");
        reply.addProperty("matchPercentage", match);
        return BankServer.Reply.json(reply);
    }

    /**
     * A fresh six-digit code, replacing any earlier one, "sent" to the customer's mobile. The codes
     * follow from the ledger's "nextOtp", so a fresh ledger texts the same first code every run.
     */
    private static BankServer.Reply requestOtp(BankServer s, BankServer.Request r) {
        JsonObject state = s.data().getAsJsonObject("fundTransfer");
        long n = state.get("nextOtp").getAsLong();
        String otp = String.format(Locale.US, "%06d", n);
        state.addProperty("otp", otp);
        state.addProperty("nextOtp", (n * 7919 + 104729) % 1_000_000);
        String mobile = s.data().getAsJsonObject("customer").get("mobile").getAsString();
        System.out.println("[bank] SMS to " + mobile + ": your OTP for " + r.query("service_type")
                + " of Rs. " + r.query("amount") + " is " + otp);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "An OTP has been sent to your mobile number");
        return BankServer.Reply.json(reply);
    }

    /** Checks MPIN, OTP (used once) and the debit account, then moves the amount. */
    private static BankServer.Reply transfer(BankServer s, BankServer.Request r) {
        if (!s.checkMpin(r.query("mPin"))) {
            throw new BankServer.Refused("Invalid MPIN");
        }
        JsonObject state = s.data().getAsJsonObject("fundTransfer");
        String otp = state.get("otp").getAsString();
        if (otp.isEmpty() || !otp.equals(r.query("otp"))) {
            throw new BankServer.Refused("Invalid OTP");
        }
        String from = r.query("from_account_number");
        if (s.customerAccount(from) == null) {
            throw new BankServer.Refused("Account not found");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.query("amount"));
        } catch (NumberFormatException e) {
            throw new BankServer.Refused("Invalid amount");
        }
        String id = s.transfer(from, r.query("to_account_number"), amount, "Fund Transfer", r.query("remarks"));
        state.addProperty("otp", "");
        JsonObject details = new JsonObject();
        details.addProperty("transactionIdentifier", id);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Fund transferred successfully");
        reply.addProperty("status", "SUCCESS");
        reply.add("details", details);
        return BankServer.Reply.json(reply);
    }

    /** Another bank customer's name, or the customer's own for their accounts. */
    private static String holder(BankServer s, JsonObject account) {
        return account.has("accountHolderName") ? account.get("accountHolderName").getAsString()
                : s.data().getAsJsonObject("customer").get("name").getAsString();
    }

    /** 100 less the edit distance in percent of the longer name, ignoring case and extra spaces. */
    private static int matchPercentage(String given, String holder) {
        String a = normalise(given), b = normalise(holder);
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int same = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                cur[j] = Math.min(prev[j - 1] + same, Math.min(prev[j], cur[j - 1]) + 1);
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        int longer = Math.max(a.length(), b.length());
        return longer == 0 ? 0 : Math.round(100f * (longer - prev[b.length()]) / longer);
    }

    private static String normalise(String name) {
        return name == null ? "" : name.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }
}
