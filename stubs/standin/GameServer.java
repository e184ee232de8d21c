/*
 * Stand-in for the game's server (NLCG farm game), used only for local runs and tests.
 * It is not the real server: it speaks the client's framing and XOR key exchange, keeps a
 * small in-memory state (World) and answers each request computed from that state.
 * Payments never succeed here: no top-up is credited and every scratch card is refused.
 *
 * This file: start-up, sockets, framing, key exchange, per-connection sessions, logging.
 * Start: java -cp <classes> standin.GameServer <port>   (listens on 127.0.0.1 only)
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import standin.World.Account;

public final class GameServer {

    private final ServerSocket server;
    private final World world = new World();
    private final java.util.List<Session> open = new java.util.ArrayList<Session>();

    private GameServer(ServerSocket server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length < 1) {
            System.out.println("usage: java standin.GameServer <port>   (0 = any free port)");
            System.exit(2);
        }
        GameServer gs = start(Integer.parseInt(args[0].trim()));
        gs.acceptThread.join();
    }

    private Thread acceptThread;

    /**
     * Starts the stand-in on 127.0.0.1:port (0 = any free port) in background threads,
     * for tests that run it in the same JVM. Returns at once; see port() and stop().
     */
    public static GameServer start(int port) throws IOException {
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final GameServer gs = new GameServer(ss);
        log("stand-in game server listening on 127.0.0.1:" + ss.getLocalPort());
        gs.acceptThread = new Thread("standin-accept") {
            public void run() {
                int n = 0;
                while (!gs.server.isClosed()) {
                    try {
                        Socket socket = gs.server.accept();
                        Session s = new Session(socket, gs.world, ++n);
                        s.setDaemon(true);
                        synchronized (gs.open) {
                            for (java.util.Iterator<Session> it = gs.open.iterator(); it.hasNext();) {
                                if (!it.next().isAlive()) {
                                    it.remove();
                                }
                            }
                            gs.open.add(s);
                        }
                        s.start();
                    } catch (IOException e) {
                        if (!gs.server.isClosed()) {
                            log("accept error: " + e.getMessage());
                        }
                    }
                }
            }
        };
        gs.acceptThread.setDaemon(true);
        gs.acceptThread.start();
        return gs;
    }

    /** The port the stand-in listens on. */
    public int port() {
        return server.getLocalPort();
    }

    /** Stops listening and closes every open connection. */
    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // ignore
        }
        synchronized (open) {
            for (Session s : open) {
                s.close();
            }
        }
        log("stand-in game server stopped");
    }

    static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    static String hex(byte[] b, int max) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length && i < max; i++) {
            sb.append(String.format("%02x", b[i] & 0xFF));
        }
        if (b.length > max) {
            sb.append("..");
        }
        return sb.toString();
    }

    /** One packet being built: [type][u16 len][body]. */
    static final class Packet {
        final byte type;
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(buf);

        Packet(int type) {
            this.type = (byte) type;
        }

        Packet b(int v) {
            try {
                out.writeByte(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Packet bool(boolean v) {
            return b(v ? 1 : 0);
        }

        Packet s(int v) {
            try {
                out.writeShort(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Packet i(int v) {
            try {
                out.writeInt(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Packet utf(String v) {
            try {
                out.writeUTF(v == null ? "" : v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        /** IMG field: s length + PNG bytes (GameUtil.readImage). */
        Packet img() {
            byte[] png = World.tinyPng();
            s(png.length);
            try {
                out.write(png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Packet raw(byte[] data) {
            try {
                out.write(data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        byte[] body() {
            return buf.toByteArray();
        }
    }

    /** Reader over one request body. Running past the end throws EOFException. */
    static final class Req {
        final byte type;
        final byte[] data;
        private final DataInputStream in;

        Req(byte type, byte[] data) {
            this.type = type;
            this.data = data;
            this.in = new DataInputStream(new ByteArrayInputStream(data));
        }

        int b() throws IOException {
            return in.readByte();
        }

        boolean bool() throws IOException {
            return in.readBoolean();
        }

        int s() throws IOException {
            return in.readShort();
        }

        int i() throws IOException {
            return in.readInt();
        }

        String utf() throws IOException {
            return in.readUTF();
        }

        int left() throws IOException {
            return in.available();
        }
    }

    /** One client connection: framing, XOR key exchange, request loop. */
    static final class Session extends Thread {
        final Socket socket;
        final World world;
        final int no;
        private final DataInputStream in;
        private final DataOutputStream out;
        /** Effective XOR key (after the client's key[i+1] ^= key[i] transform). */
        private byte[] key;
        private int recvIdx;
        private int sendIdx;
        private volatile boolean closed;

        // What the world knows about this connection.
        Account acc;
        int level = -1;
        int instance;
        int area;
        int x = 288;
        int y = 288;
        /** Plots the player is looking at (own or visited farm). */
        Account farmOwner;
        /** Pending yes/no dialogs (-39): id -> action name. */
        final java.util.Map<Integer, String> pendingYesNo = new java.util.HashMap<Integer, String>();
        /** The last shop list sent (-9 sub 0), for -9 sub 1 indexes. */
        World.Shop lastShop;
        /** The warehouse password offer (-39, then -44 opens the form) was made in this session. */
        boolean storePassOffered;
        /** The server menu (-24) shown last ("lottery"), and the lottery open (-35 sub 0): its type, -1 none. */
        String menu;
        int lotteryTab = -1;
        /** Mini-game state (see MiniGames). */
        MiniGames.Seat seat;
        int gameId;

        Session(Socket socket, World world, int no) throws IOException {
            super("session-" + no);
            this.socket = socket;
            this.world = world;
            this.no = no;
            socket.setTcpNoDelay(true);
            this.in = new DataInputStream(socket.getInputStream());
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        String who() {
            return acc == null ? "#" + no : acc.user + "#" + no;
        }

        private byte rx(byte b) {
            if (key == null) {
                return b;
            }
            byte r = (byte) (b ^ key[recvIdx]);
            recvIdx = (recvIdx + 1) % key.length;
            return r;
        }

        private byte tx(byte b) {
            if (key == null) {
                return b;
            }
            byte r = (byte) (b ^ key[sendIdx]);
            sendIdx = (sendIdx + 1) % key.length;
            return r;
        }

        public void run() {
            GameServer.log("[" + who() + "] connected from " + socket.getRemoteSocketAddress());
            try {
                while (!closed) {
                    byte type = rx(in.readByte());
                    int hi = rx(in.readByte()) & 0xFF;
                    int lo = rx(in.readByte()) & 0xFF;
                    int len = (hi << 8) | lo;
                    byte[] body = new byte[len];
                    in.readFully(body);
                    for (int k = 0; k < len; k++) {
                        body[k] = rx(body[k]);
                    }
                    GameServer.log("[" + who() + "] C->S type=" + type + " len=" + len + " body=" + GameServer.hex(body, 48));
                    if (type == -27) {
                        sendKey();
                        continue;
                    }
                    if (key == null) {
                        GameServer.log("[" + who() + "] request before the key exchange, ignored");
                        continue;
                    }
                    synchronized (world) {
                        try {
                            world.handle(this, new Req(type, body));
                        } catch (EOFException e) {
                            GameServer.log("[" + who() + "] malformed request type=" + type + " (body too short), no reply");
                        } catch (RuntimeException e) {
                            GameServer.log("[" + who() + "] error handling type=" + type + ": " + e);
                            e.printStackTrace(System.out);
                        }
                    }
                }
            } catch (EOFException e) {
                // client closed
            } catch (IOException e) {
                if (!closed) {
                    GameServer.log("[" + who() + "] read error: " + e.getMessage());
                }
            } finally {
                close();
                synchronized (world) {
                    world.disconnected(this);
                }
                GameServer.log("[" + who() + "] disconnected");
            }
        }

        /** Answer the client's -27 handshake with the key {0}: XOR with 0 leaves all traffic plain. */
        private void sendKey() throws IOException {
            byte[] sent = {0};
            synchronized (this) {
                // The key packet itself goes out in plain.
                out.writeByte(-27);
                out.writeShort(1 + sent.length);
                out.writeByte(sent.length);
                out.write(sent);
                out.flush();
                byte[] k = sent.clone();
                for (int j = 0; j < k.length - 1; j++) {
                    k[j + 1] ^= k[j];
                }
                key = k;
                sendIdx = 0;
                recvIdx = 0;
            }
            GameServer.log("[" + who() + "] S->C type=-27 key={0} (key exchange done)");
        }

        void send(Packet p) {
            send(p, null);
        }

        /** Write one packet; note is a short description for the log. */
        void send(Packet p, String note) {
            byte[] body = p.body();
            synchronized (this) {
                if (closed) {
                    return;
                }
                try {
                    byte[] frame = new byte[3 + body.length];
                    frame[0] = tx(p.type);
                    frame[1] = tx((byte) (body.length >> 8));
                    frame[2] = tx((byte) body.length);
                    for (int k = 0; k < body.length; k++) {
                        frame[3 + k] = tx(body[k]);
                    }
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    GameServer.log("[" + who() + "] write error: " + e.getMessage());
                    close();
                    return;
                }
            }
            String sub = body.length > 0 ? " sub=" + body[0] : "";
            GameServer.log("[" + who() + "] S->C type=" + p.type + sub + " len=" + body.length
                    + (note != null ? " (" + note + ")" : "") + " body=" + GameServer.hex(body, 48));
        }

        void close() {
            closed = true;
            try {
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }

        /** Close the socket after a delay (the client shows a message first, then "Mất kết nối"). */
        void closeLater(final long millis) {
            Thread t = new Thread("close-" + no) {
                public void run() {
                    try {
                        Thread.sleep(millis);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    GameServer.log("[" + who() + "] closing the socket");
                    close();
                }
            };
            t.setDaemon(true);
            t.start();
        }
    }
}
