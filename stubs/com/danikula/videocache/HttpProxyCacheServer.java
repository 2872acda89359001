// Stand-in for danikula AndroidVideoCache's HttpProxyCacheServer: fetches each URL once into a bounded cache directory and hands back the local copy.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * getProxyUrl returns the file:// URL of a complete cached copy when there is one. Otherwise it
 * returns the URL unchanged, so the caller streams it, and starts fetching it into the cache in the
 * background for the next time. The least recently used files are removed past maxCacheSize.
 */
public class HttpProxyCacheServer {
    private static final String PARTIAL = ".download";

    private final File cacheRoot;
    private final long maxCacheSize;
    private final Set<String> fetching = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService fetcher = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "video-cache-fetcher");
            thread.setDaemon(true);
            return thread;
        }
    });

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (url != null && (url.startsWith("http://") || url.startsWith("https://")) && fetching.add(url)) {
            final String source = url;
            fetcher.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch(source);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        fetching.remove(source);
                    }
                }
            });
        }
        // Unlike AndroidVideoCache, which returns a local proxy address that plays the stream
        // while caching it, this stub returns the source URL itself, so playback goes straight to
        // the network and only a call made after the background download finishes gets the cached
        // file.
        return url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public void shutdown() {
        // Only stops the background download executor; in the library this call stops the local
        // proxy server, which this stub never starts.
        fetcher.shutdownNow();
    }

    private File getCacheFile(String url) {
        String name = md5(String.valueOf(url));
        String path = url == null ? "" : Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && path.length() - dot <= 5) {
            name += path.substring(dot);
        }
        return new File(cacheRoot, name);
    }

    private void fetch(String url) throws IOException {
        File target = getCacheFile(url);
        File partial = new File(target.getPath() + PARTIAL);
        cacheRoot.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            partial.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Cannot store " + target);
        }
        trim();
    }

    /**
     * Removes the least recently used complete files until the total fits in maxCacheSize.
     */
    private void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= maxCacheSize) {
                break;
            }
            if (!file.getName().endsWith(PARTIAL)) {
                long length = file.length();
                if (file.delete()) {
                    total -= length;
                }
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
