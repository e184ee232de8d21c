package unnamed;

final class NewGameSubmitAction implements Command3
{
	private NewGameMenuAction parent;

	NewGameSubmitAction(NewGameMenuAction newGameMenuAction) {
		this.parent = newGameMenuAction;
	}

	public final void execute() {
		(this.parent.menu).board.startCommand.action.execute();
	}
}
