// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonObject;

/**
 * Ends a request with a non-2xx status. The body has the shapes that ApiUtils.getErrorString reads:
 * the first top-level value is the message, e.g. {"error":"message"}.
 */
public class ApiError extends RuntimeException {
    final int status;
    final JsonObject body;

    ApiError(int status, JsonObject body) {
        super(body.toString());
        this.status = status;
        this.body = body;
    }

    ApiError(int status, String message) {
        this(status, J.obj("error", message));
    }

    static ApiError unauthorized() {
        return new ApiError(401, "Unauthenticated.");
    }

    static ApiError notFound(String what) {
        return new ApiError(404, what + " not found.");
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    /** Validation failure in Laravel's shape: {"errors":{"field":["message"]}}. */
    static ApiError invalid(String field, String message) {
        return new ApiError(422, J.obj("errors", J.obj(field, J.arr(message))));
    }

    static ApiError required(String field) {
        return bad("The " + field.replace('_', ' ') + " field is required.");
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, message);
    }
}
