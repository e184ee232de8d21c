/*
 * Sends collect request 9 with the owning NPC's position from indexOfDialog, then closes the
 * dialog. The first constructor argument is ignored.
 */
package unnamed;

final class SendSelectedAction2 implements Action {
	private final NpcEntity owner;

	SendSelectedAction2(NpcEntity npcEntity, NpcEntity owner) {
		this.owner = owner;
	}

	public final void execute() {
		int i ;
		i  = InventoryScreen.indexOfDialog(this.owner) ;
		
		GlobalService.getInstance().sendCollect(9, i);
		main.GameCanvas.closeDialog();
	}
}
