package com.nornerix.microbanking.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the bank's remittance-receive endpoints (ledger key "remittance"): the lookup of a
 * pending remittance by control number and provider (IME, Samsara, eSewa), the beneficiary form's
 * lists and the payout, which credits the customer's account once; a paid remittance is refused.
 */
final class RemitEndpoints {
    private RemitEndpoints() {
    }

    static void register(BankServer s) {
        s.route("GET", "/api/remit-receive/pay-txn-check", r -> {
            JsonObject p = pending(s, r.query("controlINo"), r.query("uniqueIdentifier"));
            JsonObject d = new JsonObject();
            d.addProperty("refno", str(p, "controlNo"));
            d.addProperty("payoutamt", String.format("%.2f", p.get("amount").getAsDouble()));
            for (String side : new String[]{"sender", "receiver"}) {
                for (String f : new String[]{"Name", "Mobile", "City", "Country"}) {
                    d.addProperty(side + f.toLowerCase(), str(p, side + f));
                }
            }
            d.addProperty("agentsessionid", str(p, "agentSessionId"));
            d.addProperty("paytokenid", str(p, "payTokenId"));
            return details(d);
        });
        s.route("GET", "/api/remit-receive/get-id-description", r -> details(lists(s).get("idTypes")));
        s.route("GET", "/api/remit-receive/get-occupation-list", r -> details(lists(s).get("occupations")));
        s.route("GET", "/api/districtName", r -> {
            JsonArray districts = new JsonArray();
            for (JsonElement e : lists(s).getAsJsonArray("districts")) {
                JsonObject d = new JsonObject();
                d.addProperty("districtName", e.getAsString());
                districts.add(d);
            }
            return details(districts);
        });
        s.route("POST", "/api/remit-receive/pay-confirm-transaction", r -> {
            JsonObject b = r.json();
            checkMpin(s, str(b, "mPin"));
            JsonObject p = pending(s, str(b, "refNo"), str(b, "uniqueIdentifier"));
            if (!str(p, "agentSessionId").equals(str(b, "agentSessionId"))
                    || !str(p, "payTokenId").equals(str(b, "payTokenId"))) {
                throw new BankServer.Refused("The payment token does not match this remittance");
            }
            for (String key : new String[]{"beneficiaryIDType", "beneficiaryIDNumber", "beneficiaryOccupation",
                    "district", "wardNo", "address"}) {
                if (str(b, key).isBlank()) throw new BankServer.Refused("Missing " + key);
            }
            checkMobile(str(b, "beneficiaryMobileNo"));
            // The request names no account: the payout goes to the customer's primary account.
            String account = null;
            for (JsonElement e : s.data().getAsJsonArray("accounts")) {
                if ("true".equals(str(e.getAsJsonObject(), "primary"))) account = str(e.getAsJsonObject(), "accountNumber");
            }
            JsonObject d = new JsonObject();
            d.addProperty("transactionId", payOut(s, p, account, str(b, "remarks")));
            d.addProperty("message", "Remittance received in account " + account);
            return details(d);
        });
        s.route("GET", "/api/imeremittance/search-pay-transaction", r -> {
            JsonObject p = pending(s, r.query("controlINo"), "ime_remittance");
            JsonObject d = new JsonObject();
            for (String f : new String[]{"controlNo", "senderName", "senderMobile", "receiverName", "receiverMobile"}) {
                d.addProperty(f, str(p, f));
            }
            d.addProperty("senderAddress", str(p, "senderCity") + ", " + str(p, "senderCountry"));
            d.addProperty("receiverAddress", str(p, "receiverCity") + ", " + str(p, "receiverCountry"));
            d.addProperty("payoutAmount", String.format("%.2f", p.get("amount").getAsDouble()));
            d.addProperty("currency", "NPR");
            return details(d);
        });
        s.route("POST", "/api/imeremittance/confirm-pay-transaction", r -> {
            JsonObject b = r.json();
            checkMpin(s, str(b, "mPin"));
            JsonObject p = pending(s, str(b, "controlNo"), "ime_remittance");
            if (s.customerAccount(str(b, "accountNumber")) == null) throw new BankServer.Refused("Account not found");
            if (str(b, "receiverIdType").isBlank() || str(b, "receiverIdNumber").isBlank()) {
                throw new BankServer.Refused("Receiver's identity is required");
            }
            checkMobile(str(b, "receiverMobile"));
            JsonObject reply = new JsonObject();
            reply.addProperty("transactionId", payOut(s, p, str(b, "accountNumber"), str(b, "remarks")));
            reply.addProperty("message", "Remittance received in account " + str(b, "accountNumber"));
            return BankServer.Reply.json(reply);
        });
    }

    /** The unpaid remittance of that provider and control number, or a refusal. */
    private static JsonObject pending(BankServer s, String controlNo, String provider) {
        for (JsonElement e : s.data().getAsJsonObject("remittance").getAsJsonArray("pending")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "provider").equals(provider) && str(p, "controlNo").equalsIgnoreCase(String.valueOf(controlNo).trim())) {
                if (p.has("paidTransactionId")) throw new BankServer.Refused("This remittance has already been paid out");
                return p;
            }
        }
        throw new BankServer.Refused("No remittance found for control number " + controlNo);
    }

    /** Credits the remittance's amount and marks it paid under the transaction id. */
    private static String payOut(BankServer s, JsonObject p, String account, String remarks) {
        String id = s.transfer(null, account, p.get("amount").getAsDouble(), str(p, "service"),
                "Remittance " + str(p, "controlNo") + (remarks.isBlank() ? "" : " " + remarks));
        p.addProperty("paidTransactionId", id);
        return id;
    }

    private static void checkMpin(BankServer s, String mpin) {
        if (!s.checkMpin(mpin)) throw new BankServer.Refused("Invalid MPIN");
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("\\d{10}")) throw new BankServer.Refused("Invalid mobile number");
    }

    private static JsonObject lists(BankServer s) {
        return s.data().getAsJsonObject("remittance");
    }

    private static BankServer.Reply details(JsonElement details) {
        JsonObject reply = new JsonObject();
        reply.add("details", details);
        return BankServer.Reply.json(reply);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
