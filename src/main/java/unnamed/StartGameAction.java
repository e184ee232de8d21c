package unnamed;

import main.GameCanvas;
import main.GameMidlet;

final class StartGameAction implements Command3 {
    private LoginScreen screen;

    StartGameAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        InventoryScreen.finished = true;
        GameMidlet.serverAddress = ((Message2)this.screen.serverList.elementAt(Settings.selected)).text;
        GameMidlet.serverPort = ((Message2)this.screen.serverList.elementAt(Settings.selected)).code;
        GameCanvas.showGame();
        SocketClient.getInstance().connect(GameMidlet.serverAddress, GameMidlet.serverPort);
        Client.getInstance().sendLogin(this.screen.accountField.getText(), this.screen.passwordField.getText(), GameMidlet.version);
        this.screen.saveCredentials();
    }
}
