package com.nornerix.microbanking.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the bank's cable-car endpoints: the fares of a service per trip type
 * (ledger key "cablecar") and the ticket payment, which debits the customer's account.
 */
final class CablecarEndpoints {
    private CablecarEndpoints() {
    }

    static void register(BankServer s) {
        s.route("GET", "/api/getCableCarDetails", r -> details(s, r));
        s.route("POST", "/api/cablecarpay", r -> pay(s, r));
    }

    /** Every trip type's fares, each fare carrying its trip type, under a fresh search id. */
    private static BankServer.Reply details(BankServer s, BankServer.Request r) {
        JsonObject service = service(s, r.query("service_identifier"));
        JsonObject cablecar = s.data().getAsJsonObject("cablecar");
        int n = cablecar.get("nextSearchId").getAsInt();
        cablecar.addProperty("nextSearchId", n + 1);
        JsonArray trips = new JsonArray();
        for (Map.Entry<String, JsonElement> e : service.getAsJsonObject("fares").entrySet()) {
            JsonArray values = new JsonArray();
            for (JsonElement fare : e.getValue().getAsJsonArray()) {
                JsonObject ticket = fare.getAsJsonObject().deepCopy();
                ticket.addProperty("tripType", e.getKey());
                values.add(ticket);
            }
            JsonObject trip = new JsonObject();
            trip.addProperty("key", e.getKey());
            trip.add("values", values);
            trips.add(trip);
        }
        JsonObject details = new JsonObject();
        details.addProperty("searchId", "CCS" + n);
        details.add("responseData", trips);
        JsonObject reply = new JsonObject();
        reply.add("details", details);
        return BankServer.Reply.json(reply);
    }

    /** Checks MPIN, account and total (sum of price x count), then debits the total. */
    private static BankServer.Reply pay(BankServer s, BankServer.Request r) {
        JsonObject service = service(s, r.query("service_identifier"));
        if (!s.checkMpin(r.query("mPin"))) {
            throw new BankServer.Refused("Invalid MPIN");
        }
        String account = r.query("account_number");
        if (s.customerAccount(account) == null) {
            throw new BankServer.Refused("Account not found");
        }
        JsonObject body = r.json();
        double total = 0;
        for (JsonElement t : body.getAsJsonArray("tickets")) {
            JsonObject ticket = t.getAsJsonObject();
            total += ticket.get("price").getAsDouble() * Integer.parseInt(ticket.get("count").getAsString());
        }
        if (total <= 0) {
            throw new BankServer.Refused("Select at least one traveller");
        }
        if (Math.abs(total - Double.parseDouble(body.get("totalAmount").getAsString())) > 0.005) {
            throw new BankServer.Refused("Total amount does not match the tickets");
        }
        String id = s.transfer(account, null, total, service.get("name").getAsString(),
                "Cable car tickets " + body.get("searchId").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Cable car tickets booked successfully");
        reply.addProperty("status", "SUCCESS");
        reply.addProperty("transactionIdentifier", id);
        return BankServer.Reply.json(reply);
    }

    private static JsonObject service(BankServer s, String identifier) {
        JsonObject services = s.data().getAsJsonObject("cablecar").getAsJsonObject("services");
        if (identifier == null || !services.has(identifier)) {
            throw new BankServer.Refused("Cable car service not found");
        }
        return services.getAsJsonObject(identifier);
    }
}
