/*
 * Stand-in for PRDownloader (com.downloader): entry point. initialize keeps the application's main
 * looper for callbacks; download(url, dirPath, fileName) starts a request that saves the URL's
 * body as dirPath/fileName.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {

    private static Handler mainHandler;
    private static ExecutorService executor;
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context) {
        mainHandler = new Handler(context.getApplicationContext().getMainLooper());
        executor();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "PRDownloader");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    /**
     * Ids simply count up here, whereas PRDownloader derives a request's id from its URL, folder
     * and file name, so the same download keeps one id.
     */
    static int newId() {
        return nextId.getAndIncrement();
    }
}
