package unnamed;

final class SelectCellAction implements Action {
	
	private InventoryScreen game;
	
	private final byte direction;
	
	SelectCellAction(InventoryScreen game, byte direction) {
		this.game = game;
		this.direction = direction;
	}
	
	public final void execute() {
		InventoryScreen.entries2[InventoryScreen.activeTab].state = 1;
		this.game.messageSlots = null;
		// unmark the other selected entry that matches this recipe row
		for (byte i = 0; i < InventoryScreen.entries2.length; i = (byte) (i + 1)) {
			if (i != InventoryScreen.activeTab
					&& InventoryScreen.entries2[i].state != 0
					&& InventoryScreen.entries2[i].typeId == this.game.recipeTable[this.direction][0]
					&& InventoryScreen.entries2[i].subType == this.game.recipeTable[this.direction][1]) {
				InventoryScreen.entries2[i].state = 0;
				break;
			}
		}
	}
}
