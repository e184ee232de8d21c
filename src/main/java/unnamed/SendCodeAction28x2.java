/*
 * Menu action that sends command -28 with argument 2 through the global service, then closes the
 * dialog.
 */
package unnamed;

final class SendCodeAction28x2 implements Action {

    SendCodeAction28x2(MapNpc t) {
    }

    @Override
    public final void execute() {
        GlobalService.getInstance().sendCommand(-28, 2);
        main.GameCanvas.closeDialog();
    }
}
