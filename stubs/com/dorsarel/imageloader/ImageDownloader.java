// Stand-in for the robot SDK's image downloader: downloads queued requests to their cache files, then decodes and delivers them.
package com.dorsarel.imageloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads queued requests to their cache files, then decodes and delivers them. A failed
 * download leaves the placeholder and no partial file.
 */
public final class ImageDownloader {

    private static final ImageDownloader INSTANCE = new ImageDownloader();
    private final ConcurrentLinkedQueue<ImageRequest> queue = new ConcurrentLinkedQueue<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private ImageDownloader() {
    }

    public static ImageDownloader getInstance() {
        return INSTANCE;
    }

    public void enqueue(ImageRequest request) {
        queue.add(request);
    }

    public void start() {
        ImageRequest request;
        while ((request = queue.poll()) != null) {
            final ImageRequest next = request;
            executor.execute(() -> download(next));
        }
    }

    private void download(ImageRequest request) {
        File file = new File(request.getFilePath());
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (tmp.renameTo(file)) {
                request.updateState(2);
                request.deliver(DiskImageLoader.decode(file.getPath(), request.width, request.height), false);
            }
        } catch (Exception e) {
            tmp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
