/*
 * Sends clear-food with 0 and shows loading; the owner is ignored.
 */
package unnamed;

final class SendHighScoreAction implements Action {
	
	SendHighScoreAction(ConfirmForceBindAction owner) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendClearFood(0);
		main.GameCanvas.showLoading();
	}
}
