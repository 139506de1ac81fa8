// Stand-in of the monitoring server, for the tests and the start command only (never part of the
// app). The real server commands other machines and is not rebuilt: this one listens on loopback
// and answers the app's SOAP operations, its REST endpoints under /webapi/ and the sign-in steps
// from a data file that whoever runs it writes. It records every request it receives as a
// command, and applies to its data the changes that the data file says a command implies, so that
// a later read shows them. It makes up no data of its own.
//
// Data file (JSON):
// {
//   "accounts": [ {"username": "..", "password": "..", "displayName": "..", "token": ".."} ],
//   "soap": { "Operation": [ {"when": {"Param": "value"}, "result": <result>, "fault": "text",
//                             "effects": [ <effect> ] } ] },
//   "rest": { "GET /webapi/path": [ same entries; "when" matches query and JSON body fields ] }
// }
// An operation may also hold a single entry instead of a list; the first entry whose "when"
// matches the request answers it. A SOAP result is written as XML: an object's keys are child
// elements in order, a list repeats its key's element, null is xsi:nil. A REST result is sent
// as JSON. "$Name" in effects stands for the request's parameter Name. Effects:
//   {"in": "Operation", "where": {"Field": "$Param"}, "set": {"Field": "$Param"}}  sets fields,
//   {"in": "Operation", "where": {...}, "remove": true}  removes the matching objects from lists,
//   {"in": "Operation", "into": "Key", "add": {...}}  appends an object to each list under Key.
// "in" names a SOAP operation, or a REST key such as "GET /webapi/path". A SOAP entry's "delay"
// holds its answer back that many milliseconds.
// Sign-in: CreateInternalRequest hands out a request id and the address of this server's web
// sign-in page; the page checks a user of "accounts" and then redirects to a URL with
// "?message="; GetInternalRequestStatus answers "Completed" with the account's token data once
// the page has signed the request in, "Pending" before.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonitoringStandIn {

    /** A request that the stand-in received: the operation (or "METHOD /path") and its parameters. */
    public static final class Command {
        public final String operation;
        public final Map<String, String> params;

        Command(String operation, Map<String, String> params) {
            this.operation = operation;
            this.params = params;
        }

        @Override
        public String toString() {
            return operation + " " + params;
        }
    }

    private static final Pattern ELEMENT = Pattern.compile(
            "<(?:([\\w.-]+):)?([\\w.-]+)([^>]*?)(/?)>|</(?:[\\w.-]+:)?([\\w.-]+)\\s*>|([^<]+)");

    private final JsonObject data;
    private final HttpServer server;
    private final List<Command> commands = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> signedIn = Collections.synchronizedMap(new LinkedHashMap<>());

    public MonitoringStandIn(Path dataFile) throws IOException {
        this(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
    }

    public MonitoringStandIn(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public MonitoringStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of this server, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The commands received so far, oldest first. */
    public List<Command> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/login/")) {
                signInPage(exchange, path.substring("/login/".length()), body);
            } else if (path.startsWith("/webapi/")) {
                rest(exchange, path, body);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                soap(exchange, body);
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    // ---- SOAP ----

    private void soap(HttpExchange exchange, String body) throws IOException {
        Element envelope = parseXml(body);
        Element bodyElement = envelope.child("Body");
        Element operation = bodyElement == null || bodyElement.children.isEmpty() ? null : bodyElement.children.get(0);
        if (operation == null) {
            sendFault(exchange, "No operation in the request");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (Element child : operation.children) {
            params.put(child.name, child.children.isEmpty() ? child.text : child.toJson().toString());
        }
        String name = operation.name;
        commands.add(new Command(name, params));
        JsonElement result;
        if ("CreateInternalRequest".equals(name) && entry(name, params) == null) {
            String id = UUID.randomUUID().toString();
            signedIn.put(id, null);
            JsonObject session = new JsonObject();
            session.addProperty("LoginUrl", url() + "/login/" + id);
            session.addProperty("UniqueId", id);
            session.addProperty("IsError", false);
            result = session;
        } else if ("GetInternalRequestStatus".equals(name) && entry(name, params) == null) {
            JsonObject account = signedIn.get(firstValue(params));
            JsonObject status = new JsonObject();
            status.addProperty("IsError", "false");
            status.addProperty("Status", account == null ? "Pending" : "Completed");
            if (account != null) {
                JsonObject token = new JsonObject();
                token.addProperty("DisplayUserName", string(account, "displayName"));
                token.addProperty("AuthUserName", string(account, "username"));
                token.addProperty("Password", string(account, "token"));
                status.add("AuthTokenData", token);
            }
            result = status;
        } else {
            JsonObject entry = entry(name, params);
            if (entry == null) {
                sendFault(exchange, "The stand-in's data file has no answer for " + name);
                return;
            }
            if (entry.has("fault")) {
                sendFault(exchange, entry.get("fault").getAsString());
                return;
            }
            if (entry.has("delay")) {
                try {
                    Thread.sleep(entry.get("delay").getAsLong());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            applyEffects(entry, params);
            result = entry.has("result") ? entry.get("result") : JsonNull.INSTANCE;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soap:Body>")
                .append('<').append(name).append("Response xmlns=\"").append(escape(operation.namespace)).append("\">");
        writeXml(xml, name + "Result", result);
        xml.append("</").append(name).append("Response></soap:Body></soap:Envelope>");
        send(exchange, 200, "text/xml; charset=utf-8", xml.toString());
    }

    private void sendFault(HttpExchange exchange, String text) throws IOException {
        send(exchange, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
    }

    private static void writeXml(StringBuilder xml, String name, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            xml.append('<').append(name).append(" xsi:nil=\"true\"/>");
        } else if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                writeXml(xml, name, item);
            }
        } else if (value.isJsonObject()) {
            xml.append('<').append(name).append('>');
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                writeXml(xml, child.getKey(), child.getValue());
            }
            xml.append("</").append(name).append('>');
        } else {
            xml.append('<').append(name).append('>').append(escape(value.getAsString()))
                    .append("</").append(name).append('>');
        }
    }

    // ---- REST ----

    private void rest(HttpExchange exchange, String path, String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("json") && !body.isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                    params.put(field.getKey(), plain(field.getValue()));
                }
            }
        } else if (contentType.contains("form")) {
            readForm(body, params);
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            params.put("Authorization", authorization);
        }
        String key = exchange.getRequestMethod() + " " + path;
        commands.add(new Command(key, params));
        JsonObject entry = entry(key, params);
        if (entry == null) {
            send(exchange, 404, "application/json", "{\"isError\":true,\"errorMessage\":\"No answer for " + key + "\"}");
            return;
        }
        applyEffects(entry, params);
        int status = entry.has("status") ? entry.get("status").getAsInt() : 200;
        send(exchange, status, "application/json", new Gson().toJson(entry.get("result")));
    }

    // ---- web sign-in page ----

    private void signInPage(HttpExchange exchange, String id, String body) throws IOException {
        if (!signedIn.containsKey(id)) {
            send(exchange, 404, "text/html", "<html><body>Unknown sign-in request</body></html>");
            return;
        }
        String error = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = new LinkedHashMap<>();
            readForm(body, form);
            commands.add(new Command("POST /login", Map.of("username", String.valueOf(form.get("username")))));
            for (JsonElement element : list(data.get("accounts"))) {
                JsonObject account = element.getAsJsonObject();
                if (string(account, "username").equals(form.get("username"))
                        && string(account, "password").equals(form.get("password"))) {
                    signedIn.put(id, account);
                    exchange.getResponseHeaders().add("Location", url() + "/login/" + id + "?message=signed-in");
                    send(exchange, 302, "text/html", "");
                    return;
                }
            }
            error = "<p>Wrong user name or password</p>";
        }
        String state = signedIn.get(id) != null ? "<p>Signed in</p>" : "";
        send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body><h1>Sign in</h1>" + state + error + "<form method=\"post\" action=\"/login/" + id + "\">"
                + "<input name=\"username\" placeholder=\"User name\"><input name=\"password\" type=\"password\""
                + " placeholder=\"Password\"><button type=\"submit\">Sign in</button></form></body></html>");
    }

    // ---- the data file ----

    /** The first entry of the operation whose "when" the request's parameters match. */
    private JsonObject entry(String operation, Map<String, String> params) {
        JsonObject section = data.getAsJsonObject(operation.contains(" ") ? "rest" : "soap");
        if (section == null || !section.has(operation)) {
            return null;
        }
        for (JsonElement element : list(section.get(operation))) {
            JsonObject entry = element.getAsJsonObject();
            if (matches(entry.getAsJsonObject("when"), params)) {
                return entry;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject when, Map<String, String> params) {
        if (when == null) {
            return true;
        }
        for (Map.Entry<String, JsonElement> condition : when.entrySet()) {
            if (!plain(condition.getValue()).equals(params.get(condition.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private synchronized void applyEffects(JsonObject entry, Map<String, String> params) {
        for (JsonElement element : list(entry.get("effects"))) {
            JsonObject effect = element.getAsJsonObject();
            String target = effect.get("in").getAsString();
            JsonObject section = data.getAsJsonObject(target.contains(" ") ? "rest" : "soap");
            if (section == null || !section.has(target)) {
                continue;
            }
            for (JsonElement answer : list(section.get(target))) {
                JsonObject targetEntry = answer.getAsJsonObject();
                JsonElement result = targetEntry.get("result");
                if (effect.has("add")) {
                    addInto(result, effect.get("into").getAsString(), substitute(effect.get("add"), params));
                } else {
                    JsonObject where = substitute(effect.get("where"), params).getAsJsonObject();
                    JsonElement changed = change(result, where, effect.has("remove")
                            ? null : substitute(effect.get("set"), params).getAsJsonObject());
                    targetEntry.add("result", changed);
                }
            }
        }
    }

    /** Sets fields on (or, with set == null, drops) every object in the tree that matches where. */
    private static JsonElement change(JsonElement tree, JsonObject where, JsonObject set) {
        if (tree == null) {
            return null;
        }
        if (tree.isJsonArray()) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : tree.getAsJsonArray()) {
                if (set == null && item.isJsonObject() && matchesObject(item.getAsJsonObject(), where)) {
                    continue;
                }
                kept.add(change(item, where, set));
            }
            return kept;
        }
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            if (set != null && matchesObject(object, where)) {
                for (Map.Entry<String, JsonElement> field : set.entrySet()) {
                    object.add(field.getKey(), field.getValue());
                }
            }
            for (Map.Entry<String, JsonElement> field : new ArrayList<>(object.entrySet())) {
                object.add(field.getKey(), change(field.getValue(), where, set));
            }
        }
        return tree;
    }

    private static boolean matchesObject(JsonObject object, JsonObject where) {
        for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
            if (!object.has(condition.getKey()) || !plain(object.get(condition.getKey())).equals(plain(condition.getValue()))) {
                return false;
            }
        }
        return true;
    }

    private static void addInto(JsonElement tree, String key, JsonElement item) {
        if (tree == null || !(tree.isJsonObject() || tree.isJsonArray())) {
            return;
        }
        if (tree.isJsonArray()) {
            for (JsonElement child : tree.getAsJsonArray()) {
                addInto(child, key, item);
            }
            return;
        }
        JsonObject object = tree.getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            if (field.getKey().equals(key) && field.getValue().isJsonArray()) {
                field.getValue().getAsJsonArray().add(item.deepCopy());
            } else {
                addInto(field.getValue(), key, item);
            }
        }
    }

    private static JsonElement substitute(JsonElement template, Map<String, String> params) {
        if (template == null) {
            return new JsonObject();
        }
        if (template.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : template.getAsJsonObject().entrySet()) {
                copy.add(field.getKey(), substitute(field.getValue(), params));
            }
            return copy;
        }
        if (template.isJsonPrimitive() && template.getAsString().startsWith("$")) {
            String value = params.get(template.getAsString().substring(1));
            return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
        }
        return template;
    }

    private static List<JsonElement> list(JsonElement element) {
        List<JsonElement> items = new ArrayList<>();
        if (element == null || element.isJsonNull()) {
            return items;
        }
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(items::add);
        } else {
            items.add(element);
        }
        return items;
    }

    private static String plain(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? plain(object.get(key)) : "";
    }

    private static String firstValue(Map<String, String> params) {
        return params.isEmpty() ? "" : params.values().iterator().next();
    }

    private static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- a small XML reader for the requests ----

    private static final class Element {
        final String name;
        final String namespace;
        final List<Element> children = new ArrayList<>();
        String text = "";
        boolean nil;

        Element(String name, String namespace) {
            this.name = name;
            this.namespace = namespace;
        }

        Element child(String childName) {
            for (Element child : children) {
                if (child.name.equals(childName)) {
                    return child;
                }
            }
            return null;
        }

        JsonElement toJson() {
            if (nil) {
                return JsonNull.INSTANCE;
            }
            if (children.isEmpty()) {
                return new JsonPrimitive(text);
            }
            JsonObject object = new JsonObject();
            for (Element child : children) {
                object.add(child.name, child.toJson());
            }
            return object;
        }
    }

    private static Element parseXml(String xml) {
        List<Element> stack = new ArrayList<>();
        List<Map<String, String>> namespaces = new ArrayList<>();
        Element root = null;
        Matcher m = ELEMENT.matcher(xml.replaceAll("<\\?.*?\\?>", ""));
        while (m.find()) {
            if (m.group(2) != null) {
                Map<String, String> scope = new LinkedHashMap<>(namespaces.isEmpty() ? Map.of() : namespaces.get(namespaces.size() - 1));
                Matcher attr = Pattern.compile("([\\w:.-]+)\\s*=\\s*\"([^\"]*)\"").matcher(m.group(3));
                boolean nil = false;
                while (attr.find()) {
                    if (attr.group(1).equals("xmlns")) {
                        scope.put("", attr.group(2));
                    } else if (attr.group(1).startsWith("xmlns:")) {
                        scope.put(attr.group(1).substring(6), attr.group(2));
                    } else if (attr.group(1).endsWith(":nil") && attr.group(2).equals("true")) {
                        nil = true;
                    }
                }
                String prefix = m.group(1) == null ? "" : m.group(1);
                Element element = new Element(m.group(2), scope.getOrDefault(prefix, ""));
                element.nil = nil;
                if (stack.isEmpty()) {
                    root = element;
                } else {
                    stack.get(stack.size() - 1).children.add(element);
                }
                if (m.group(4).isEmpty()) {
                    stack.add(element);
                    namespaces.add(scope);
                }
            } else if (m.group(5) != null) {
                stack.remove(stack.size() - 1);
                namespaces.remove(namespaces.size() - 1);
            } else if (!stack.isEmpty()) {
                Element current = stack.get(stack.size() - 1);
                current.text += m.group(6).trim().isEmpty() ? "" : unescape(m.group(6));
            }
        }
        if (root == null) {
            throw new IllegalArgumentException("No XML in the request");
        }
        return root;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
