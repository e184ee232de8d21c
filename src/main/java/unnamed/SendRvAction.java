/*
 * Sends an osin action of kind 2 for the target worker's id, then closes the dialog.
 */
package unnamed;

final class SendRvAction implements Action {
    private WorkerScreen target;

    SendRvAction(WorkerScreen entry) {
        this.target = entry;
    }

    public final void execute() {
        GlobalService.getInstance().sendOsinAction(this.target.id, (byte) 2);
        main.GameCanvas.closeDialog();
    }
}
