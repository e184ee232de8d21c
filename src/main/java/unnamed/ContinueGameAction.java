/*
 * Used by RestartAction as its center command; calls BoardScreen's static destroy.
 */
package unnamed;

final class ContinueGameAction implements Action {
	private RestartAction owner;
	
	ContinueGameAction(RestartAction owner) {
		this.owner = owner;
	}
	
	public final void execute() {
		BoardScreen.destroy();
	}
}
