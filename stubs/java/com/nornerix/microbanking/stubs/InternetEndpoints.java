package com.nornerix.microbanking.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the bank's internet and DishHome TV endpoints: the subscriber lookups (ledger keys
 * "internet", per service, and "dishhome") and the shared payment POST /api/internetpay, which
 * debits the customer's account.
 */
final class InternetEndpoints {
    private InternetEndpoints() {
    }

    static void register(BankServer s) {
        s.route("GET", "/api/internetpackages", r -> packages(s, r));
        s.route("GET", "/api/dishhome/details", r -> dishHomeDetails(s, r));
        s.route("POST", "/api/internetpay", r -> pay(s, r));
    }

    /** The subscriber's detail rows, packages and the fields the payment must send back. */
    private static BankServer.Reply packages(BankServer s, BankServer.Request r) {
        JsonObject service = service(s, r.query("service_identifier"));
        JsonObject subscriber = subscriber(service, r.query("username"));
        JsonObject hashResponse = new JsonObject();
        hashResponse.addProperty("status", "SUCCESS");
        JsonObject details = new JsonObject();
        details.add("currentPackages", subscriber.get("currentPackage"));
        details.add("hashMapResponse", subscriber.get("hashMapResponse"));
        details.add("hashResponse", hashResponse);
        details.add("packages", subscriber.get("packages"));
        details.add("response", subscriber.get("response"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("status", "SUCCESS");
        reply.addProperty("message", "Subscriber found");
        reply.add("details", details);
        return BankServer.Reply.json(reply);
    }

    private static BankServer.Reply dishHomeDetails(BankServer s, BankServer.Request r) {
        JsonObject subscriber = dishHomeSubscriber(s, r.query("customer_id"));
        JsonObject reply = new JsonObject();
        reply.add("details", subscriber);
        return BankServer.Reply.json(reply);
    }

    /**
     * Internet: MPIN, subscriber, account, the fields sent back, and the amount must be the price
     * of the package whose id the body carries. DishHome (no MPIN in its request): subscriber,
     * account, the fields sent back and any amount above 0. Both debit the amount.
     */
    private static BankServer.Reply pay(BankServer s, BankServer.Request r) {
        JsonObject body = r.json() != null ? r.json() : new JsonObject();
        JsonObject dishHome = s.data().getAsJsonObject("dishhome");
        String id;
        double amount;
        if (dishHome.get("serviceIdentifier").getAsString().equals(r.query("service_identifier"))) {
            String customerId = r.query("customer_id");
            JsonObject subscriber = dishHomeSubscriber(s, customerId);
            String account = account(s, r.query("account_number"));
            sentBack(body, subscriber.getAsJsonObject("hashResponse"));
            amount = amount(r.query("amount"));
            id = s.transfer(account, null, amount, dishHome.get("name").getAsString(), "DishHome top-up " + customerId);
        } else {
            JsonObject service = service(s, r.query("service_identifier"));
            if (!s.checkMpin(r.query("mPin"))) {
                throw new BankServer.Refused("Invalid MPIN");
            }
            String username = r.query("username");
            JsonObject subscriber = subscriber(service, username);
            String account = account(s, r.query("account_number"));
            sentBack(body, subscriber.getAsJsonObject("hashMapResponse"));
            JsonObject chosen = null;
            for (JsonElement e : subscriber.getAsJsonArray("packages")) {
                if (body.has("id") && e.getAsJsonObject().get("id").getAsString().equals(body.get("id").getAsString())) {
                    chosen = e.getAsJsonObject();
                }
            }
            if (chosen == null) {
                throw new BankServer.Refused("Please select a package");
            }
            amount = chosen.get("amount").getAsDouble();
            if (Math.abs(amount(r.query("amount")) - amount) > 0.005) {
                throw new BankServer.Refused("Amount does not match the package price");
            }
            id = s.transfer(account, null, amount, service.get("name").getAsString(),
                    "Internet " + username + " " + chosen.get("text").getAsString());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", String.format("Payment of Rs. %.2f successful", amount));
        reply.addProperty("transactionIdentifier", id);
        return BankServer.Reply.json(reply);
    }

    private static JsonObject service(BankServer s, String identifier) {
        JsonObject service = identifier == null ? null : s.data().getAsJsonObject("internet").getAsJsonObject(identifier);
        if (service == null) {
            throw new BankServer.Refused("Unknown service " + identifier);
        }
        return service;
    }

    private static JsonObject subscriber(JsonObject service, String username) {
        JsonObject subscriber = username == null ? null : service.getAsJsonObject("subscribers").getAsJsonObject(username);
        if (subscriber == null) {
            throw new BankServer.Refused("No " + service.get("name").getAsString() + " subscriber with username " + username);
        }
        return subscriber;
    }

    private static JsonObject dishHomeSubscriber(BankServer s, String customerId) {
        JsonObject subscriber = customerId == null ? null
                : s.data().getAsJsonObject("dishhome").getAsJsonObject("subscribers").getAsJsonObject(customerId);
        if (subscriber == null) {
            throw new BankServer.Refused("No DishHome customer with ID " + customerId);
        }
        return subscriber;
    }

    private static String account(BankServer s, String accountNumber) {
        if (s.customerAccount(accountNumber) == null) {
            throw new BankServer.Refused("Account not found");
        }
        return accountNumber;
    }

    /** The payment must carry back the fields the lookup gave. */
    private static void sentBack(JsonObject body, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!body.has(e.getKey()) || !body.get(e.getKey()).getAsString().equals(e.getValue().getAsString())) {
                throw new BankServer.Refused("Subscriber details do not match, please look them up again");
            }
        }
    }

    private static double amount(String amount) {
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (RuntimeException e) {
            value = 0;
        }
        if (!(value > 0) || Double.isInfinite(value)) {
            throw new BankServer.Refused("Invalid amount");
        }
        return value;
    }
}
