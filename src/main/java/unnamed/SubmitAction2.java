package unnamed;

final class SubmitAction2 implements Command3 {
    private LoginScreen screen;

    SubmitAction2(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Client.getInstance().sendCreatePlayer(Player.getInstance().hairId, Integer.parseInt(this.screen.noticeField.getText().trim()), this.screen.avatarIndex);
        InventoryScreen.hasNewBadge = false;
        LoginScreen.instance = null;
        InventoryScreen.finished = true;
    }
}
