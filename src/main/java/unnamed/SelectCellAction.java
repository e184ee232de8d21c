/*
 * Marks the entries2 element at index activeTab with stock 1, removes the right command, then
 * unmarks one other marked entry whose type and itemId equal row direction of recipeTable.
 */
package unnamed;

final class SelectCellAction implements Action {
	
	private InventoryScreen game;
	
	/**
	 * Row of recipeTable used for matching, fixed at construction.
	 */
	private final byte direction;
	
	SelectCellAction(InventoryScreen game, byte direction) {
		this.game = game;
		this.direction = direction;
	}
	
	public final void execute() {
		InventoryScreen.entries2[InventoryScreen.activeTab].stock = 1;
		this.game.rightCommand = null;
		// unmark the other selected entry that matches this recipe row
		for (byte i = 0; i < InventoryScreen.entries2.length; i = (byte) (i + 1)) {
			if (i != InventoryScreen.activeTab
					&& InventoryScreen.entries2[i].stock != 0
					&& InventoryScreen.entries2[i].type == this.game.recipeTable[this.direction][0]
					&& InventoryScreen.entries2[i].itemId == this.game.recipeTable[this.direction][1]) {
				InventoryScreen.entries2[i].stock = 0;
				// Stops at the first match, so any further matching entries keep their stock.
				break;
			}
		}
	}
}
