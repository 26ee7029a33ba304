package com.nornerix.microbanking.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the bank's server, which is not part of this code: an HTTP server on 127.0.0.1
 * (a free port) answering the app's endpoints from the ledger stubs/bank-data.json. It checks the
 * token on every /api request, keeps balances, records each transaction with a fresh id and serves
 * plain service icons. Each service's endpoints live in a class of their own, registered below.
 */
public final class BankServer {

    private static final String EXPIRED =
            "{\"error\":\"invalid_token\",\"error_description\":\"Access token expired\"}";
    private static final Gson GSON = new Gson();
    private static BankServer instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private JsonObject data;
    private int lastId;
    private volatile boolean offline;

    /** Starts the one server of this JVM (once) and points the app at it. */
    public static synchronized BankServer start() {
        if (instance == null) {
            try {
                instance = new BankServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            register(instance);
        }
        System.setProperty("microbanking.baseUrl",
                "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/");
        return instance;
    }

    /** Registers each service's endpoints. */
    private static void register(BankServer s) {
        CablecarEndpoints.register(s);
        ChargeEndpoints.register(s);
        FundTransferEndpoints.register(s);
        StatementEndpoints.register(s);
        InternetEndpoints.register(s);
        RemitEndpoints.register(s);
    }

    private BankServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A refusal the app shows: it becomes HTTP 400 {"message": ...}. */
    public static final class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public static final class Request {
        private final HttpExchange exchange;
        private final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        public String method() {
            return exchange.getRequestMethod();
        }

        public String path() {
            return exchange.getRequestURI().getPath();
        }

        /** The decoded value of a query parameter, or null. */
        public String query(String name) {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw == null) return null;
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
            return null;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String body() {
            return body;
        }

        /** The body as a JSON object, or null if it is not one. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Reply(200, "application/json", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Reply(status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            Request request = new Request(ex);
            if (offline) return;
            String path = request.path();
            Reply reply;
            synchronized (this) {
                requestCounts.merge(path, 1, Integer::sum);
                Handler handler = routes.get(request.method() + " " + path);
                if (path.startsWith("/mbank/serviceIcon/")) {
                    reply = Reply.bytes("image/png", icon(path.hashCode()));
                } else if (path.startsWith("/api") && !("Bearer " + token()).equals(request.header("Authorization"))) {
                    reply = new Reply(401, "application/json", EXPIRED.getBytes(StandardCharsets.UTF_8));
                } else if (handler == null) {
                    reply = Reply.error(404, "No such service: " + path);
                } else {
                    try {
                        reply = handler.handle(request);
                    } catch (Refused e) {
                        reply = Reply.error(400, e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Reply.error(500, String.valueOf(e));
                    }
                }
            }
            System.out.println("[bank] " + request.method() + " "
                    + ex.getRequestURI().toString().replaceAll("mPin=[^&]*", "mPin=****") + " -> " + reply.status);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    /** A 24x24 PNG of one colour, picked from the file name. */
    private static byte[] icon(int seed) throws IOException {
        int n = 24, rgb = (seed & 0x7f7f7f) + 0x404040;
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(zipped)) {
            for (int i = 0; i < n * (3 * n + 1); i++) {
                int x = i % (3 * n + 1);
                d.write(x == 0 ? 0 : rgb >> (8 * (2 - (x - 1) % 3)));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ledger

    public synchronized JsonObject data() {
        return data;
    }

    /** Reloads the ledger and forgets recorded transactions and request counts. */
    public synchronized void reset() {
        try (InputStreamReader in = new InputStreamReader(
                BankServer.class.getResourceAsStream("/bank-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!data.has("transactions")) data.add("transactions", new JsonArray());
        requestCounts.clear();
        lastId = 1000;
        offline = false;
    }

    /** While offline, each request's connection is closed with no reply, as when the network fails. */
    public void offline(boolean offline) {
        this.offline = offline;
    }

    public synchronized String token() {
        return data.getAsJsonObject("customer").get("token").getAsString();
    }

    public synchronized String mpin() {
        return data.getAsJsonObject("customer").get("mpin").getAsString();
    }

    public synchronized boolean checkMpin(String mpin) {
        return mpin().equals(mpin);
    }

    public synchronized JsonObject customerAccount(String accountNumber) {
        return find("accounts", accountNumber);
    }

    public synchronized JsonObject anyAccount(String accountNumber) {
        JsonObject a = find("accounts", accountNumber);
        return a != null ? a : find("otherAccounts", accountNumber);
    }

    private JsonObject find(String key, String accountNumber) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("accountNumber").getAsString().equals(accountNumber)) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized double balance(String accountNumber) {
        JsonObject a = anyAccount(accountNumber);
        if (a == null) throw new Refused("Account " + accountNumber + " not found");
        return a.get("balance").getAsDouble();
    }

    /** Moves money (null stands for an outside party) and records each side under one fresh id. */
    public synchronized String transfer(String debitAccount, String creditAccount, double amount,
                                        String service, String remarks) {
        if (amount <= 0) throw new Refused("Invalid amount");
        if (debitAccount != null && balance(debitAccount) < amount) throw new Refused("Insufficient balance");
        if (creditAccount != null) balance(creditAccount);
        String id = "TXN" + (++lastId);
        if (debitAccount != null) post(id, debitAccount, amount, 0, service, remarks);
        if (creditAccount != null) post(id, creditAccount, 0, amount, service, remarks);
        return id;
    }

    private void post(String id, String account, double debit, double credit, String service, String remarks) {
        JsonObject a = anyAccount(account);
        double balance = a.get("balance").getAsDouble() - debit + credit;
        a.addProperty("balance", balance);
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("accountNumber", account);
        t.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        t.addProperty("debit", debit);
        t.addProperty("credit", credit);
        t.addProperty("balance", balance);
        t.addProperty("remarks", remarks);
        t.addProperty("service", service);
        data.getAsJsonArray("transactions").add(t);
    }

    public synchronized List<JsonObject> transactions(String accountNumber) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("transactions")) {
            if (e.getAsJsonObject().get("accountNumber").getAsString().equals(accountNumber)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    public synchronized int requests(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    /** Requests being answered right now (Ui.settle waits for none). */
    int inFlight() {
        return inFlight.get();
    }
}
