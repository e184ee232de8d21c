/*
 * Menu action that calls requestNapDinaList on the global service, then closes the open dialog.
 */
package unnamed;

final class ExitAction4 implements Action {

    ExitAction4(ShowChoiceMenuAction t) {
    }

    @Override
    public final void execute() {
        GlobalService.getInstance().requestNapDinaList();
        main.GameCanvas.closeDialog();
    }
}
