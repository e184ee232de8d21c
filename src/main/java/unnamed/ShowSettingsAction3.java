/*
 * Opens the market menu on the InventoryScreen singleton; the NPC argument is ignored.
 */
package unnamed;

final class ShowSettingsAction3 implements Action {

	ShowSettingsAction3(NpcEntity npcEntity) {
	}

	public final void execute() {
		InventoryScreen.getInstance().openMarketMenu();
		
	}
}
