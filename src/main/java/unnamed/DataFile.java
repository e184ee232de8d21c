/*
 * Loads a packed resource archive fully into memory and serves PNG images from it by name. The
 * constructor reads an entry count, then a length-prefixed name and a 16-bit size for each entry.
 * It XOR-decodes the names and the data block that follows with a repeating key, then closes the
 * stream. getImage appends .png, and findImage searches the names in order and slices the shared
 * data buffer by the recorded offset and size.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class DataFile
{
    private String[] names;
    /**
     * Each entry's start inside data is the running sum of the sizes before it: sizes 100 and 40
     * give offsets 0 and 100.
     */
    private int[] offsets;
    private int[] sizes;
    private byte[] data;
    private DataInputStream input;
    private int count;
    /**
     * Counts the header bytes read: 1 for the count, then the name length plus 3 for each entry
     * (the length byte and the 2-byte size).
     */
    private int pos;
    private String path;
    // XOR key for the packed resource file
    private byte[] key;
    private int keyLength;
    
    public DataFile() {
        this.key = new byte[] { 80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82 };
        this.keyLength = this.key.length;
    }
    
    public DataFile(final String path) {
        final int n = 0;
        int n2 = 0;
        this.key = new byte[] { 80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82 };
        this.keyLength = this.key.length;
        this.path = path;
        this.pos = 0;
        this.input = new DataInputStream(GameUtil.openResource(this.path));
        try {
            this.count = this.input.readUnsignedByte();
            ++this.pos;
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.sizes = new int[this.count];
            int n3 = n;
            for (int i = 0; i < this.count; ++i) {
                final byte b3 = this.input.readByte();
                final byte[] array = new byte[b3];
                this.input.read(array);
                // Each name starts again at key index 0, because decrypt indexes the key by
                // position within the array it is given.
                this.decrypt(array);
                this.names[i] = new String(array);
                this.offsets[i] = n3;
                this.sizes[i] = this.input.readUnsignedShort();
                n3 += this.sizes[i];
                n2 += this.sizes[i];
                this.pos += b3 + 3;
            }
            // The data block follows the header directly, so one readFully of the summed sizes
            // loads every entry.
            this.data = new byte[n2];
            this.input.readFully(this.data);
            this.decrypt(this.data);
        }
        catch (IOException ex) {}
        final DataFile dataFile = this;
        try {
            if (dataFile.input == null) {
                return;
            }
            dataFile.input.close();
        }
        catch (IOException ex2) {}
    }
    
    public final Image getImage(final String s) {
        return this.findImage(new StringBuffer(String.valueOf(s)).append(".png").toString());
    }
    
    private void decrypt(final byte[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] ^= this.key[i % this.keyLength];
        }
    }
    
    private Image findImage(final String s) {
        for (int i = 0; i < this.count; ++i) {
            // A name must match exactly, .png suffix included. The first match wins, and a miss
            // prints a message and returns null.
            if (this.names[i].compareTo(s) == 0) {
                return Image.createImage(this.data, this.offsets[i], this.sizes[i]);
            }
        }
        System.out.println(new StringBuffer("File '").append(s).append("' not found!").toString());
        return null;
    }
}
