// Stand-in for the vendor push backend (not reachable from here): a loopback HTTP server that
// answers the push library's form POSTs (paths as app/push/UrlBuilder and fcm/api/PushService
// give them, with or without ".ashx") from what it stores in memory: registrations, their
// notification settings, push statuses, user info, zones, offline availability. Its version
// control answers deny / force / optional / allow from standin/push.json ("versionControl"),
// the system property push.versionControl, or setVersionControl(...).
// Replies: {"Response":1|0,"Message":...,"Data":...}. Run alone: main() serves 127.0.0.1:18081.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PushServer {
    public static final int DEFAULT_PORT = 18081;
    private static final String[] VERSION_MODES = {"deny", "force", "optional", "allow"};

    private final HttpServer server;
    private final JsonObject config;
    private String versionControl;
    private final Map<String, Map<String, String>> registrations = new LinkedHashMap<>();
    private final Map<String, JsonArray> settings = new HashMap<>();
    private final List<Map<String, String>> statuses = new ArrayList<>();
    private final Map<String, String> userInfo = new HashMap<>();
    private final Map<String, Map<String, String>> offline = new HashMap<>();
    private final Map<String, String> zones = new HashMap<>();

    private PushServer(int port) throws IOException {
        config = JsonParser.parseReader(new InputStreamReader(
                PushServer.class.getResourceAsStream("/standin/push.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        setVersionControl(System.getProperty("push.versionControl", config.get("versionControl").getAsString()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static PushServer start(int port) throws IOException {
        PushServer s = new PushServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("push stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : DEFAULT_PORT) + "/");
    }

    // ---- for tests: what is stored, and the version-control answer

    /** "deny", "force", "optional" or "allow". */
    public synchronized void setVersionControl(String mode) {
        if (statusIdOf(mode) == 0) throw new IllegalArgumentException("version control: " + mode);
        versionControl = mode;
    }

    /** Each registration's form fields, plus its RegistrationGuid. */
    public synchronized List<Map<String, String>> registrations() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : registrations.values()) list.add(new LinkedHashMap<>(r));
        return list;
    }

    /** Reported statuses: PushId, StatusId (3 received, 4 clicked), IsBroadcast, ... */
    public synchronized List<Map<String, String>> statuses() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : statuses) list.add(new LinkedHashMap<>(s));
        return list;
    }

    /** Stored value of a setting group or option of a registration, or null. */
    public synchronized Integer settingValue(String registrationGuid, String id) {
        JsonObject item = findSetting(settings.get(registrationGuid), id);
        return item == null ? null : item.get("Value").getAsInt();
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceFirst("^/+", "").replaceFirst("\\.ashx$", "");
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (ex.getRequestURI().getRawQuery() != null) form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, form);
        }
        byte[] body = (reply == null ? "{\"Response\":0,\"Message\":\"Not found\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private JsonObject answer(String path, Map<String, String> form) {
        if (!config.get("appGuid").getAsString().equals(form.get("AppGuid")))
            return fail("Unknown application");
        switch (path) {
            case "subscriber/registerdevice":
                return register(form);
            case "subscriber/unregisterdevice": {
                String guid = form.get("registrationguid");
                if (registrations.remove(guid) == null) return fail("Registration not found");
                settings.remove(guid);
                return ok("Unregistered", null);
            }
            case "subscriber/getdevicesettings": {
                JsonArray list = settings.get(form.get("registrationguid"));
                return list == null ? fail("Registration not found") : ok("", list.deepCopy());
            }
            case "subscriber/setpushsettings": {
                String guid = guidOfDevice(form.get("deviceudid"));
                JsonObject item = findSetting(settings.get(guid), form.get("registrationsettinglistID"));
                if (item == null) return fail("Setting not found");
                item.addProperty("Value", Integer.parseInt(form.get("settingvalue")));
                return ok("Settings saved", null);
            }
            case "subscriber/setpushstatus": {
                Map<String, String> s = new LinkedHashMap<>();
                s.put("PushId", form.get("pushid"));
                s.put("StatusId", form.get("pushstatusId"));
                s.put("IsBroadcast", form.get("IsBroadcast"));
                statuses.add(s);
                return ok("Status saved", null);
            }
            case "subscriber/setpushstatuses":
                for (JsonElement e : JsonParser.parseString(form.get("PushStatuses")).getAsJsonArray()) {
                    Map<String, String> s = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                        s.put(f.getKey(), f.getValue().isJsonNull() ? null : f.getValue().getAsString());
                    statuses.add(s);
                }
                return ok("Statuses saved", new JsonArray());
            case "application/getappversioncontrol":
            case "application/setappversioncontrol": {
                JsonObject data = new JsonObject();
                data.addProperty("StatusId", statusIdOf(versionControl));
                data.addProperty("ReturnMessage", config.getAsJsonObject("versionMessages").get(versionControl).getAsString());
                return ok("", data);
            }
            case "application/geozones":
                return ok("", config.get("zones").deepCopy());
            case "subscriber/geozone":
                zones.put(form.get("RegistrationGuid"), form.get("Identity"));
                return ok("Zone saved", new Gson().toJsonTree(true));
            case "application/getlanguages":
                return ok("", config.get("languages").deepCopy());
            case "application/getplatforms":
                return ok("", config.get("platforms").deepCopy());
            case "subscriber/setuserinfo":
                userInfo.put(form.get("UserGuid"), form.get("UserInfo"));
                return ok("User info saved", null);
            case "subscriber/offlineavailability/enabledisable":
                offline.computeIfAbsent(form.get("RegistrationGuid"), k -> new HashMap<>()).put("Enable", form.get("Enable"));
                return ok("Saved", new Gson().toJsonTree(true));
            case "subscriber/offlineavailability": {
                Map<String, String> o = offline.computeIfAbsent(form.get("RegistrationGuid"), k -> new HashMap<>());
                o.put("SilentFrom", form.get("SilentFrom"));
                o.put("SilentTo", form.get("SilentTo"));
                JsonObject data = new JsonObject();
                data.addProperty("HasTimeSet", true);
                return ok("Saved", data);
            }
            case "subscriber/offlineavailability/get": {
                Map<String, String> o = offline.getOrDefault(form.get("RegistrationGuid"), new HashMap<>());
                JsonObject data = new JsonObject();
                data.addProperty("HasTimeSet", o.get("SilentFrom") != null);
                data.addProperty("SilentFrom", o.get("SilentFrom"));
                data.addProperty("SilentTo", o.get("SilentTo"));
                return ok("", data);
            }
            default:
                return null;
        }
    }

    private JsonObject register(Map<String, String> form) {
        String guid = guidOfDevice(form.get("deviceudid"));
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            settings.put(guid, config.getAsJsonArray("settings").deepCopy());
        }
        Map<String, String> r = new LinkedHashMap<>(form);
        r.put("RegistrationGuid", guid);
        registrations.put(guid, r);
        JsonObject data = new JsonObject();
        data.addProperty("RegistrationGuid", guid);
        data.addProperty("IsForceRefreshToken", "0");
        JsonArray values = new JsonArray();
        for (JsonElement g : settings.get(guid)) {
            values.add(idValue(g.getAsJsonObject()));
            for (JsonElement o : g.getAsJsonObject().getAsJsonArray("Options")) values.add(idValue(o.getAsJsonObject()));
        }
        data.add("RegistrationSettingsList", values);
        return ok("Registered", data);
    }

    private String guidOfDevice(String deviceUdid) {
        for (Map<String, String> r : registrations.values())
            if (r.get("deviceudid") != null && r.get("deviceudid").equals(deviceUdid)) return r.get("RegistrationGuid");
        return null;
    }

    private static JsonObject findSetting(JsonArray groups, String id) {
        if (groups == null || id == null) return null;
        for (JsonElement g : groups) {
            if (id.equals(g.getAsJsonObject().get("Id").getAsString())) return g.getAsJsonObject();
            for (JsonElement o : g.getAsJsonObject().getAsJsonArray("Options"))
                if (id.equals(o.getAsJsonObject().get("Id").getAsString())) return o.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject idValue(JsonObject item) {
        JsonObject v = new JsonObject();
        v.add("Id", item.get("Id"));
        v.add("Value", item.get("Value"));
        return v;
    }

    private static int statusIdOf(String mode) {
        for (int i = 0; i < VERSION_MODES.length; i++) if (VERSION_MODES[i].equals(mode)) return i + 1;
        return 0;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("Response", 1);
        r.addProperty("Message", message);
        if (data != null) r.add("Data", data);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Response", 0);
        r.addProperty("Message", message);
        return r;
    }
}
