package unnamed;

final class SetupResetAction implements Action {
    private ShopSetupAction2 setup;

    SetupResetAction(ShopSetupAction2 setupScreen) {
        this.setup = setupScreen;
    }

    public final void execute() {
        Player.getInstance().cameraX = 26 + Player.getInstance().posX;
        this.setup.owner.resetState();
    }
}
