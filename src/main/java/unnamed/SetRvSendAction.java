/*
 * Records the worker's id as selectedIndex2, sends an osin action of kind 5 for it, and closes the
 * dialog.
 */
package unnamed;

final class SetRvSendAction implements Action {
    private WorkerScreen target;

    SetRvSendAction(WorkerScreen entry) {
        this.target = entry;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedIndex2 = this.target.id;
        GlobalService.getInstance().sendOsinAction(this.target.id, (byte) 5);
        main.GameCanvas.closeDialog();
    }
}
