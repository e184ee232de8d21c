/*
 * Records the worker's id as the inventory singleton's selectedIndex2, sends an osin action of
 * kind 10 for it, then closes the dialog.
 */
package unnamed;

final class SendRvAction10 implements Action {
    private WorkerScreen target;

    SendRvAction10(WorkerScreen entry) {
        this.target = entry;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedIndex2 = this.target.id;
        GlobalService.getInstance().sendOsinAction(this.target.id, (byte) 10);
        main.GameCanvas.closeDialog();
    }
}
