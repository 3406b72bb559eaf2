// Part of the stand-in for the app's backend server: the port the app talks to, in front of the JDK HttpServer.
package standin.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app builds page URLs as the base URL (ending in '/') plus "/yhgz.html"; the JDK HttpServer
 * reads the target "//yhgz.html" as a host with an empty path and answers 404 before any handler
 * runs. This relay passes each connection on to the HttpServer with the leading slashes of every
 * request target collapsed to one; bodies and replies pass unchanged.
 */
final class FrontDoor {
    private final ServerSocket socket;
    private final int backPort;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in front door");
        t.setDaemon(true);
        return t;
    });

    FrontDoor(int port, int backPort) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.backPort = backPort;
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> relay(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** Requests go through this thread, replies through another, which closes both ends when the server is done. */
    private void relay(Socket client) {
        try {
            Socket back = new Socket(InetAddress.getLoopbackAddress(), backPort);
            // No waiting on small writes (Nagle): a relayed request or reply goes on at once.
            back.setTcpNoDelay(true);
            client.setTcpNoDelay(true);
            pool.execute(() -> {
                try {
                    copy(back.getInputStream(), client.getOutputStream());
                } catch (IOException ignored) {
                } finally {
                    close(client);
                    close(back);
                }
            });
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = back.getOutputStream();
            while (request(in, out)) {
                out.flush();
            }
            back.shutdownOutput();
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies one request; false at the end of the stream, or after a chunked body (the rest is copied as it is). */
    private static boolean request(InputStream in, OutputStream out) throws IOException {
        String line = line(in);
        if (line == null) return false;
        String[] parts = line.split(" ", 3);
        if (parts.length == 3 && parts[1].startsWith("//")) line = parts[0] + " " + parts[1].replaceFirst("^/+", "/") + " " + parts[2];
        StringBuilder head = new StringBuilder(line).append("\r\n");
        long length = 0;
        boolean chunked = false;
        while ((line = line(in)) != null && !line.isEmpty()) {
            head.append(line).append("\r\n");
            String h = line.toLowerCase(Locale.ROOT);
            if (h.startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
            if (h.startsWith("transfer-encoding:") && h.contains("chunked")) chunked = true;
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (chunked) {
            copy(in, out);
            return false;
        }
        byte[] b = new byte[8192];
        while (length > 0) {
            int n = in.read(b, 0, (int) Math.min(b.length, length));
            if (n < 0) return false;
            out.write(b, 0, n);
            length -= n;
        }
        return true;
    }

    /** One header line without its line end; null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') buf.write(c);
        if (c < 0 && buf.size() == 0) return null;
        String s = buf.toString(StandardCharsets.ISO_8859_1.name());
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) >= 0) {
            out.write(b, 0, n);
            out.flush();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
