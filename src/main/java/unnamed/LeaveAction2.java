/*
 * Menu action that sends command -26 with argument 6 through the global service, then closes the
 * dialog.
 */
package unnamed;

final class LeaveAction2 implements Action {

    LeaveAction2(MapNpc t) {
    }

    @Override
    public final void execute() {
        GlobalService.getInstance().sendCommand(-26, 6);
        main.GameCanvas.closeDialog();
    }
}
