/*
 * Reads framed packets from the SocketClient input until the connection reports closed or a read
 * throws. Each frame is a type byte, a two-byte big-endian length and the body; once a type -27
 * packet has set a key, every one of those bytes goes through SocketClient.encryptWith before use.
 * Packets of other types go to the listener, whose exceptions are printed without ending the loop.
 * On exit, a connection still flagged as connected notifies the listener and resets the shared
 * instance.
 */
package unnamed;

import java.io.IOException;

/**
 * Background thread that continuously reads packets from the server.
 */
final class PacketReader implements Runnable {

    private SocketClient connection;

    /**
     * @param owner the owning SocketClient
     */
    PacketReader(SocketClient owner) {
        this.connection = owner;
    }

    /** Continuously read packets until the socket closes. */
    public final void run() {
        try {
            while (connection.isConnected()) {
                PacketReader ctx = this;

                byte packetType = ctx.connection.input.readByte();
                if (ctx.connection.encrypted) {
                    packetType = SocketClient.encryptWith(ctx.connection, packetType);
                }

                int bodyLength;
                if (ctx.connection.encrypted) {
                    byte lenHigh = ctx.connection.input.readByte();
                    byte lenLow = ctx.connection.input.readByte();
                    // Masking with 0xFF stops negative bytes from sign-extending before the
                    // big-endian join, e.g. 0x01 and 0x2C give 300.
                    bodyLength = (SocketClient.encryptWith(ctx.connection, lenHigh) & 0xFF) << 8
                            | (SocketClient.encryptWith(ctx.connection, lenLow) & 0xFF);
                } else {
                    bodyLength = ctx.connection.input.readUnsignedShort();
                }

                // A zero length yields an empty body; a stream ending mid-body makes readByte
                // throw, which ends the loop.
                final byte[] body = new byte[bodyLength];
                for (int i = 0; i < bodyLength; i++) {
                    body[i] = ctx.connection.input.readByte();
                }

                ctx.connection.receivedBytes += bodyLength + 5;

                final int totalKb = SocketClient.getInstance().receivedBytes + SocketClient.getInstance().sentBytes;
                new StringBuffer(String.valueOf(totalKb / 1024))
                    .append(".").append(totalKb % 1024 / 1024).append("Kb").toString();

                if (ctx.connection.encrypted) {
                    for (int i = 0, len = body.length; i < len; i++) {
                        body[i] = SocketClient.encryptWith(ctx.connection, body[i]);
                    }
                }

                final PacketBuffer pkt1 = new PacketBuffer(packetType, body);
                System.out.println(new StringBuffer("read ").append(packetType).toString());

               final  PacketBuffer packet = pkt1;
                if (pkt1 != null) {
                    try {
                        // The key packet is consumed here and never reaches the listener.
                        if (packet.type == -27) {
                        	readKey(packet);
                        } else {
                            ctx.connection.listener.onPacket(packet);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    continue;
                }
                break;
            }
        } catch (Exception ignored) {
            // Ignore read errors — handled by the error/close logic below
        }

        // onClose is chosen when more than 500 ms passed since lastTime, otherwise onError;
        // nothing is reported if the connected flag was already cleared.
        if (connection.connected) {
            if (connection.listener != null) {
                if (System.currentTimeMillis() - connection.lastTime > 500L) {
                    connection.listener.onClose();
                } else {
                    connection.listener.onError();
                }
            }

            if (SocketClient.getConnection(connection) != null) {
                SocketClient.resetInstance(connection);
            }
        }
    }

    /**
     * Read and decrypt an XOR encryption key from the packet.
     * @param packet the key exchange packet
     * @throws IOException if the stream read fails
     */
    private void readKey(PacketBuffer packet) throws IOException {
        // The length byte is signed, so a key can hold at most 127 bytes.
        byte keyLen = packet.getInput().readByte();
        connection.key = new byte[keyLen];

        for (int i = 0; i < keyLen; i++) {
            connection.key[i] = packet.getInput().readByte();
        }

        // Running XOR: each byte is combined with the already-updated byte before it, e.g.
        // received 0x01, 0x02, 0x04 become 0x01, 0x03, 0x07.
        for (int i = 0, len = connection.key.length - 1; i < len; i++) {
            connection.key[i + 1] ^= connection.key[i];
        }

        // Set only after the whole key is stored, so decoding starts with the next packet's type
        // byte.
        connection.encrypted = true;
    }
}
