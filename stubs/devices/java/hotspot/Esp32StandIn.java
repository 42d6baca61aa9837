// Stands in for the ESP32 device on the phone's Wi-Fi hotspot: its small HTTP server
// (port 80, JSON-array replies) that tells serial and type, reads and updates the
// configuration, restarts, lists report folders and serves report files.
// State lives in plain files in the state folder, read on every request.
package hotspot;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Esp32StandIn {

    private static Path state;

    public static void main(String[] args) throws IOException {
        state = Path.of(args[0]);
        int port = Integer.parseInt(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", Esp32StandIn::handle);
        server.start();
        System.out.println("ESP32 stand-in listening on " + port + ", state " + state);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            switch (path) {
                case "/":
                    json(ex, "[{\"pwas\":\"esp32\"}]");
                    break;
                case "/ser_type":
                    json(ex, "[{\"pwas_serial_number\":" + str(read("serial.txt"))
                            + ",\"pwas_device_type\":" + str(read("device_type.txt")) + "}]");
                    break;
                case "/read_conf":
                    json(ex, "[{\"pwas_serial_number\":" + str(read("serial.txt"))
                            + ",\"pwas_Rssi\":" + str(read("rssi.txt"))
                            + ",\"pwas_rangeLow\":" + str(read("range_low.txt"))
                            + ",\"pwas_rangeHigh\":" + str(read("range_high.txt")) + "}]");
                    break;
                case "/restart":
                    Files.writeString(state.resolve("restart.log"), "restart\n",
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                    json(ex, "[{\"restart\":\"true\"}]");
                    break;
                case "/HTTP_GET":
                    httpGet(ex, q);
                    break;
                default:
                    send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void httpGet(HttpExchange ex, Map<String, String> q) throws IOException {
        if (q.containsKey("read_folder")) {
            String p = q.get("read_folder");
            String prefix = p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            File[] entries = state.resolve("reports").resolve(p.replaceFirst("^/+", "")).toFile().listFiles();
            StringBuilder sb = new StringBuilder("[");
            if (entries != null) {
                Arrays.sort(entries);
                for (File f : entries) {
                    if (sb.length() > 1) sb.append(',');
                    sb.append("{\"folder\":").append(str(prefix + "/" + f.getName())).append('}');
                }
            }
            json(ex, sb.append(']').toString());
        } else if (q.containsKey("report_download")) {
            Path f = state.resolve("reports").resolve(q.get("report_download").replaceFirst("^/+", ""));
            if (Files.isRegularFile(f)) {
                send(ex, 200, "text/plain; charset=utf-8", Files.readString(f));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } else if (q.containsKey("update_conf")) {
            String[][] keys = {{"pwas_Rssi", "rssi.txt"}, {"pwas_rangeLow", "range_low.txt"},
                    {"pwas_rangeHigh", "range_high.txt"}, {"SerialNumber", "serial.txt"},
                    {"device_type", "device_type.txt"}};
            // A value that cannot be stored (its file not writable) is answered "false".
            boolean stored = true;
            for (String[] k : keys) {
                if (q.containsKey(k[0])) {
                    try {
                        Files.writeString(state.resolve(k[1]), q.get(k[0]) + "\n");
                    } catch (IOException e) {
                        stored = false;
                    }
                }
            }
            json(ex, "[{\"update_statue\":\"" + stored + "\"}]");
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String read(String name) throws IOException {
        return Files.readString(state.resolve(name)).strip();
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
