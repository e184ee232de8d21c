/*
 * Menu action that sends command -28 with argument 3 through the global service, then closes the
 * dialog.
 */
package unnamed;

final class SendCodeAction28x3 implements Action {

    SendCodeAction28x3(MapNpc t) {
    }

    @Override
    public final void execute() {
        GlobalService.getInstance().sendCommand(-28, 3);
        main.GameCanvas.closeDialog();
    }
}
