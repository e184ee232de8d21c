/*
 * Sends a raise-animal request with code 14 plus the target enemy's level and lane.
 */
package unnamed;

final class NotifyAction implements Action {
    private final Enemy target;

    NotifyAction(InventoryScreen state, Enemy target) {
        this.target = target;
    }

    public final void execute() {
        GlobalService.getInstance().sendRaiseAnimal(14, this.target.level, this.target.lane);
    }
}
