/*
 * Closes the dialog, asks the platform to open the stored URL, then exits the app. Any exception
 * is caught and only printed, and the exit is skipped.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

import main.GameCanvas;
import main.GameMidlet;

final class OpenLinkAction implements Action {
    private final String url;

    OpenLinkAction(ServerMessageHandler owner, String url) {
        this.url = url;
    }

    public final void execute() {
        try {
            GameCanvas.closeDialog();
            ((MIDlet) GameMidlet.instance).platformRequest(url);
            GameMidlet.instance.exitApp();
        } catch (Exception e) {
            System.out.println("link_Message");
        }
    }
}
