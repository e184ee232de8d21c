/*
 * Asks to confirm with removeItemConfirm; accepting runs SendScoreAction, which discards the
 * selected item.
 */
package unnamed;

final class OpenScoreAction implements Action {
	OpenScoreAction(InventoryScreen screen) {
	}
	
	public final void execute() {
		main.GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte) 1,
				new SendScoreAction(this)));
	}
}
