/*
 * Measures and word-wraps text for one device font; regular and bold share the plain and bold
 * small system fonts. wrap splits the text at newlines, and wrapParagraph adds each paragraph's
 * lines to a shared Vector.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;

/** Font metrics of the text renderer: measures and word-wraps text with a device font. */
public final class TextWrapper {

    public static TextWrapper regular = new TextWrapper(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public static TextWrapper bold = new TextWrapper(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    public static TextWrapper instance = regular;

    public Font font;

    public TextWrapper(Font font) {
        this.font = font;
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public int getHeight() {
        return font.getHeight();
    }

    /** Splits s into lines no wider than width pixels, breaking at spaces and at '\n'. */
    public String[] wrap(String s, int width) {
        // A null text is wrapped as empty, giving one empty line; each '\n' ends a paragraph, so
        // two in a row leave an empty line between.
        Vector lines = new Vector();
        if (s == null) {
            s = "";
        }
        int start = 0;
        while (true) {
            int nl = s.indexOf('\n', start);
            String para = nl < 0 ? s.substring(start) : s.substring(start, nl);
            wrapParagraph(para, width, lines);
            if (nl < 0) {
                break;
            }
            start = nl + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private void wrapParagraph(String s, int width, Vector lines) {
        int len = s.length();
        // An empty paragraph still adds one empty line, so blank lines are kept.
        if (len == 0) {
            lines.addElement("");
            return;
        }
        int pos = 0;
        while (pos < len) {
            int end = pos;
            int lastSpace = -1;
            while (end < len) {
                char c = s.charAt(end);
                if (c == ' ') {
                    lastSpace = end;
                }
                // The end > pos guard keeps at least one character per line, so a character wider
                // than width cannot stall the loop.
                if (font.substringWidth(s, pos, end - pos + 1) > width && end > pos) {
                    break;
                }
                end++;
            }
            if (end >= len) {
                lines.addElement(s.substring(pos));
                return;
            }
            // Breaks at the last space after pos, or cuts mid-word when there is none. With width
            // 5 and one unit per character, "ab cdefg" stops at end 5 because "ab cde" is 6 wide,
            // so it emits "ab" and the rest fits on the next line.
            if (lastSpace > pos) {
                lines.addElement(s.substring(pos, lastSpace));
                pos = lastSpace + 1;
            } else {
                lines.addElement(s.substring(pos, end));
                pos = end;
            }
            // Spaces after a break are skipped so the next line does not start with one.
            while (pos < len && s.charAt(pos) == ' ') {
                pos++;
            }
        }
    }
}
