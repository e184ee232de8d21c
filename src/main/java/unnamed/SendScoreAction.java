/*
 * Sends discard-item with selectedIndex; no loading screen is shown.
 */
package unnamed;

final class SendScoreAction implements Action {
	SendScoreAction(OpenScoreAction openScoreAction) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendDiscardItem(InventoryScreen.selectedIndex);
	}
}
