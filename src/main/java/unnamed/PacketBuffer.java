/*
 * Pairs a packet type byte with either a writer for building outgoing data or a reader over
 * received bytes. The int constructor sets up writing, and toBytes returns what was written; the
 * byte-array constructor sets up reading through getInput. The no-argument constructor sets up
 * neither.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
    public byte type;
    private ByteArrayOutputStream output = null;
    private DataOutputStream outputStream = null;
    private ByteArrayInputStream input = null;
    private DataInputStream inputStream = null;

    public PacketBuffer(int type) {
        this.type = (byte)type;
        this.output = new ByteArrayOutputStream();
        this.outputStream = new DataOutputStream(this.output);
    }

    public PacketBuffer() {
    }

    PacketBuffer(byte type, byte[] data) {
        this.type = type;
        this.input = new ByteArrayInputStream(data);
        this.inputStream = new DataInputStream(this.input);
    }

    /**
     * Needs the writing constructor; output is null otherwise.
     */
    public final byte[] toBytes() {
        return this.output.toByteArray();
    }

    public final DataInputStream getInput() {
        return this.inputStream;
    }

    public final DataOutputStream getOutput() {
        return this.outputStream;
    }

    /**
     * Closes whichever streams exist and ignores an IOException from closing.
     */
    public final void close() {
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }

            if (this.outputStream == null) {
                return;
            }

            this.outputStream.close();
        } catch (IOException ignored) {
        }

    }
}
