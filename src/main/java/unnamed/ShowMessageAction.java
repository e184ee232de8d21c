/*
 * Closes the current dialog, then passes the stored title and message to GameUtil.runAsync; the
 * handler argument is not stored.
 */
package unnamed;

final class ShowMessageAction implements Action {
	private final String title;
	private final String message;
	
	ShowMessageAction(ServerMessageHandler serverMessageHandler, String title, String message) {
		this.title = title;
		this.message = message;
	}
	
	public final void execute() {
		main.GameCanvas.closeDialog();
		GameUtil.runAsync(this.title, this.message);
	}
}
