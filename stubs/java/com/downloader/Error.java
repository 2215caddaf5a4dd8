/*
 * Stand-in for PRDownloader (com.downloader): what went wrong with a download, either an HTTP
 * status outside 2xx from the server or an exception while connecting, reading or writing.
 */
package com.downloader;

public class Error {

    private final int responseCode;
    private final String message;
    private final Throwable cause;

    private Error(int responseCode, String message, Throwable cause) {
        this.responseCode = responseCode;
        this.message = message;
        this.cause = cause;
    }

    static Error server(int responseCode, String message) {
        return new Error(responseCode, message, null);
    }

    static Error connection(Throwable cause) {
        return new Error(0, cause.getMessage(), cause);
    }

    @Override
    public String toString() {
        if (cause != null) return "Download failed: " + cause;
        return "Download failed: HTTP " + responseCode + (message != null ? " " + message : "");
    }
}
