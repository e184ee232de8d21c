package unnamed;

final class SetupResetAction implements Action {
    private ShopSetupAction2 setup;

    SetupResetAction(ShopSetupAction2 setupScreen) {
        this.setup = setupScreen;
    }

    public final void execute() {
        PlayerAvatar.getInstance().cameraX = 26 + PlayerAvatar.getInstance().posX;
        this.setup.owner.resetState();
    }
}
