// Stand-in for the app's cloud server (in memory, for tests and LaunchApp).
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's cloud server (in memory, for tests and LaunchApp).
 *
 * <p>An HTTP server on 127.0.0.1 (or {@code stubs.host}), port from the system property {@code cloud.port} (default 80; 0
 * picks a free port). Every POST carries {@code {"action":A,"source":..,"data":{..}}} on any path and
 * is told apart by its action; the answer is {@code {"status":1,"msg":..,"data":..}}, and any other
 * status is an error with a message. Paths containing {@code IOTServer} or
 * {@code queryDeviceOffProduct} get the older IOT device list instead. GET serves the stored
 * update download and uploaded files. The user is found from the {@code token} header (the
 * {@code keyCode} issued at login); with no or an unknown token, the last user who logged in is
 * used. Hub devices become known through {@link #registerHubDevice(String)} (or the system
 * property {@code hub.devices}, a comma list), and keys sent to them go to {@link HubDevice}, which
 * this class starts and stops with itself. checkIrCode sends the code of a key of a model from the app's
 * remote-code library file (system property {@code remote.library}, default src/main/assets/remote_vcode.txt).
 */
public final class CloudServer {

    private static final String DEFAULT_DOWN = "http://app.example/download/app.apk";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();

    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, User> TOKENS = new HashMap<>();
    private static final Map<String, String> REG_CODES = new HashMap<>();
    private static final Map<String, String> RESET_CODES = new HashMap<>();
    private static final Map<String, String> LAST_CODES = new HashMap<>();
    private static final Set<String> RESET_CHECKED = new HashSet<>();
    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static User current;
    private static long nextId = 1;
    private static double version = 1;
    private static String down = DEFAULT_DOWN;
    private static byte[] download = defaultDownload();
    private static HttpServer server;
    private static final String LIBRARY_FILE = System.getProperty("remote.library", "src/main/assets/remote_vcode.txt");
    private static Map<String, String[]> library;

    // ---- static API -------------------------------------------------------------------------

    /** Starts the server and the hub stand-in once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("cloud.port", 80);
        HttpServer http;
        // A test runner may load this class again (a new Robolectric sandbox): stop the server
        // the earlier copy left running, found through the JVM-wide system properties.
        Object earlier = System.getProperties().get(CloudServer.class.getName());
        if (earlier instanceof HttpServer) {
            ((HttpServer) earlier).stop(0);
        }
        try {
            http = HttpServer.create(new InetSocketAddress(System.getProperty("stubs.host", "127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cloud stand-in cannot listen on 127.0.0.1:" + port, e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "cloud-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", CloudServer::handle);
        http.start();
        System.getProperties().put(CloudServer.class.getName(), http);
        HubDevice.start();
        registerPropertyDevices();
        server = http;
    }

    /** Clears all data (users, codes, rooms, devices, remotes, scenes, files, version, hub records). */
    public static synchronized void reset() {
        for (Map<?, ?> data : Arrays.asList(USERS, TOKENS, REG_CODES, RESET_CODES, LAST_CODES, DEVICES, FILES)) {
            data.clear();
        }
        RESET_CHECKED.clear();
        current = null;
        nextId = 1;
        version = 1;
        down = DEFAULT_DOWN;
        download = defaultDownload();
        HubDevice.reset();
        registerPropertyDevices();
    }

    /** The port listened on, or -1 before the start. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The verification code last issued for a phone (registration or password reset), or null. */
    public static synchronized String lastCode(String phone) {
        return LAST_CODES.get(phone);
    }

    /** Keys and codes handed to the hub stand-in. */
    public static List<String> sentKeys() {
        return HubDevice.sentKeys();
    }

    /** Marks a hub device as provisioned and online; a new one is unbound (no owner, no room). */
    public static synchronized void registerHubDevice(String deviceId) {
        DEVICES.computeIfAbsent(deviceId, Device::new).online = true;
    }

    /** Sets whether a known hub device is online. */
    public static synchronized void setHubDeviceOnline(String deviceId, boolean online) {
        Device device = DEVICES.get(deviceId);
        if (device != null) {
            device.online = online;
        }
    }

    /** Sets the version record that GetVersion answers (down = the URL of the download). */
    public static synchronized void setVersion(double newVersion, String newDown) {
        version = newVersion;
        down = newDown;
    }

    /** Sets the bytes served for the download URL. */
    public static synchronized void setDownload(byte[] bytes) {
        download = bytes.clone();
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String reply;
            synchronized (CloudServer.class) {
                if (path.contains("IOTServer") || path.contains("queryDeviceOffProduct")) {
                    reply = GSON.toJson(iotDevices(body));
                } else {
                    reply = GSON.toJson(dispatch(body, exchange.getRequestHeaders().getFirst("token")));
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            String reply = GSON.toJson(reply(0, "server error: " + e, null));
            send(exchange, 500, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        synchronized (CloudServer.class) {
            bytes = FILES.get(path);
            if (bytes == null && (path.equals(pathOf(down)) || path.endsWith(".apk"))) {
                bytes = download;
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.endsWith(".jpeg") || path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            send(exchange, 200, type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> dispatch(String body, String token) {
        JsonObject request;
        try {
            JsonElement parsed = new JsonParser().parse(body);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return reply(0, "请求格式错误", null);
        }
        String action = str(request, "action");
        JsonElement data = request.get("data");
        JsonObject d = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        try {
            return reply(1, "成功", act(action == null ? "" : action, d, token));
        } catch (Fail f) {
            return reply(f.status, f.getMessage(), f.data);
        }
    }

    private static Map<String, Object> reply(int status, String msg, Object data) {
        return map("status", status, "msg", msg, "data", data);
    }

    private static Object act(String action, JsonObject d, String token) {
        switch (action) {
            case "regCode": return issueCode(REG_CODES, str(d, "tel", "userName", "phone"), false);
            case "rePswCode": return issueCode(RESET_CODES, str(d, "tel", "userName", "phone"), true);
            case "reg": return register(d);
            case "login": return login(d);
            case "checkRePswCode": return checkResetCode(d);
            case "modifyPwd": return modifyPassword(d);
            case "getUser": return userInfo(user(token), null);
            case "modifyUser": return modifyUser(user(token), d);
            case "sendUpdatePswCode": return issueCode(RESET_CODES, user(token).phone, true);
            case "updatePsw": return updatePassword(user(token), d);
            case "GetVersion": return map("version", version, "down", down);
            case "UploadFile": return upload(d);
            case "LoadHomeData":
            case "PlacePage": return rooms(user(token));
            case "AddPlace": return addPlace(user(token), d);
            case "EditPlace": return editPlace(user(token), d);
            case "DelPlace": return deletePlaces(user(token), d);
            case "DevicePage": return devicePage(user(token), d);
            case "GetDeviceStatus": return deviceStatus(d);
            case "AddDevice": return addDevice(user(token), d);
            case "EditDevice": return editDevice(user(token), d);
            case "DelDevice": return deleteDevices(user(token), d);
            case "AddRemoteControl": return addRemote(user(token), d);
            case "GetRemoteControl": return remoteJson(remote(user(token), lng(d, 0, "id", "cid", "Id")));
            case "EditRemoteControl": return editRemote(user(token), d);
            case "DelRemoteControl": return deleteRemotes(user(token), d);
            case "sendOrder": return sendOrder(user(token), d);
            case "sendIrCode": return sendToHub(user(token), d, str(d, "code"));
            case "checkIrCode": return sendToHub(user(token), d, libraryCode(d));
            case "sendDivLearn": return learn(user(token), d, false);
            case "oneMatch": return learn(user(token), d, true);
            case "ScenePage": return scenePage(user(token));
            case "GetScene": return scene(user(token), lng(d, 0, "id", "SceneID"));
            case "AddBatScene": return addScene(user(token), d);
            case "UpdateBatScene": return updateScene(user(token), d);
            case "UpdateSceneTaskStatus": return sceneTaskStatus(user(token), d);
            case "CallSceneCmd": return callScene(user(token), d);
            case "DelScene": return deleteScenes(user(token), d);
            case "sendVoiceCtrl":
            case "voiceSession": return voice(user(token), orElse(str(d, "text"), ""));
            default: throw new Fail(0, "unknown action", null);
        }
    }

    // ---- users ------------------------------------------------------------------------------

    private static User user(String token) {
        User user = token == null || !TOKENS.containsKey(token) ? current : TOKENS.get(token);
        if (user == null) {
            throw new Fail(-2003, "登录已失效，请重新登录", map("tokenFail", 2));
        }
        return user;
    }

    private static Object issueCode(Map<String, String> codes, String phone, boolean mustExist) {
        require(!empty(phone), "请输入手机号");
        boolean exists = USERS.containsKey(phone);
        require(exists || !mustExist, "该手机号未注册");
        require(!exists || mustExist, "该手机号已注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        LAST_CODES.put(phone, code);
        RESET_CHECKED.remove(phone);
        System.out.println("[CloudServer] verification code for " + phone + ": " + code);
        return null;
    }

    private static Object register(JsonObject d) {
        String phone = str(d, "userName", "tel", "phone");
        String password = str(d, "passWord", "password", "pwd");
        String code = str(d, "code", "identityCode", "verifyCode");
        require(!empty(phone), "请输入手机号");
        require(!empty(password), "请输入密码");
        require(!USERS.containsKey(phone), "该手机号已注册");
        require(code != null && code.equals(REG_CODES.get(phone)), "验证码错误");
        REG_CODES.remove(phone);
        User user = new User(phone, password);
        user.nickName = orElse(str(d, "nickName", "nickname"), phone);
        user.img = orElse(str(d, "img", "avatar", "headImg"), "");
        user.rooms.add(new Room(0, "默认房间", "icon_currency"));
        USERS.put(phone, user);
        return userInfo(user, null);
    }

    private static Object login(JsonObject d) {
        User user = USERS.get(orElse(str(d, "userName", "tel", "phone"), ""));
        require(user != null, "用户不存在");
        require(user.password.equals(str(d, "passWord", "password", "pwd")), "密码错误");
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        TOKENS.put(token, user);
        current = user;
        return userInfo(user, token);
    }

    private static Object checkResetCode(JsonObject d) {
        String code = str(d, "code", "identityCode", "verifyCode");
        String phone = str(d, "tel", "userName", "phone");
        for (Map.Entry<String, String> entry : RESET_CODES.entrySet()) {
            if (entry.getValue().equals(code) && (phone == null || phone.equals(entry.getKey()))) {
                RESET_CHECKED.add(entry.getKey());
                return null;
            }
        }
        throw new Fail(0, "验证码错误", null);
    }

    private static Object modifyPassword(JsonObject d) {
        String phone = orElse(str(d, "userName", "tel", "phone"), "");
        String password = str(d, "passWord", "password", "pwd");
        User user = USERS.get(phone);
        require(user != null, "用户不存在");
        require(!empty(password), "请输入密码");
        require(RESET_CHECKED.remove(phone), "请先验证手机验证码");
        RESET_CODES.remove(phone);
        user.password = password;
        return null;
    }

    private static Object updatePassword(User user, JsonObject d) {
        String password = str(d, "passWord", "password", "pwd");
        require(!empty(password), "请输入密码");
        require(RESET_CODES.containsKey(user.phone)
                && RESET_CODES.get(user.phone).equals(str(d, "code", "identityCode", "verifyCode")), "验证码错误");
        RESET_CODES.remove(user.phone);
        user.password = password;
        return null;
    }

    private static Object modifyUser(User user, JsonObject d) {
        String phone = str(d, "userName", "tel", "phone");
        if (!empty(phone) && !phone.equals(user.phone)) {
            require(!USERS.containsKey(phone), "该手机号已注册");
            USERS.remove(user.phone);
            user.phone = phone;
            USERS.put(phone, user);
        }
        user.nickName = orElse(str(d, "nickName", "nickname"), user.nickName);
        user.img = orElse(str(d, "img", "avatar", "headImg"), user.img);
        return userInfo(user, null);
    }

    private static Map<String, Object> userInfo(User user, String token) {
        Map<String, Object> info = map("nickName", user.nickName, "img", user.img, "userName", user.phone);
        if (token != null) {
            info.put("keyCode", token);
        }
        return info;
    }

    private static Object upload(JsonObject d) {
        String file = str(d, "file");
        require(!empty(file), "文件为空");
        if (file.startsWith("data:") && file.contains(",")) {
            file = file.substring(file.indexOf(',') + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            throw new Fail(0, "文件格式错误", null);
        }
        String path = "/upload/" + (nextId++) + "." + orElse(str(d, "type"), "bin");
        FILES.put(path, bytes);
        int port = port();
        String url = "http://app.example" + (port == 80 || port < 0 ? "" : ":" + port) + path;
        return map("url", url, "img", url, "down", url);
    }

    // ---- rooms and hub devices --------------------------------------------------------------

    private static List<Object> rooms(User user) {
        List<Object> list = new ArrayList<>();
        for (Room room : user.rooms) {
            list.add(areaJson(user, room));
        }
        return list;
    }

    private static Map<String, Object> areaJson(User user, Room room) {
        List<Object> remotes = new ArrayList<>();
        for (Remote remote : user.remotes) {
            if (remote.placeId == room.id) {
                remotes.add(remoteJson(remote));
            }
        }
        int devices = 0;
        for (Device device : DEVICES.values()) {
            if (device.owner == user && device.placeId == room.id) {
                devices++;
            }
        }
        return map("id", room.id, "areaName", room.name, "img", room.img,
                "deviceCnt", devices + remotes.size(), "remoteControl", remotes);
    }

    private static Room room(User user, long id) {
        for (Room room : user.rooms) {
            if (room.id == id) {
                return room;
            }
        }
        throw new Fail(0, "房间不存在", null);
    }

    private static void checkRoomName(User user, String name, Room except) {
        for (Room room : user.rooms) {
            require(room == except || !room.name.equals(name), "房间名称已存在");
        }
    }

    private static Object addPlace(User user, JsonObject d) {
        String name = str(d, "Title", "title", "areaName");
        require(!empty(name), "请输入房间名称");
        checkRoomName(user, name, null);
        Room room = new Room(nextId++, name, orElse(str(d, "img"), ""));
        user.rooms.add(room);
        return areaJson(user, room);
    }

    private static Object editPlace(User user, JsonObject d) {
        long id = lng(d, -1, "id", "Id");
        require(id != 0, "默认房间不可以编辑");
        Room room = room(user, id);
        String name = str(d, "Title", "title", "areaName");
        if (!empty(name)) {
            checkRoomName(user, name, room);
            room.name = name;
        }
        room.img = orElse(str(d, "img"), room.img);
        return areaJson(user, room);
    }

    private static Object deletePlaces(User user, JsonObject d) {
        List<Room> doomed = new ArrayList<>();
        for (long id : ids(d, "ids", "Ids", "id")) {
            require(id != 0, "默认房间不可以删除");
            doomed.add(room(user, id));
        }
        for (Room room : doomed) {
            for (Device device : DEVICES.values()) {
                if (device.owner == user && device.placeId == room.id) {
                    device.placeId = 0;
                }
            }
            for (Remote remote : user.remotes) {
                if (remote.placeId == room.id) {
                    remote.placeId = 0;
                }
            }
            user.rooms.remove(room);
        }
        return map("total", doomed.size());
    }

    private static Object devicePage(User user, JsonObject d) {
        String place = orElse(str(d, "PlaceID", "placeId", "PlaceId"), "-1").trim();
        boolean all = place.isEmpty() || "-1".equals(place);
        long placeId = all ? -1 : number(place);
        List<Object> list = new ArrayList<>();
        for (Device device : DEVICES.values()) {
            if (device.owner == user && (all || device.placeId == placeId)) {
                list.add(deviceJson(device));
            }
        }
        JsonElement page = d.get("page");
        JsonObject p = page != null && page.isJsonObject() ? page.getAsJsonObject() : new JsonObject();
        return map("list", page(list, lng(p, 1, "page_no"), lng(p, 200, "max")), "total", list.size());
    }

    private static Map<String, Object> deviceJson(Device device) {
        String status = device.online ? "ONLINE" : "OFFLINE";
        String name = orElse(device.title, device.id);
        return map("DeviceID", device.id, "PlaceID", device.placeId, "Name", name, "Status", status,
                "deviceID", device.id, "placeID", device.placeId, "name", name, "status", status);
    }

    private static Object deviceStatus(JsonObject d) {
        String id = str(d, "DeviceID", "deviceId", "DeviceId");
        Device device = id == null ? null : DEVICES.get(id);
        String status = device != null && device.online ? "ONLINE" : "OFFLINE";
        String pid = device == null || device.owner == null ? "" : String.valueOf(device.placeId);
        return map("pid", pid, "deviceStatus", status, "DeviceStatus", status, "DeviceID", id);
    }

    private static Device knownDevice(String id) {
        Device device = id == null ? null : DEVICES.get(id);
        require(device != null, "设备不存在");
        return device;
    }

    private static Device ownDevice(User user, String id) {
        Device device = knownDevice(id);
        require(device.owner != null, "设备未绑定");
        require(device.owner == user, "设备已绑定");
        return device;
    }

    private static Object addDevice(User user, JsonObject d) {
        Device device = knownDevice(str(d, "DeviceID", "deviceId", "DeviceId"));
        require(device.owner == null, "设备已绑定");
        long placeId = room(user, lng(d, 0, "PlaceID", "placeId", "PlaceId")).id;
        device.owner = user;
        device.placeId = placeId;
        device.title = orElse(str(d, "Title", "title", "Name", "name"), device.id);
        return deviceJson(device);
    }

    private static Object editDevice(User user, JsonObject d) {
        Device device = ownDevice(user, str(d, "DeviceID", "deviceId", "DeviceId"));
        String place = str(d, "PlaceID", "placeId", "PlaceId");
        if (!empty(place)) {
            device.placeId = room(user, number(place)).id;
        }
        device.title = orElse(str(d, "Title", "title", "Name", "name"), device.title);
        return deviceJson(device);
    }

    private static Object deleteDevices(User user, JsonObject d) {
        List<Device> doomed = new ArrayList<>();
        for (String id : strings(d, "DeviceIDs", "DeviceID", "deviceIds", "ids")) {
            doomed.add(ownDevice(user, id));
        }
        for (Device device : doomed) {
            device.owner = null;
            device.placeId = 0;
            device.title = null;
            user.remotes.removeIf(remote -> remote.deviceId.equals(device.id));
        }
        return map("total", doomed.size());
    }

    private static Device onlineDevice(User user, String id) {
        require(!empty(id), "遥控未绑定设备");
        Device device = DEVICES.get(id);
        require(device != null && device.owner == user, "设备不存在");
        require(device.online, "设备不在线");
        return device;
    }

    // ---- remotes ----------------------------------------------------------------------------

    private static Remote remote(User user, long id) {
        for (Remote remote : user.remotes) {
            if (remote.id == id) {
                return remote;
            }
        }
        throw new Fail(0, "遥控不存在", null);
    }

    private static Map<String, Object> remoteJson(Remote remote) {
        List<Object> keys = new ArrayList<>();
        for (Map.Entry<String, String> key : remote.keys.entrySet()) {
            keys.add(map("key", key.getKey(), "code", key.getValue()));
        }
        Device device = DEVICES.get(remote.deviceId);
        String status = device == null ? "" : device.online ? "ONLINE" : "OFFLINE";
        return map("id", remote.id, "type", remote.type, "model", remote.model, "title", remote.title,
                "img", remote.img, "place_id", remote.placeId, "device_id", remote.deviceId,
                "deviceStatus", status, "key_list", keys);
    }

    /** The remote's fields sit in data itself (AddRemoteControl) or under Item (EditRemoteControl). */
    private static JsonObject itemOf(JsonObject d) {
        JsonElement item = first(d, "Item", "item");
        return item != null && item.isJsonObject() ? item.getAsJsonObject() : d;
    }

    private static void applyRemote(User user, Remote remote, JsonObject item) {
        remote.type = (int) lng(item, remote.type, "type");
        remote.model = (int) lng(item, remote.model, "model");
        remote.title = orElse(str(item, "title", "Title", "name"), remote.title);
        remote.img = orElse(str(item, "img"), remote.img);
        String place = str(item, "place_id", "placeId", "PlaceID");
        String deviceId = str(item, "device_id", "deviceId", "DeviceID");
        if (!empty(deviceId)) {
            Device device = DEVICES.get(deviceId);
            require(device != null && device.owner == user, "设备不存在");
            remote.deviceId = deviceId;
            remote.placeId = device.placeId;
        }
        if (!empty(place)) {
            remote.placeId = room(user, number(place)).id;
        }
        JsonElement keys = first(item, "key_list", "keyList", "keys");
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement key : keys.getAsJsonArray()) {
                if (key.isJsonObject() && str(key.getAsJsonObject(), "key") != null) {
                    JsonObject k = key.getAsJsonObject();
                    remote.keys.put(str(k, "key"), orElse(str(k, "code"), ""));
                }
            }
        }
    }

    private static Object addRemote(User user, JsonObject d) {
        Remote remote = new Remote(nextId++);
        applyRemote(user, remote, itemOf(d));
        if (empty(remote.title)) {
            remote.title = "遥控" + remote.id;
        }
        user.remotes.add(remote);
        return map("id", remote.id);
    }

    private static Object editRemote(User user, JsonObject d) {
        Remote remote = remote(user, lng(d, 0, "id", "cid", "Id"));
        applyRemote(user, remote, itemOf(d));
        return remoteJson(remote);
    }

    private static Object deleteRemotes(User user, JsonObject d) {
        List<Remote> doomed = new ArrayList<>();
        for (long id : ids(d, "Ids", "ids", "id")) {
            doomed.add(remote(user, id));
        }
        user.remotes.removeAll(doomed);
        return map("total", doomed.size());
    }

    private static Object sendOrder(User user, JsonObject d) {
        Remote remote = remote(user, lng(d, 0, "cid", "id"));
        String key = str(d, "key");
        require(!empty(key), "按键为空");
        HubDevice.send(onlineDevice(user, remote.deviceId).id, key);
        return null;
    }

    private static Object sendToHub(User user, JsonObject d, String code) {
        Device device = onlineDevice(user, str(d, "deviceId", "DeviceID", "device_id"));
        require(!empty(code), "红外码为空");
        HubDevice.send(device.id, code);
        return null;
    }

    /** Code of key row {@code key} of model {@code model} of remote type {@code type} in the app's remote-code library. */
    private static String libraryCode(JsonObject d) {
        if (library == null) {
            library = new HashMap<>();
            List<String> columns = null;
            try {
                for (String line : Files.readAllLines(Paths.get(LIBRARY_FILE), StandardCharsets.UTF_8)) {
                    String[] cells = line.split("\t");
                    if (!cells[0].equals("model")) {
                        continue;
                    }
                    if (columns == null) {
                        columns = new ArrayList<>();
                        for (String cell : cells) {
                            columns.add(cell.split(" ")[0]);
                        }
                    } else {
                        library.put(cells[columns.indexOf("device_id")] + "-" + cells[columns.indexOf("id")],
                                cells[columns.indexOf("m_codes")].split(","));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        String[] codes = library.get(str(d, "type") + "-" + str(d, "model"));
        require(codes != null, "码库中没有该型号");
        long key = lng(d, 0, "key");
        require(key >= 1 && key <= codes.length, "该型号没有此按键");
        return codes[(int) key - 1];
    }

    private static Object learn(User user, JsonObject d, boolean match) {
        onlineDevice(user, str(d, "deviceId", "DeviceID", "device_id"));
        String code = HubDevice.learn();
        return match ? map("status", 1, "message", "匹配成功", "code", code) : map("code", code);
    }

    // ---- scenes -----------------------------------------------------------------------------

    private static JsonObject scene(User user, long id) {
        for (JsonObject scene : user.scenes) {
            if (lng(scene, 0, "id") == id) {
                return scene;
            }
        }
        throw new Fail(0, "场景不存在", null);
    }

    private static JsonArray controls(JsonObject scene) {
        JsonElement items = scene.get("item");
        if (items == null || !items.isJsonArray()) {
            scene.add("item", new JsonArray());
        }
        return scene.getAsJsonArray("item");
    }

    private static Object scenePage(User user) {
        List<Object> list = new ArrayList<>();
        for (JsonObject scene : user.scenes) {
            JsonElement task = scene.get("scheduledTask");
            JsonObject t = task != null && task.isJsonObject() ? task.getAsJsonObject() : new JsonObject();
            JsonElement cmdType = scene.get("cmdType");
            if (cmdType == null || !cmdType.isJsonArray() || cmdType.getAsJsonArray().size() == 0) {
                Set<String> types = new LinkedHashSet<>();
                for (JsonElement control : controls(scene)) {
                    if (control.isJsonObject() && str(control.getAsJsonObject(), "type") != null) {
                        types.add(str(control.getAsJsonObject(), "type"));
                    }
                }
                cmdType = GSON.toJsonTree(types);
            }
            Object day = t.get("day");
            String time = str(t, "time");
            String title = str(scene, "title");
            list.add(map("id", lng(scene, 0, "id"), "img", str(scene, "icon"), "flag", lng(scene, 0, "flag"),
                    "SceneName", title, "TaskTime", time, "TaskDay", day, "CmdType", cmdType,
                    "sceneName", title, "taskTime", time, "taskDay", day, "cmdType", cmdType));
        }
        return map("list", list);
    }

    private static Object addScene(User user, JsonObject d) {
        JsonElement item = d.get("item");
        require(item != null && item.isJsonObject(), "场景数据为空");
        JsonObject scene = item.getAsJsonObject().deepCopy();
        require(!empty(str(scene, "title")), "请输入场景名称");
        long id = nextId++;
        scene.addProperty("id", id);
        JsonArray posted = controls(scene);
        scene.add("item", new JsonArray());
        mergeControls(controls(scene), posted);
        user.scenes.add(scene);
        return map("id", id);
    }

    private static Object updateScene(User user, JsonObject d) {
        JsonObject scene = scene(user, lng(d, 0, "id", "SceneID"));
        JsonElement item = d.get("item");
        require(item != null && item.isJsonObject(), "场景数据为空");
        for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("item") && !field.getValue().isJsonNull()) {
                scene.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        JsonElement posted = item.getAsJsonObject().get("item");
        if (posted != null && posted.isJsonArray()) {
            mergeControls(controls(scene), posted.getAsJsonArray());
        }
        return null;
    }

    /** id 0 (or none) adds a control, a known positive id replaces it, a negative id deletes -id. */
    private static void mergeControls(JsonArray target, JsonArray posted) {
        for (JsonElement element : posted) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject control = element.getAsJsonObject().deepCopy();
            long id = lng(control, 0, "id");
            int index = -1;
            for (int i = 0; i < target.size(); i++) {
                if (lng(target.get(i).getAsJsonObject(), 0, "id") == Math.abs(id)) {
                    index = i;
                }
            }
            if (id < 0) {
                if (index >= 0) {
                    target.remove(index);
                }
            } else if (id > 0 && index >= 0) {
                target.set(index, control);
            } else {
                control.addProperty("id", nextId++);
                target.add(control);
            }
        }
    }

    private static Object sceneTaskStatus(User user, JsonObject d) {
        JsonObject scene = scene(user, lng(d, 0, "id", "SceneID"));
        scene.addProperty("flag", lng(d, 0, "status", "flag"));
        return null;
    }

    private static Object callScene(User user, JsonObject d) {
        return runScene(user, scene(user, lng(d, 0, "SceneID", "id", "sceneId")));
    }

    /** Sends each control's key to the hub of its remote (or of its room); fails if none is online. */
    private static Object runScene(User user, JsonObject scene) {
        JsonArray items = controls(scene);
        int sent = 0;
        for (JsonElement element : items) {
            JsonObject control = element.getAsJsonObject();
            String key = str(control, "cmd_code", "command", "cmdCode", "key");
            long remoteId = lng(control, 0, "rc_id", "rcId", "remoteControlId");
            long placeId = lng(control, -1, "placeID", "placeId", "areaId");
            Device device = null;
            for (Remote remote : user.remotes) {
                if (remote.id == remoteId) {
                    device = DEVICES.get(remote.deviceId);
                }
            }
            for (Device candidate : DEVICES.values()) {
                if (device == null && remoteId <= 0 && candidate.owner == user && candidate.placeId == placeId
                        && candidate.online) {
                    device = candidate;
                }
            }
            if (!empty(key) && device != null && device.online && device.owner == user) {
                HubDevice.send(device.id, key);
                sent++;
            }
        }
        require(items.size() == 0 || sent > 0, "场景中的设备不在线");
        return map("sent", sent);
    }

    private static Object deleteScenes(User user, JsonObject d) {
        List<JsonObject> doomed = new ArrayList<>();
        for (long id : ids(d, "Ids", "ids", "id")) {
            doomed.add(scene(user, id));
        }
        user.scenes.removeAll(doomed);
        return map("total", doomed.size());
    }

    // ---- voice ------------------------------------------------------------------------------

    /** Remote kinds by type (Constant.REMOTE_CONTROL_*), as they are spoken. */
    private static final String[] KINDS = {"", "空调", "电视", "机顶盒", "影碟机", "风扇", "空气净化器", "电视盒子", "投影仪", "音响", "热水器"};

    /**
     * Runs what the spoken text names: a scene by its title, or the power key ("1") of a remote
     * named by its title or kind with 开 or 关; answers what was done.
     */
    private static Object voice(User user, String text) {
        for (JsonObject scene : user.scenes) {
            if (!empty(str(scene, "title")) && text.contains(str(scene, "title"))) {
                runScene(user, scene);
                return map("answer", "已为您执行场景：" + str(scene, "title"));
            }
        }
        for (Remote remote : user.remotes) {
            String kind = remote.type > 0 && remote.type < KINDS.length ? KINDS[remote.type] : remote.title;
            if (text.contains(remote.title) || text.contains(kind)) {
                boolean off = text.contains("关");
                require(off || text.contains("开"), "抱歉，" + remote.title + "暂不支持该指令");
                HubDevice.send(onlineDevice(user, remote.deviceId).id, "1");
                return map("answer", "已为您" + (off ? "关闭" : "打开") + remote.title);
            }
        }
        return map("answer", "抱歉，没有听懂“" + text + "”");
    }

    // ---- older IOT server -------------------------------------------------------------------

    private static Map<String, Object> iotDevices(String body) {
        JsonObject query = new JsonObject();
        try {
            JsonElement parsed = new JsonParser().parse(body);
            if (parsed.isJsonObject()) {
                query = parsed.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            for (String pair : body.split("&")) {
                String[] parts = pair.split("=", 2);
                query.addProperty(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "");
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Device device : DEVICES.values()) {
            rows.add(map("deviceName", device.id));
        }
        List<Object> page = page(rows, lng(query, 1, "currentPage"), lng(query, 20, "pageSize"));
        return map("status", true, "msg", "", "data", map("data", page, "total", rows.size()));
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static void registerPropertyDevices() {
        for (String id : System.getProperty("hub.devices", "").split(",")) {
            if (!id.trim().isEmpty()) {
                registerHubDevice(id.trim());
            }
        }
    }

    private static byte[] defaultDownload() {
        return "stand-in apk of the cloud server".getBytes(StandardCharsets.UTF_8);
    }

    private static String pathOf(String url) {
        try {
            return new URI(url).getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Page pageNo (from 1) of the list, size entries a page. */
    private static List<Object> page(List<Object> list, long pageNo, long size) {
        int max = (int) Math.max(1, size);
        int from = (int) Math.min(list.size(), Math.max(0, pageNo - 1) * max);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + max)));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static JsonElement first(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement value = o.get(key);
            if (value != null && !value.isJsonNull()) {
                return value;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String... keys) {
        JsonElement value = first(o, keys);
        return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static long lng(JsonObject o, long fallback, String... keys) {
        String value = str(o, keys);
        return empty(value) ? fallback : number(value);
    }

    private static long number(String value) {
        try {
            return new BigDecimal(value.trim()).longValue();
        } catch (NumberFormatException e) {
            throw new Fail(0, "参数错误: " + value, null);
        }
    }

    /** A list given as a JSON array or as a comma-separated string. */
    private static List<String> strings(JsonObject o, String... keys) {
        List<String> list = new ArrayList<>();
        JsonElement value = first(o, keys);
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(element.isJsonPrimitive() ? element.getAsString() : element.toString());
            }
        } else if (value != null) {
            for (String part : str(o, keys).split(",")) {
                list.add(part);
            }
        }
        for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
            if (it.next().trim().isEmpty()) {
                it.remove();
            }
        }
        return list;
    }

    private static List<Long> ids(JsonObject o, String... keys) {
        List<Long> ids = new ArrayList<>();
        for (String id : strings(o, keys)) {
            ids.add(number(id));
        }
        require(!ids.isEmpty(), "请选择要删除的项");
        return ids;
    }

    private static void require(boolean condition, String msg) {
        if (!condition) {
            throw new Fail(0, msg, null);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orElse(String s, String fallback) {
        return empty(s) ? fallback : s;
    }

    // ---- data -------------------------------------------------------------------------------

    private static final class User {
        String phone;
        String password;
        String nickName;
        String img = "";
        final List<Room> rooms = new ArrayList<>();
        final List<Remote> remotes = new ArrayList<>();
        final List<JsonObject> scenes = new ArrayList<>();

        User(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    private static final class Room {
        final long id;
        String name;
        String img;

        Room(long id, String name, String img) {
            this.id = id;
            this.name = name;
            this.img = img;
        }
    }

    private static final class Remote {
        final long id;
        int type;
        int model;
        String title = "";
        String img = "";
        long placeId;
        String deviceId = "";
        final Map<String, String> keys = new LinkedHashMap<>();

        Remote(long id) {
            this.id = id;
        }
    }

    /** A hub device: known once provisioned; owner and room are set when a user binds it. */
    private static final class Device {
        final String id;
        boolean online;
        User owner;
        long placeId;
        String title;

        Device(String id) {
            this.id = id;
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final transient Object data;

        Fail(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }
}
