package com.nornerix.microbanking.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Bank stand-in: the service charge. The charge of an amount is the one of the first slab of the
 * service whose upTo is at least the amount; an unknown service or an amount above every slab is
 * refused.
 */
final class ChargeEndpoints {

    private ChargeEndpoints() {
    }

    static void register(BankServer s) {
        s.route("GET", "/api/services/charge/get", r -> {
            double amount = Double.parseDouble(r.query("amount"));
            JsonArray slabs = s.data().getAsJsonObject("chargeSlabs").getAsJsonArray(r.query("serviceChargeOf"));
            if (slabs == null) throw new BankServer.Refused("Unknown service");
            for (JsonElement e : slabs) {
                JsonObject slab = e.getAsJsonObject();
                if (amount <= slab.get("upTo").getAsDouble()) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("message", "Charge computed");
                    reply.addProperty("charge", slab.get("charge").getAsDouble());
                    reply.addProperty("amount", amount);
                    return BankServer.Reply.json(reply);
                }
            }
            throw new BankServer.Refused("Amount above the limit");
        });
    }
}
