package unnamed;

final class SendHighScoreAction implements Command3 {
	
	SendHighScoreAction(ConfirmForceBindAction owner) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendClearFood(0);
		main.canvas.showLoading();
	}
}
