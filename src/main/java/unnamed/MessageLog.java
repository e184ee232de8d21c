/*
 * Record for one conversation, holding an id, a name and its accumulated text rows.
 */
package unnamed;

import java.util.Vector;

public final class MessageLog {

    public int id;
    public int value;
    public boolean selected;
    public String name;
    public Vector lines;

    public MessageLog(int id, String name) {
        this.lines = new Vector();
        this.id = id;
        this.name = name;
    }

    /**
     * Wraps text to width 140 and appends each resulting row, in order, to lines.
     */
    public final void addText(String text) {
        String[] wrapped = TextRenderer.font.wrap(text, 140);

        for(byte i = 0; i < wrapped.length; ++i) {
            this.lines.addElement(wrapped[i]);
        }
    }
}
