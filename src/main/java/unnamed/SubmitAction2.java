package unnamed;

final class SubmitAction2 implements Action {
    private LoginScreen screen;

    SubmitAction2(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Non-numeric notice text makes parseInt throw before anything is sent; afterwards the
        // login screen instance is dropped.
        GlobalService.getInstance().sendCreatePlayer(PlayerAvatar.getInstance().hairId, Integer.parseInt(this.screen.noticeField.getText().trim()), this.screen.avatarIndex);
        InventoryScreen.hasNewBadge = false;
        LoginScreen.instance = null;
        InventoryScreen.finished = true;
    }
}
