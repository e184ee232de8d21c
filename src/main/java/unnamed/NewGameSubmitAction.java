/*
 * Reaches through NewGameMenuAction and NewBoardAction to the board and runs its startCommand's
 * action.
 */
package unnamed;

final class NewGameSubmitAction implements Action
{
	private NewGameMenuAction parent;

	NewGameSubmitAction(NewGameMenuAction newGameMenuAction) {
		this.parent = newGameMenuAction;
	}

	public final void execute() {
		(this.parent.menu).board.startCommand.action.execute();
	}
}
