/*
 * Marks InventoryScreen finished, stores the chosen server's address and port, shows loading,
 * connects, sends account, password and midlet version, then saves credentials.
 */
package unnamed;

import main.GameCanvas;
import main.GameMidlet;

final class StartGameAction implements Action {
    private LoginScreen screen;

    StartGameAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        InventoryScreen.finished = true;
        // The server list entry at ListPanel.selected supplies the address as text and the port as
        // code.
        GameMidlet.serverAddress = ((Message2)this.screen.serverList.elementAt(ListPanel.selected)).text;
        GameMidlet.serverPort = ((Message2)this.screen.serverList.elementAt(ListPanel.selected)).code;
        GameCanvas.showLoading();
        SocketClient.getInstance().connect(GameMidlet.serverAddress, GameMidlet.serverPort);
        GlobalService.getInstance().sendLogin(this.screen.accountField.getText(), this.screen.passwordField.getText(), GameMidlet.version);
        this.screen.saveCredentials();
    }
}
