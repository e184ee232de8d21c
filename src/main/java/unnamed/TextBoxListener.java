/*
 * Handles commands from a native TextBox: an OK-labelled command passes the entered text to the
 * owning MenuPanel, and every command then switches the display back to the game canvas in
 * full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {
    private MenuPanel owner;
    private final TextBox textBox;

    TextBoxListener(MenuPanel owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Matched by label, so a command with any other label leaves the text unused.
        if (command.getLabel().equals("OK")) {
            this.owner.onTextEntered(this.textBox.getString());
        }

        Display.getDisplay(MenuPanel.midlet).setCurrent(MenuPanel.canvas);
        MenuPanel.canvas.setFullScreenMode(true);
    }
}
