// Stands in for the app's content servers when run here: its API (POSTs to <base>api/...), the files
// under the same base, the web image search page and the search suggestions. Every answer is worked
// out from catalogue.json and the request; the files come from files/ beside it.
// Run: java stubs/server/ContentServer.java <port, 0 = any free one> [catalogue-dir]
// It binds 127.0.0.1 only and prints "Content server at http://127.0.0.1:<port>/".

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class ContentServer {

    private final Map<String, Object> cat;
    private final Path files;

    ContentServer(Path dir) throws IOException {
        cat = obj(new Json(Files.readString(dir.resolve("catalogue.json"))).value());
        files = dir.resolve("files").toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/server");
        ContentServer content = new ContentServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", content::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("Content server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.flush();
    }

    // ---------------------------------------------------------------- dispatch

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> p = params(ex);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/api/")) {
                Object answer = api(path.substring(1), p);
                if (answer == null) {
                    send(ex, 404, "application/json", Json.write(Map.of("error", "unknown endpoint " + path)));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", Json.write(answer));
                }
            } else if (path.equals("/search")) {
                send(ex, 200, "text/html; charset=utf-8", imageSearchPage(base, p));
            } else if (path.equals("/complete/search")) {
                send(ex, 200, "application/json; charset=utf-8", suggestions(p.getOrDefault("q", "")));
            } else {
                serveFile(ex, URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", Json.write(Map.of("error", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    Object api(String endpoint, Map<String, String> p) {
        String q = p.getOrDefault("search", "");
        switch (endpoint) {
            case "api/gettrending":
                return Map.of("data", list("trending"));
            case "api/v5/keywordsuggest":
                return new ArrayList<>(keywords());
            case "api/v6/getAllCategories": {
                List<Object> categories = new ArrayList<>();
                for (Object c : list("categories")) categories.add(category(obj(c)));
                return page(categories, page(p), size("categoryPageSize"));
            }
            case "api/v6/commonSearchPosters":
                return searchPosters(q, page(p));
            case "api/all_categories":
                return cat.get("allCategories");
            case "api/background_store":
                return store("backgrounds", x -> true);
            case "api/latest_background":
                return store("backgrounds", ContentServer::latest);
            case "api/sticker_store":
                return store("stickers", x -> true);
            case "api/latest_stickers":
                return store("stickers", ContentServer::latest);
            case "api/font_category":
                return store("fonts", x -> true, "files");
            case "api/latest_font":
                return store("fonts", ContentServer::latest, "files");
            case "api/fontfile":
                return children("fonts", p.get("font_id"), "files");
            case "api/texttheme_category":
                return store("themeFonts", x -> true, "styles");
            case "api/latest_texttheme":
                return store("themeFonts", ContentServer::latest, "styles");
            case "api/textthemefile":
                return children("themeFonts", p.get("theme_id"), "styles");
            case "api/v4/overlay":
                return store("overlays", x -> true);
            case "api/search":
                return search(p.getOrDefault("type", ""), q);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- posters

    /** A category as PMCatTypeModel reads it: id, type_name and its posters. */
    Map<String, Object> category(Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", c.get("id"));
        out.put("type_name", c.get("type_name"));
        List<Object> posters = new ArrayList<>();
        for (Object o : (List<?>) c.get("posters")) posters.add(poster(obj(o), c));
        out.put("posters", posters);
        return out;
    }

    /** A poster as PMPosterModel reads it; the counts and the templates' back references are derived. */
    Map<String, Object> poster(Map<String, Object> src, Map<String, Object> category) {
        Map<String, Object> out = new LinkedHashMap<>(src);
        List<Object> templates = new ArrayList<>();
        for (Object t : (List<?>) src.get("template")) {
            Map<String, Object> template = new LinkedHashMap<>(obj(t));
            template.put("poster_id", src.get("id"));
            template.put("postertype", category.get("type_name"));
            templates.add(template);
        }
        out.put("template", templates);
        out.put("number_of_template", templates.size());
        out.put("type_id", String.valueOf(category.get("id")));
        return out;
    }

    /** Laravel-style page: current_page, data, last_page, per_page, total. */
    Map<String, Object> searchPosters(String query, int page) {
        List<Object> found = new ArrayList<>();
        for (Object c : list("categories")) {
            Map<String, Object> category = obj(c);
            for (Object p : (List<?>) category.get("posters")) {
                Map<String, Object> poster = obj(p);
                if (matches(query, poster.get("poster_name"), poster.get("keywords"), category.get("type_name"))) {
                    found.add(poster(poster, category));
                }
            }
        }
        int per = size("posterPageSize");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("current_page", page);
        out.put("data", page(found, page, per));
        out.put("last_page", Math.max(1, (found.size() + per - 1) / per));
        out.put("per_page", per);
        out.put("total", found.size());
        return out;
    }

    Set<String> keywords() {
        Set<String> words = new LinkedHashSet<>();
        for (Object t : list("trending")) words.add(String.valueOf(obj(t).get("key")));
        for (Object c : list("categories")) {
            for (Object p : (List<?>) obj(c).get("posters")) {
                for (String k : String.valueOf(obj(p).get("keywords")).split(",")) words.add(k.trim());
            }
        }
        return words;
    }

    // ---------------------------------------------------------------- stores

    static boolean latest(Map<String, Object> item) {
        return Boolean.TRUE.equals(item.get("latest"));
    }

    /** The items of one catalogue section that pass the filter, without the catalogue's own keys. */
    List<Object> store(String section, Predicate<Map<String, Object>> filter, String... hide) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(section)) {
            if (filter.test(obj(o))) out.add(shown(obj(o), hide));
        }
        return out;
    }

    static Map<String, Object> shown(Map<String, Object> item, String... hide) {
        Map<String, Object> out = new LinkedHashMap<>(item);
        out.remove("latest");
        out.remove("tags");
        for (String h : hide) out.remove(h);
        return out;
    }

    /** The files (fonts) or styles (theme fonts) of the item whose id is asked for. */
    List<Object> children(String section, String id, String key) {
        for (Object o : list(section)) {
            if (String.valueOf(obj(o).get("id")).equals(id)) return new ArrayList<>((List<?>) obj(o).get(key));
        }
        return new ArrayList<>();
    }

    /**
     * api/search by the callers' "type": Background (background folders, as SearchModel), Sticker
     * (the overlay-effect store's folders, with their effects), Font (font files, as SearchFontModel)
     * and ThemeFont (theme-font folders, whose id opens the chooser).
     */
    List<Object> search(String type, String q) {
        List<Object> out = new ArrayList<>();
        switch (type) {
            case "Background":
                for (Object o : list("backgrounds")) {
                    if (matches(q, obj(o).get("name"), obj(o).get("tags"))) out.add(shown(obj(o)));
                }
                break;
            case "Sticker":
                for (Object o : list("overlays")) {
                    Map<String, Object> item = obj(o);
                    if (matches(q, item.get("name"), item.get("tags"))) {
                        Map<String, Object> result = shown(item);
                        result.put("folder", item.get("name"));
                        result.put("image", item.get("category_image"));
                        result.put("count", String.valueOf(((List<?>) item.get("overlay")).size()));
                        out.add(result);
                    }
                }
                break;
            case "Font":
                for (Object o : list("fonts")) {
                    for (Object f : (List<?>) obj(o).get("files")) {
                        if (matches(q, obj(f).get("name"), obj(o).get("name"), obj(o).get("tags"))) out.add(obj(f));
                    }
                }
                break;
            case "ThemeFont":
                for (Object o : list("themeFonts")) {
                    if (matches(q, obj(o).get("name"), obj(o).get("tags"))) out.add(shown(obj(o), "styles"));
                }
                break;
            default:
                break;
        }
        return out;
    }

    // ---------------------------------------------------------------- web image search

    static final Set<String> FILLER = Set.of("wallpaper", "sticker", "png");

    /** The words of a web search without the words the app adds to every query. */
    static String webQuery(String q) {
        StringBuilder sb = new StringBuilder();
        for (String w : q.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!w.isEmpty() && !FILLER.contains(w)) sb.append(w).append(' ');
        }
        return sb.toString().trim();
    }

    /** A results page: one div.rg_meta per image, its JSON (ou, tu, ow, oh, ...) in the div's data. */
    String imageSearchPage(String base, Map<String, String> p) {
        String q = webQuery(p.getOrDefault("q", ""));
        List<Object> found = new ArrayList<>();
        for (Object o : list("webImages")) {
            if (!q.isEmpty() && matches(q, obj(o).get("title"), obj(o).get("tags"))) found.add(o);
        }
        int ijn = 0;
        try {
            ijn = Integer.parseInt(p.getOrDefault("ijn", "0"));
        } catch (NumberFormatException ignored) {
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(escape(q)).append("</title></head><body><div id=\"rg_s\">\n");
        for (Object o : page(found, ijn + 1, size("webPageSize"))) {
            Map<String, Object> image = obj(o);
            String url = base + image.get("file");
            String file = String.valueOf(image.get("file"));
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("id", file.replaceAll("\\W", "_"));
            meta.put("ou", url);
            meta.put("tu", url);
            meta.put("ow", image.get("width"));
            meta.put("oh", image.get("height"));
            meta.put("tw", image.get("width"));
            meta.put("th", image.get("height"));
            meta.put("ity", file.substring(file.lastIndexOf('.') + 1));
            meta.put("pt", image.get("title"));
            meta.put("s", image.get("title"));
            meta.put("ru", url);
            meta.put("rh", "127.0.0.1");
            meta.put("isu", "127.0.0.1");
            html.append("<div class=\"rg_meta notranslate\"><!--").append(Json.write(meta)).append("--></div>\n");
        }
        return html.append("</div></body></html>\n").toString();
    }

    /** The suggestion answer the app reads: [query, [suggestion, ...]]. */
    String suggestions(String q) {
        String needle = q.trim().toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>(keywords());
        for (Object o : list("webImages")) {
            words.add(String.valueOf(obj(o).get("title")).toLowerCase(Locale.ROOT));
            words.addAll(Arrays.asList(String.valueOf(obj(o).get("tags")).split(",")));
        }
        List<Object> hits = new ArrayList<>();
        for (String w : words) {
            if (!needle.isEmpty() && w.contains(needle) && hits.size() < 10) hits.add(w);
        }
        return Json.write(List.of(q, hits));
    }

    // ---------------------------------------------------------------- files

    void serveFile(HttpExchange ex, String rel) throws IOException {
        Path file = files.resolve(rel).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found: " + rel);
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp"
                : name.endsWith(".zip") ? "application/zip" : name.endsWith(".ttf") ? "font/ttf"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    // ---------------------------------------------------------------- helpers

    /** Every word of the query is found in one of the fields (case-insensitive); "" finds all. */
    static boolean matches(String query, Object... fields) {
        StringBuilder hay = new StringBuilder();
        for (Object f : fields) hay.append(' ').append(f);
        String text = hay.toString().toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!w.isEmpty() && !text.contains(w)) return false;
        }
        return true;
    }

    /** Page n (from 1) of the list; past the end it is empty. */
    static List<Object> page(List<Object> all, int n, int size) {
        int from = Math.max(0, (n - 1) * size);
        if (n < 1 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int page(Map<String, String> p) {
        try {
            return Integer.parseInt(p.getOrDefault("page", "1").trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    int size(String key) {
        return ((Number) cat.get(key)).intValue();
    }

    List<?> list(String key) {
        return (List<?>) cat.get(key);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The query string's parameters, then the form body's (form-encoded POST). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small JSON reader (objects as LinkedHashMap, arrays as ArrayList, numbers as Long/Double) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String k = string();
                    skip();
                    expect(':');
                    m.put(k, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("JSON: '" + c + "' expected at " + (i - 1));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object v : (List<?>) o) {
                    if (!first) sb.append(',');
                    first = false;
                    write(v, sb);
                }
                sb.append(']');
            } else if (o instanceof String) {
                sb.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else {
                sb.append(o);
            }
        }
    }
}
