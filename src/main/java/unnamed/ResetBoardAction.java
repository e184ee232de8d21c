/*
 * Sets rows 0 and 1 of the singleton's recipeTable to -100, -1, -100, sets selectedIndex to 1 and
 * closes the dialog. SelectCellAction compares entry type with column 0 and itemId with column 1,
 * so after this it matches only entries of type -100 and id -1.
 */
package unnamed;

final class ResetBoardAction implements Action {
	
	ResetBoardAction(ServerMessageHandler serverMessageHandler) {
	}
	
	public final void execute() {
		(InventoryScreen.getInstance()).recipeTable[0][0] = -100;
		(InventoryScreen.getInstance()).recipeTable[0][1] = -1;
		(InventoryScreen.getInstance()).recipeTable[0][2] = -100;
		(InventoryScreen.getInstance()).recipeTable[1][0] = -100;
		(InventoryScreen.getInstance()).recipeTable[1][1] = -1;
		(InventoryScreen.getInstance()).recipeTable[1][2] = -100;
		InventoryScreen.selectedIndex = 1;
		main.GameCanvas.closeDialog();
	}
}
