/*
 * Sends a gem replacement request for the owning card's item id, then shows the loading indicator.
 */
package unnamed;

import main.GameCanvas;

final class ApplyChangeAction implements Action {
    private final ItemInfoCard owner;

    ApplyChangeAction(ConfirmChangeAction parent, ItemInfoCard owner) {
        this.owner = owner;
    }

    public final void execute() {
        GlobalService.getInstance().sendReplaceGem(this.owner.itemId);
        GameCanvas.showLoading();
    }
}
