/*
 * Sends a recall request with the owning NPC's position from indexOfDialog, then closes the
 * dialog. The first constructor argument is ignored.
 */
package unnamed;

final class SetAmountAction implements Action {
	private final NpcEntity owner;
	
	SetAmountAction(NpcEntity npcEntity, NpcEntity owner) {
		this.owner = owner;
	}

	public final void execute() {
		int PetStats = InventoryScreen.indexOfDialog(this.owner);
		GlobalService.getInstance().sendRecallItem(PetStats);
		main.GameCanvas.closeDialog();
	}
}
