/*
 * Menu action that sends command -26 with argument 5 through the global service, then closes the
 * dialog.
 */
package unnamed;

final class SendCodeAction26x5 implements Action {

    SendCodeAction26x5(MapNpc t) {
    }

    @Override
    public final void execute() {
        GlobalService.getInstance().sendCommand(-26, 5);
        main.GameCanvas.closeDialog();
    }
}
