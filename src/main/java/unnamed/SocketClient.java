/*
 * Runs a singleton TCP client that writes framed packets and passes incoming ones to a NetCallback
 * listener. send only enqueues on a MessageQueueThread, while writeMessage does the actual framing
 * under the object lock. connect starts a ConnectThread with the socket URL. Package-level static
 * methods give other classes the connection, the output setter, the queue, the writer, reset and
 * the keyPos cipher. Once encrypted is set, outgoing frames are XORed with a rolling key position.
 * onDisconnect closes everything and drops the key.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient implements Listener
{
    private static SocketClient instance;
    private SocketConnection connection;
    private DataOutputStream output;
    public DataInputStream input;
    public NetCallback listener;
    public boolean connected;
    private final MessageQueueThread sendQueue;
    private Thread connectThread;
    public Thread readThread;
    public int sentBytes;
    public int receivedBytes;
    boolean encrypted;
    public byte[] key;
    /**
     * keyPos and keyIndex are separate positions in the same key: encrypt advances keyIndex,
     * encryptWith advances keyPos, and reset zeroes both.
     */
    private byte keyPos;
    private byte keyIndex;
    long lastTime;
    
    static {
        SocketClient.instance = new SocketClient();
    }
    
    public SocketClient() {
        this.sendQueue = new MessageQueueThread(this);
        this.key = null;
    }
    
    public static SocketClient getInstance() {
        return SocketClient.instance;
    }
    
    public final boolean isConnected() {
        return this.connected;
    }
    
    public final void setListener(final NetCallback listener) {
        this.listener = listener;
    }
    
    public final void send(final PacketBuffer packetReader) {
        this.sendQueue.enqueue(packetReader);
    }
    
    /**
     * Frames each packet as a type byte, a 2-byte big-endian length and the payload; a null
     * payload sends length 0. synchronized stops two callers from interleaving their frames.
     */
    private synchronized void writeMessage(final PacketBuffer packetReader) {
        final byte[] bytes = packetReader.toBytes();
        try {
            if (this.encrypted) {
                final byte encrypt = this.encrypt(packetReader.type);
                this.output.writeByte(encrypt);
            }
            else {
                this.output.writeByte(packetReader.type);
            }
            if (bytes != null) {
                final int length = bytes.length;
                if (this.encrypted) {
                    // When encrypted, the length is split high byte first and each byte goes
                    // through encrypt, matching writeShort's byte order so that only the XOR
                    // differs.
                    this.output.writeByte(this.encrypt((byte)(length >> 8)));
                    this.output.writeByte(this.encrypt((byte)length));
                }
                else {
                    this.output.writeShort(length);
                }
                if (this.encrypted) {
                    for (int length2 = bytes.length, i = 0; i < length2; ++i) {
                        // The payload is encrypted in place, so the array from toBytes holds the
                        // encrypted bytes afterwards.
                        bytes[i] = this.encrypt(bytes[i]);
                    }
                }
                this.output.write(bytes);
                this.sentBytes += 5 + bytes.length;
            }
            else {
                this.output.writeShort(0);
                this.sentBytes += 5;
            }
            System.out.println(new StringBuffer("send ").append(packetReader.type).toString());
            this.output.flush();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    private byte encrypt(final byte b) {
        // XORs the byte with key[keyIndex], then advances the index and wraps it at the key end:
        // with a 4-byte key, successive calls use indices 0, 1, 2, 3, 0. A null key throws
        // NullPointerException here, so encryption depends on key being set first.
        final byte b2 = (byte)(this.key[this.keyIndex++] & 0xFF ^ (b & 0xFF));
        if (this.keyIndex >= this.key.length) {
            this.keyIndex %= this.key.length;
        }
        return b2;
    }
    
    public final void onDisconnect() {
        this.reset();
    }
    
    public final void onMessage(final PacketBuffer packetReader) {
        this.listener.onPacket(packetReader);
    }
    
    /**
     * Clears the key and both positions before closing, so a new session starts at key index 0.
     * connected is cleared first, so it reads false even if a close throws.
     */
    private void reset() {
        this.key = null;
        this.keyPos = 0;
        this.keyIndex = 0;
        try {
            this.connected = false;
            if (this.connection != null) {
                this.connection.close();
                this.connection = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            this.readThread = null;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public final void connect(final String s, final int n) {
        final String string = "socket://" + s + ":" + n;
        final SocketClient socketClient = this;
        // Does nothing while connected. Otherwise it turns encryption off, so a new connection's
        // first frames go out plain.
        if (!socketClient.connected) {
            socketClient.encrypted = false;
            socketClient.connection = null;
            (socketClient.connectThread = new Thread(new ConnectThread(this, string))).start();
        }
    }
    
    static void setConnection(final SocketClient socketClient, final SocketConnection connection) {
        socketClient.connection = connection;
    }
    
    static SocketConnection getConnection(final SocketClient socketClient) {
        return socketClient.connection;
    }
    
    static void setOutput(final SocketClient socketClient, final DataOutputStream output) {
        socketClient.output = output;
    }
    
    static MessageQueueThread getSendQueue(final SocketClient socketClient) {
        return socketClient.sendQueue;
    }
    
    static void writeMessageFor(final SocketClient socketClient, final PacketBuffer packetReader) {
        socketClient.writeMessage(packetReader);
    }
    
    static void resetInstance(final SocketClient socketClient) {
        socketClient.reset();
    }
    
    static byte encryptWith(final SocketClient socketClient, final byte b) {
        // Uses the same rolling XOR as encrypt but on keyPos, so the two do not share a key
        // position.
        final byte b2 = (byte)(socketClient.key[socketClient.keyPos++] & 0xFF ^ (b & 0xFF));
        if (socketClient.keyPos >= socketClient.key.length) {
            socketClient.keyPos %= socketClient.key.length;
        }
        return b2;
    }
}
