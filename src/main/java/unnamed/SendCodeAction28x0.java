/*
 * Menu action that sends command -28 with argument 0 through the global service, then closes the
 * dialog.
 */
package unnamed;

final class SendCodeAction28x0 implements Action {

    SendCodeAction28x0(MapNpc t) {
    }

    @Override
    public final void execute() {
        GlobalService.getInstance().sendCommand(-28, 0);
        main.GameCanvas.closeDialog();
    }
}
