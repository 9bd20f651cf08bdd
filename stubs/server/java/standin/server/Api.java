/*
 * Stand-in backend (not the real server): the shared part of its endpoint classes. A request's
 * fields and files, the reply shapes the app's beans read ({"success","message","entities":
 * {"total","rows"}}), and the token lookup every area uses.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Api {

    interface Endpoint {
        Object handle(Req r) throws Exception;
    }

    /** A posted form: text fields, and the files of a multipart form. */
    static final class Req {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        /** The file sent under one of the names, else the first file of the form. */
        Upload file(String... names) {
            for (String n : names) {
                if (files.containsKey(n)) {
                    return files.get(n);
                }
            }
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    static final class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    /** A reply that is not JSON: a plain text body or a page. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    static final String NO_LOGIN = "登录已失效，请重新登录";

    protected final Store store;

    Api(Store store) {
        this.store = store;
    }

    abstract void register(Map<String, Endpoint> endpoints);

    /** The teacher whom the token sent under this field names, or null. */
    Store.Teacher teacher(Req r, String field) {
        return store.byToken(r.get(field));
    }

    static Map<String, Object> ok(String message, List<?> rows) {
        Map<String, Object> entities = new LinkedHashMap<>();
        entities.put("total", String.valueOf(rows.size()));
        entities.put("rows", rows);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "0");
        reply.put("message", message);
        reply.put("entities", entities);
        return reply;
    }

    static Map<String, Object> ok(List<?> rows) {
        return ok("", rows);
    }

    static Map<String, Object> ok(String message) {
        return ok(message, new ArrayList<>());
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> reply = ok(message);
        reply.put("success", "1");
        return reply;
    }

    /** Puts another value into the reply's entities (total, token, grade, …). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> with(Map<String, Object> reply, String key, Object value) {
        ((Map<String, Object>) reply.get("entities")).put(key, value);
        return reply;
    }

    /** One row from name, value pairs; null text is sent as "". */
    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return row;
    }

    static List<Object> list(Object... rows) {
        List<Object> list = new ArrayList<>();
        for (Object o : rows) {
            list.add(o);
        }
        return list;
    }

    /** A list the app sent as ArrayList.toString() ("[a1, b3]"), stored as "a1,b3". */
    static String plainList(String sent) {
        String s = sent.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        StringBuilder out = new StringBuilder();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.append(out.length() == 0 ? "" : ",").append(part.trim());
            }
        }
        return out.toString();
    }

    static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
