/*
 * Menu action that sends command -28 with argument 1 through the global service, then closes the
 * dialog.
 */
package unnamed;

final class SendCodeAction28x1 implements Action {

    SendCodeAction28x1(MapNpc t) {
    }

    @Override
    public final void execute() {
        GlobalService.getInstance().sendCommand(-28, 1);
        main.GameCanvas.closeDialog();
    }
}
