/*
 * A text field that edits its value in place through multi-tap number keys and typed characters,
 * or hands the value to a native TextBox through its command. onKeyPressed changes the value,
 * update advances the caret blink counter once per frame, and paint draws the box, text and caret
 * inside a clip that it restores afterwards. setText and clear also reset the multi-tap state, so
 * the next digit starts a new letter.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * One-line (or multi-line) text input box. x is the left edge, y the vertical centre.
 * Keys type into it directly (multi-tap on the number keys); its command opens the device's
 * native TextBox, which hands the text back through onTextEntered.
 */
public final class MenuPanel implements Action {

    /** Display and canvas to go back to when the native TextBox closes. */
    public static MIDlet midlet;
    public static Canvas canvas;

    /**
     * Letters cycled by each number key, indexed by key minus '0'; a fresh press types the first
     * one.
     */
    private static final String[] KEY_CHARS = {
        " 0", ".,?!@-_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"
    };
    /**
     * Longest gap between two presses of the same key that still counts as cycling the last
     * letter.
     */
    private static final long MULTITAP_MILLIS = 800;

    public int x;
    public int y;
    public int width;
    public int height = 20;
    /**
     * Line height of a multi-line box, and the box height when height is zero or less; paint falls
     * back to the font height when it is zero or less.
     */
    public int itemHeight;

    /** Has the focus: receives the keys and shows the caret. */
    public boolean focused;

    /** Marks rejected input; cleared by the next edit. */
    public boolean invalid;
    public boolean multiLine;
    /** Keeps the end of a long text in view. */
    public boolean scrollable;

    /** Caption, shown in the empty box. */
    public String label;

    /** 0 text, 1 numeric, 2 password, 3 plain text. */
    public byte inputMode;
    public int maxLength = 50;

    /** Opens the native editor. */
    public MenuItem2 command;
    /** Deletes the last character. */
    public MenuItem2 clearCommand;

    private String value = "";
    /**
     * Key of the previous multi-tap press, or -1 when the next digit must append a new letter.
     */
    private int lastKey = -1;
    private long keyTime;
    /**
     * Frame count from update; paint shows the caret while blink % 10 is below 5, so it is on for
     * five frames and off for five.
     */
    private int blink;

    public MenuPanel() {
        this.command = new MenuItem2("Nhập", this);
        this.clearCommand = new MenuItem2("Xóa", new FcRunAction(this));
    }

    public MenuPanel(String text, int maxLength, int inputMode) {
        this();
        setText(text);
        setMaxLength(maxLength);
        setInputMode((byte) inputMode);
    }

    // ---- text ----

    public String getText() {
        return value;
    }

    public void setText(String s) {
        // null becomes the empty string, so the other methods can call length on value without a
        // check.
        value = s == null ? "" : s;
        lastKey = -1;
        invalid = false;
    }

    /** Deletes the last character. */
    public void clear() {
        if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
        }
        lastKey = -1;
        invalid = false;
    }

    public void onTextEntered(String s) {
        setText(s);
    }

    // ---- settings ----

    public void setInputMode(byte mode) {
        inputMode = mode;
    }

    public void setMaxLength(int n) {
        maxLength = n;
    }

    // ---- native editor ----

    /** The command's action: edits the text in a native TextBox. */
    public void execute() {
        midlet = main.GameMidlet.instance;
        canvas = main.GameCanvas.instance;
        // Mode 1 limits the native editor to digits, mode 2 masks the input, and modes 0 and 3
        // allow any text.
        int constraints = inputMode == 1 ? javax.microedition.lcdui.TextField.NUMERIC
                : inputMode == 2 ? javax.microedition.lcdui.TextField.ANY | javax.microedition.lcdui.TextField.PASSWORD
                : javax.microedition.lcdui.TextField.ANY;
        String caption = caption();
        TextBox box;
        try {
            // The TextBox constructor rejects a maxSize of zero or less, hence the floor of 1, and
            // throws IllegalArgumentException when the current text does not fit the size or the
            // constraints; the retry then opens the editor empty.
            box = new TextBox(caption == null ? "" : caption, value, Math.max(maxLength, 1), constraints);
        } catch (IllegalArgumentException e) {
            box = new TextBox(caption == null ? "" : caption, "", Math.max(maxLength, 1), constraints);
        }
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Hủy", Command.BACK, 2));
        box.setCommandListener(new TextBoxListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    // ---- keys and frames ----

    public void onKeyPressed(int key) {
        // Keys -8 and 8 delete the last character.
        if (key == -8 || key == 8) {
            clear();
            return;
        }
        if (key >= '0' && key <= '9' && inputMode != 1) {
            String chars = KEY_CHARS[key - '0'];
            long now = System.currentTimeMillis();
            // A repeat of the same digit within 800 ms swaps the last letter for the next one in
            // the key's list, wrapping around: pressing 2 three times quickly gives 'a', then 'b',
            // then 'c'. A last character that is not in the list gives index -1 + 1 = 0, the first
            // letter. Replacing skips the maxLength check because the length stays the same.
            if (key == lastKey && now - keyTime < MULTITAP_MILLIS && value.length() > 0) {
                char last = value.charAt(value.length() - 1);
                char next = chars.charAt((chars.indexOf(last) + 1) % chars.length());
                value = value.substring(0, value.length() - 1) + next;
            } else if (value.length() < maxLength) {
                value = value + chars.charAt(0);
            }
            lastKey = key;
            keyTime = now;
            invalid = false;
            return;
        }
        // Any other key ends a multi-tap run. In numeric mode, digit keys reach this point and are
        // appended as they are.
        lastKey = -1;
        if (key < 32 || key == 127) {
            return;
        }
        if (inputMode == 1 && (key < '0' || key > '9')) {
            return;
        }
        if (value.length() < maxLength) {
            value = value + (char) key;
            invalid = false;
        }
    }

    public void update() {
        blink++;
    }

    // ---- drawing ----

    private String caption() {
        return label;
    }

    private String shown() {
        if (inputMode != 2) {
            return value;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = value.length(); i > 0; i--) {
            sb.append('*');
        }
        return sb.toString();
    }

    public void paint(Graphics g) {
        boolean on = focused;
        // y is the vertical centre, so with h 20 and y 100 the box spans 90 to 109.
        int h = height > 0 ? height : itemHeight;
        int top = y - h / 2;
        g.setColor(0xFFFFFF);
        g.fillRect(x, top, width, h);
        g.setColor(invalid ? 0xFF0000 : on ? UiDraw.SELECT_COLOR : UiDraw.OUTLINE_COLOR);
        g.drawRect(x, top, width - 1, h - 1);
        if (on) {
            g.drawRect(x + 1, top + 1, width - 3, h - 3);
        }

        // The caller's clip is saved so the text can be clipped to the box's inner area and the
        // original clip restored at the end.
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(x + 2, top + 2, width - 4, h - 4);

        String s = shown();
        int left = x + 4;
        int inner = width - 8;
        boolean caret = on && blink % 10 < 5;
        if (s.length() == 0 && caption() != null) {
            TextRenderer.drawText(g, caption(), left, y, 0x999999, Graphics.LEFT | Graphics.VCENTER);
            if (caret) {
                g.setColor(0);
                g.drawLine(left, y - 6, left, y + 6);
            }
        } else if (multiLine) {
            int lineHeight = itemHeight > 0 ? itemHeight : TextRenderer.font.getHeight();
            String[] lines = TextRenderer.font.wrap(s, inner);
            int ly = top + 2;
            // When the wrapped lines are taller than the inner height, drawing starts higher so
            // the last line stays visible: 5 lines of 12 px are 60 px, and with h 24 the inner
            // height is 20, so ly moves up by 40.
            if (lines.length * lineHeight > h - 4) {
                ly -= lines.length * lineHeight - (h - 4);
            }
            for (int i = 0; i < lines.length; i++) {
                TextRenderer.drawText(g, lines[i], left, ly + i * lineHeight, 0, Graphics.LEFT | Graphics.TOP);
            }
            if (caret && lines.length > 0) {
                int last = lines.length - 1;
                int caretX = left + TextRenderer.font.stringWidth(lines[last]) + 1;
                g.setColor(0);
                g.drawLine(caretX, ly + last * lineHeight + 1, caretX, ly + (last + 1) * lineHeight - 2);
            }
        } else {
            int w = TextRenderer.font.stringWidth(s);
            // Text wider than the inner area is right-aligned when the box scrolls or has focus,
            // which keeps the end and the caret in view; otherwise it starts at the left edge and
            // is clipped.
            int tx = w > inner && (scrollable || on) ? left + inner - w : left;
            TextRenderer.drawText(g, s, tx, y, 0, Graphics.LEFT | Graphics.VCENTER);
            if (caret) {
                int half = TextRenderer.font.getHeight() / 2;
                g.setColor(0);
                g.drawLine(tx + w + 1, y - half + 1, tx + w + 1, y + half - 2);
            }
        }
        g.setClip(cx, cy, cw, ch);
    }
}
