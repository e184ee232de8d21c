package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static text drawing. Letters are drawn with the device font (the layout of the letter font
 * images is unknown); numbers drawn with drawNumber use the bitmap fonts that
 * GameText.loadAssets stores here.
 *
 * Full forms take (g, text, x, y, color, anchor) with a Graphics anchor; VCENTER is allowed.
 * Short forms take (g, text, x, y, align) with align 0 = left, 1 = right, 2 = centre, or any
 * other value as a Graphics anchor; y is the top.
 *
 * Number font images: one horizontal strip of NUMBER_GLYPHS.length() equal cells, glyph i in
 * cell i. Characters not in the strip are drawn with the device font.
 */
public final class TextRenderer {

    public static final String NUMBER_GLYPHS = "0123456789+-";

    public static TextWrapper font = unnamed.TextWrapper.regular;
    public static TextWrapper boldFont = unnamed.TextWrapper.bold;

    /** Bitmap number fonts: fontDina, fontGold, fontExp. */
    public static Image[] currencyFonts;
    public static Image charFont;
    public static Image npcFont;
    public static Image numberFont;

    private static final int EFFECT_NONE = 0;
    private static final int EFFECT_SHADOW = 1;
    private static final int EFFECT_OUTLINE = 2;

    private static final int SHORT_COLOR = 0xFFFFFF;
    private static final int LABEL_COLOR = 0xFFF600;

    private TextRenderer() {
    }

    // ---- helpers ----

    /** Splits s at every sep; null when sep does not occur in s. */
    public static String[] split(String s, String sep) {
        if (s == null || sep.length() == 0 || s.indexOf(sep) < 0) {
            return null;
        }
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((at = s.indexOf(sep, start)) >= 0) {
            parts.addElement(s.substring(start, at));
            start = at + sep.length();
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /** Word-wraps s to width pixels; bold selects the bold font's metrics. */
    public static Vector wrapText(String s, int width, boolean bold) {
        String[] lines = (bold ? boldFont : font).wrap(s, width);
        Vector result = new Vector(lines.length);
        for (int i = 0; i < lines.length; i++) {
            result.addElement(lines[i]);
        }
        return result;
    }

    // ---- core ----

    private static int toAnchor(int align) {
        switch (align) {
            case 0:
                return Graphics.LEFT | Graphics.TOP;
            case 1:
                return Graphics.RIGHT | Graphics.TOP;
            case 2:
                return Graphics.HCENTER | Graphics.TOP;
            default:
                return align;
        }
    }

    private static int left(int x, int width, int anchor) {
        if ((anchor & Graphics.RIGHT) != 0) {
            return x - width;
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            return x - width / 2;
        }
        return x;
    }

    private static int top(int y, int height, int baseline, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            return y - height / 2;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            return y - height;
        }
        if ((anchor & Graphics.BASELINE) != 0) {
            return y - baseline;
        }
        return y;
    }

    private static int contrast(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        return (r * 3 + g * 6 + b) / 10 > 0x60 ? 0x000000 : 0xFFFFFF;
    }

    private static void draw(Graphics g, String s, int x, int y, int color, int anchor, TextWrapper metrics, int effect) {
        if (s == null) {
            return;
        }
        Font f = metrics.font;
        int px = left(x, f.stringWidth(s), anchor);
        int py = top(y, f.getHeight(), f.getBaselinePosition(), anchor);
        Font old = g.getFont();
        g.setFont(f);
        if (effect != EFFECT_NONE) {
            g.setColor(contrast(color));
            if (effect == EFFECT_SHADOW) {
                g.drawString(s, px + 1, py + 1, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString(s, px - 1, py, Graphics.LEFT | Graphics.TOP);
                g.drawString(s, px + 1, py, Graphics.LEFT | Graphics.TOP);
                g.drawString(s, px, py - 1, Graphics.LEFT | Graphics.TOP);
                g.drawString(s, px, py + 1, Graphics.LEFT | Graphics.TOP);
            }
        }
        g.setColor(color);
        g.drawString(s, px, py, Graphics.LEFT | Graphics.TOP);
        g.setFont(old);
    }

    // ---- full forms: (g, text, x, y, color, anchor) ----

    public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
        draw(g, s, x, y, color, anchor, font, EFFECT_NONE);
    }

    /** Bold font. */
    public static void drawBold(Graphics g, String s, int x, int y, int color, int anchor) {
        draw(g, s, x, y, color, anchor, boldFont, EFFECT_NONE);
    }

    /** Text with a one-pixel contrasting outline. */
    public static void drawOutlinedText(Graphics g, String s, int x, int y, int color, int anchor) {
        draw(g, s, x, y, color, anchor, font, EFFECT_OUTLINE);
    }

    /** Text with a contrasting drop shadow. */
    public static void drawTextShadow(Graphics g, String s, int x, int y, int color, int anchor) {
        draw(g, s, x, y, color, anchor, font, EFFECT_SHADOW);
    }

    // ---- short forms: (g, text, x, y, align), white text ----

    public static void drawText(Graphics g, String s, int x, int y, int align) {
        draw(g, s, x, y, SHORT_COLOR, toAnchor(align), font, EFFECT_OUTLINE);
    }

    public static void drawBoldText(Graphics g, String s, int x, int y, int align) {
        draw(g, s, x, y, SHORT_COLOR, toAnchor(align), boldFont, EFFECT_OUTLINE);
    }

    public static void drawShadowText(Graphics g, String s, int x, int y, int align) {
        draw(g, s, x, y, SHORT_COLOR, toAnchor(align), font, EFFECT_SHADOW);
    }

    /** Names of NPCs and players. */
    public static void drawLabel(Graphics g, String s, int x, int y, int align) {
        draw(g, s, x, y, LABEL_COLOR, toAnchor(align), boldFont, EFFECT_OUTLINE);
    }

    // ---- bitmap numbers ----

    /** Draws s with currencyFonts[fontIndex]; align as in the short forms. */
    public static void drawNumber(Graphics g, String s, int fontIndex, int x, int y, int align) {
        Image img = currencyFonts != null && fontIndex >= 0 && fontIndex < currencyFonts.length ? currencyFonts[fontIndex] : null;
        drawBitmap(g, s, img, x, y, toAnchor(align));
    }

    /** Draws s with the fontNumber image. */
    public static void drawNumberText(Graphics g, String s, int x, int y, int align) {
        drawBitmap(g, s, numberFont, x, y, toAnchor(align));
    }

    private static int glyphWidth(Image img, char c) {
        if (img != null && NUMBER_GLYPHS.indexOf(c) >= 0) {
            return img.getWidth() / NUMBER_GLYPHS.length();
        }
        return font.font.charWidth(c);
    }

    private static void drawBitmap(Graphics g, String s, Image img, int x, int y, int anchor) {
        if (s == null) {
            return;
        }
        int len = s.length();
        int width = 0;
        for (int i = 0; i < len; i++) {
            width += glyphWidth(img, s.charAt(i));
        }
        int height = img != null ? img.getHeight() : font.getHeight();
        int px = left(x, width, anchor);
        int py = top(y, height, height, anchor);
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        Font old = g.getFont();
        g.setFont(font.font);
        g.setColor(SHORT_COLOR);
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            int w = glyphWidth(img, c);
            int glyph = NUMBER_GLYPHS.indexOf(c);
            if (img != null && glyph >= 0) {
                g.clipRect(px, py, w, height);
                g.drawImage(img, px - glyph * w, py, Graphics.LEFT | Graphics.TOP);
                g.setClip(cx, cy, cw, ch);
            } else if (c != ' ') {
                g.drawChar(c, px, py + (height - font.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
            }
            px += w;
        }
        g.setFont(old);
    }
}
