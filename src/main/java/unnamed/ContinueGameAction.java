package unnamed;

final class ContinueGameAction implements Command3 {
	private RestartAction owner;
	
	ContinueGameAction(RestartAction owner) {
		this.owner = owner;
	}
	
	public final void execute() {
		BoardScreen.destroy();
	}
}
