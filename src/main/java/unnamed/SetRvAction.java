/*
 * Stores the worker's id in the inventory singleton's selectedIndex2 before calling
 * prepareChoiceMenu, so that call runs with the id already set.
 */
package unnamed;

final class SetRvAction implements Action {
    private WorkerScreen target;

    SetRvAction(WorkerScreen entry) {
        this.target = entry;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedIndex2 = this.target.id;
        InventoryScreen.getInstance().prepareChoiceMenu();
    }
}
