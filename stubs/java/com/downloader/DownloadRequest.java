/*
 * Stand-in for PRDownloader (com.downloader): one download. start fetches the URL with
 * HttpURLConnection on a background thread, writes it to dirPath/fileName (through a temporary
 * file, so a failed download leaves no partial file under that name) and reports to the listener
 * on the main thread: onDownloadComplete, or onError with an Error describing the failure.
 */
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadRequest {

    private static final int TIMEOUT_MS = 20_000;

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        int id = PRDownloader.newId();
        PRDownloader.executor().execute(() -> {
            Error error = download();
            PRDownloader.mainHandler().post(() -> {
                if (listener == null) return;
                if (error == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(error);
                }
            });
        });
        return id;
    }

    /** Returns null on success. */
    private Error download() {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection http = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return Error.connection(new IOException("Cannot create directory " + dirPath));
            }
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection instanceof HttpURLConnection) {
                http = (HttpURLConnection) connection;
                http.setInstanceFollowRedirects(true);
                int code = http.getResponseCode();
                if (code < 200 || code >= 300) {
                    return Error.server(code, http.getResponseMessage());
                }
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot move download to " + target);
            }
            return null;
        } catch (Exception e) {
            temp.delete();
            return Error.connection(e);
        } finally {
            if (http != null) http.disconnect();
        }
    }
}
