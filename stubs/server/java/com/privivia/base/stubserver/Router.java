// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import java.util.ArrayList;
import java.util.List;

/** The route table: method + path pattern ("/api/x", "users/{user_id}/login-url") -> handler. */
final class Router {
    interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A reply that is not JSON (file downloads, the hosted pages). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] data;

        Raw(int status, String contentType, byte[] data) {
            this.status = status;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    Router get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    Router post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    Router put(String pattern, Handler h) {
        return add("PUT", pattern, h);
    }

    Router delete(String pattern, Handler h) {
        return add("DELETE", pattern, h);
    }

    Router add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
        return this;
    }

    int size() {
        return routes.size();
    }

    /** Finds the handler for the request and fills its path parameters; null when nothing matches. */
    Handler find(Request r) {
        String[] segs = split(r.path);
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!match(route.segments, segs, r, false)) continue;
            pathKnown = true;
            if (route.method.equals(r.method)) {
                match(route.segments, segs, r, true);
                return route.handler;
            }
        }
        if (pathKnown) throw new ApiError(405, "The " + r.method + " method is not supported for this route.");
        return null;
    }

    /** Matches the pattern against the path; a pattern may also match the path's tail (a base URL with its own path). */
    private static boolean match(String[] pattern, String[] path, Request r, boolean fill) {
        if (path.length < pattern.length) return false;
        int off = path.length - pattern.length;
        if (off > 0 && pattern.length > 0 && pattern[0].equals("api")) return false;
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            String s = java.net.URLDecoder.decode(path[off + i], java.nio.charset.StandardCharsets.UTF_8);
            if (p.startsWith("{") && p.endsWith("}")) {
                if (fill) r.pathParams.put(p.substring(1, p.length() - 1), s);
            } else if (!p.equals(s)) return false;
        }
        return true;
    }
}
