// Stand-in of the app's PHP server, on this machine: serves the catalogue in stubs/server/data
// at the paths the app calls. Run from the project root: java stubs/server/WallpaperServer.java
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WallpaperServer {
    static final class Wall { int id, cat, dw; String name; }

    static final List<String[]> cats = new ArrayList<>(); // catid, catname, catimage
    static final List<Wall> walls = new ArrayList<>();     // synchronized on: dw changes
    static final String JSON = "application/json; charset=utf-8", TEXT = "text/plain; charset=utf-8";
    static Path data;
    static ServerSocket server;

    public static void main(String[] args) throws Exception {
        start(8080, args.length > 0 ? args[0] : "stubs/server/data");
        System.out.println("WallpaperServer listening on http://localhost:8080/ (data " + data.toAbsolutePath() + ")");
        Thread.currentThread().join(); // the server threads are daemons
    }

    /** Starts the server on localhost:port once per JVM; later calls do nothing. */
    public static synchronized void start(int port, String dataDir) throws IOException {
        if (server != null) return;
        data = Path.of(dataDir);
        for (String line : Files.readAllLines(data.resolve("catalog.txt"), UTF_8)) {
            String[] f = line.trim().split("\\|");
            if (f[0].equals("category")) cats.add(new String[] {f[1], f[2], f[3]});
            if (f[0].equals("wallpaper")) {
                Wall w = new Wall();
                w.id = Integer.parseInt(f[1]); w.cat = Integer.parseInt(f[2]); w.name = f[3]; w.dw = Integer.parseInt(f[4]);
                walls.add(w);
            }
        }
        // A plain socket server: the JDK's own HTTP server refuses the "//categorie_images/..." paths
        // that the app asks for. One request per connection.
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    static void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] request = line(in).split(" ");
            int length = 0;
            for (String h = line(in); !h.isEmpty(); h = line(in))
                if (h.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            byte[] body = in.readNBytes(length);
            handle(socket.getOutputStream(), request[0], request[1], body);
        } catch (IOException | RuntimeException e) {
            // a broken request: the connection is closed
        }
    }

    static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') b.append((char) c);
        return b.toString();
    }

    static void handle(OutputStream ex, String method, String target, byte[] body) throws IOException {
        try {
            // "//categorie_images/..." -> "/categorie_images/..."
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "/");
            String r = method + " " + path, query = q < 0 ? null : target.substring(q + 1);
            if (r.equals("GET /wallpaper_cat_list.php")) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                for (String[] c : cats) j.add(obj("catid", c[0], "catname", c[1], "catimage", c[2]));
                send(ex, 200, JSON, j.toString());
            } else if (r.equals("GET /wallpaper_list.php")) {
                send(ex, 200, JSON, list(form(query == null ? "" : query).get("catid")));
            } else if (r.startsWith("GET /images/")) {
                file(ex, "images", path.substring(8), "image/jpeg");
            } else if (r.startsWith("GET /categorie_images/")) {
                file(ex, "categorie_images", path.substring(18), "image/jpeg");
            } else if (r.equals("GET /galaxy_privacypolicy.php")) {
                file(ex, ".", "privacy.html", "text/html; charset=utf-8");
            } else if (r.equals("POST /wallpaper_update_downloads.php")) {
                count(ex, form(new String(body, UTF_8)));
            } else {
                send(ex, 404, TEXT, "not found\n");
            }
        } catch (IllegalArgumentException e) { // bad %-escape
            send(ex, 400, TEXT, "bad request\n");
        }
    }

    // 101 = latest, 102 = popular (most downloads), else one category; highest id first
    static String list(String catid) {
        int cat;
        try { cat = Integer.parseInt(catid); } catch (NumberFormatException e) { return "[]"; }
        StringJoiner j = new StringJoiner(",", "[", "]");
        synchronized (walls) {
            List<Wall> l = new ArrayList<>();
            for (Wall w : walls) if (cat == 101 || cat == 102 || w.cat == cat) l.add(w);
            Comparator<Wall> byId = Comparator.comparingInt(w -> -w.id);
            l.sort(cat == 102 ? Comparator.<Wall>comparingInt(w -> -w.dw).thenComparing(byId) : byId);
            for (Wall w : l) j.add(obj("statusid", "" + w.id, "statusname", w.name, "totaldw", "" + w.dw));
        }
        return j.toString();
    }

    static void count(OutputStream ex, Map<String, String> f) throws IOException {
        String id = f.get("statusid"), mtype = f.get("mtype");
        if (id == null || mtype == null || !List.of("DOWNLOAD", "HOME", "LOCK").contains(mtype)) {
            send(ex, 400, TEXT, "need statusid and mtype\n");
            return;
        }
        synchronized (walls) {
            for (Wall w : walls) if (id.equals("" + w.id)) {
                w.dw++;
                send(ex, 200, TEXT, "counted " + mtype + " for " + id + ": " + w.dw + " downloads\n");
                return;
            }
        }
        send(ex, 200, TEXT, "no wallpaper " + id + ": nothing counted\n");
    }

    static void file(OutputStream ex, String dir, String name, String type) throws IOException {
        Path p = data.resolve(dir).resolve(name);
        if (name.isEmpty() || name.contains("..") || name.contains("/") || !Files.isRegularFile(p))
            send(ex, 404, TEXT, "not found\n");
        else
            send(ex, 200, type, Files.readAllBytes(p));
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), UTF_8), URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
        return m;
    }

    // {"k":"v",...}: all values are JSON strings
    static String obj(String... kv) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2)
            j.add("\"" + kv[i] + "\":\"" + kv[i + 1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        return j.toString();
    }

    static void send(OutputStream ex, int code, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(UTF_8);
        ex.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
        ex.write(b);
        ex.flush();
    }
}
