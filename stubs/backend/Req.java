// Stand-in for the app's backend (loopback test server): one parsed request (query, form, multipart, JSON).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Req {
    final String method;
    /** Path without query and without the leading "/api/" (e.g. "v5/users/login"). */
    final String path;
    final String[] segs;
    final HttpUrl url;
    final RecordedRequest raw;
    final byte[] body;
    final Map<String, List<String>> form = new LinkedHashMap<>();
    /** Multipart file parts by name: their Content-Type ("" when absent) and bytes. */
    final Map<String, Map.Entry<String, byte[]>> files = new LinkedHashMap<>();
    JsonElement json;
    final List<Integer> ids = new ArrayList<>();
    String pathArg;

    Req(RecordedRequest r) {
        raw = r;
        method = r.getMethod() == null ? "GET" : r.getMethod();
        url = r.getRequestUrl();
        String p = url != null ? url.encodedPath() : String.valueOf(r.getPath()).replaceFirst("\\?.*", "");
        if (p.startsWith("/api/")) p = p.substring(5);
        else if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        path = p;
        segs = p.split("/");
        body = r.getBody().readByteArray();
        String ct = r.getHeader("Content-Type");
        ct = ct == null ? "" : ct;
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(text);
        else if (ct.startsWith("multipart/")) parseMultipart(ct);
        else if (!text.trim().isEmpty()) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
                // Raw, non-JSON body (e.g. an upload): kept in body only.
            }
        }
    }

    /** Matches "v5/studies/#/analyses": '#' takes an int (into ids), '*' any one segment (into pathArg). */
    boolean is(String m, String pattern) {
        if (!method.equalsIgnoreCase(m)) return false;
        String[] p = pattern.split("/");
        if (p.length != segs.length) return false;
        List<Integer> found = new ArrayList<>();
        String arg = null;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("#")) {
                try {
                    found.add(Integer.parseInt(segs[i]));
                } catch (NumberFormatException e) {
                    return false;
                }
            } else if (p[i].equals("*")) {
                arg = segs[i];
            } else if (!p[i].equals(segs[i])) {
                return false;
            }
        }
        ids.clear();
        ids.addAll(found);
        pathArg = arg;
        return true;
    }

    int id(int i) {
        return ids.get(i);
    }

    String header(String name) {
        return raw.getHeader(name);
    }

    /** Query parameter, then form field, then top-level JSON string. */
    String param(String name) {
        String v = url == null ? null : url.queryParameter(name);
        if (v == null && form.containsKey(name)) v = form.get(name).get(0);
        if (v == null && obj() != null && obj().has(name) && obj().get(name).isJsonPrimitive())
            v = obj().get(name).getAsString();
        return v;
    }

    boolean has(String name) {
        return (url != null && url.queryParameter(name) != null) || form.containsKey(name)
                || (obj() != null && obj().has(name));
    }

    String token() {
        String t = header("authToken");
        if (t == null) {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) t = auth.substring(7).trim();
        }
        return t != null ? t : param("auth_token");
    }

    JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Text parts go into form; file parts are recorded with the value "(file)". */
    private void parseMultipart(String ct) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            boolean file = head.contains("filename=");
            String v = file ? "(file)" : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (file) {
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(head);
                files.put(name.group(1), Map.entry(type.find() ? type.group(1).trim() : "", value.getBytes(StandardCharsets.ISO_8859_1)));
            }
            form.computeIfAbsent(name.group(1), x -> new ArrayList<>()).add(v);
        }
    }
}
