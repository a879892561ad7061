/*
 * Runs GET requests on a shared pool of two threads and hands results back through a Callback on
 * the main thread. get builds a Request and enqueue queues it; the Callback may answer from a
 * cache, else it turns the response body into the result. Success and failure are both posted
 * through the singleton's main-thread Handler.
 */
package com.ly.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP GET off the main thread; the callback hears the result on the main thread.
 */
public class HttpUtils {

    private static HttpUtils instance;

    /**
     * Two threads, so at most two requests run at once and the rest wait in order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public Request get(String url) {
        return new Request(url);
    }

    /**
     * cached() and convert() run off the main thread, the others on it.
     */
    public abstract static class Callback<T> {

        /** A result kept from an earlier download, or null to download. */
        protected T cached() {
            return null;
        }

        /** The body turned into the result. */
        protected abstract T convert(InputStream body, long length) throws IOException;

        public abstract void onSuccess(T response);

        public abstract void onFail(String errorMsg);

        public abstract void onLoding(long current, long length);

        /**
         * Goes through getInstance(), so it also creates the singleton if nothing has yet.
         */
        protected void post(Runnable runnable) {
            getInstance().mainHandler.post(runnable);
        }
    }

    /**
     * An inner class, so every Request runs on the singleton's executor.
     */
    public class Request {

        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** Nothing here cancels by tag, so it is not kept. */
        public Request tag(Object tag) {
            return this;
        }

        public <T> void enqueue(final Callback<T> callback) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A non-null cached result skips the network entirely.
                        T result = callback.cached();
                        if (result == null) {
                            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                            try {
                                int code = connection.getResponseCode();
                                if (code != HttpURLConnection.HTTP_OK) {
                                    // Any status but 200 fails the request before the body is
                                    // read.
                                    throw new IOException("HTTP " + code + " " + url);
                                }
                                // getContentLength gives -1 when the server sends no length, and
                                // convert receives that as it is.
                                result = callback.convert(connection.getInputStream(), connection.getContentLength());
                            } finally {
                                connection.disconnect();
                            }
                        }
                        final T response = result;
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response);
                            }
                        });
                    } catch (final Exception e) {
                        // Catching Exception means a runtime error from cached or convert also
                        // ends in onFail, with the exception's toString as the message.
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(e.toString());
                            }
                        });
                    }
                }
            });
        }
    }
}
