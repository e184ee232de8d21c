/*
 * Shows the removal confirmation with ConfirmRestartCommand as its only choice; menu is ignored.
 */
package unnamed;

import main.GameCanvas;

final class RestartPromptCommand implements Action
{
	 RestartPromptCommand(RenewDeleteMenu menu)
	{
	}

	public final void execute()
	{
		GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte)1, new ConfirmRestartCommand(this)));
	}
}
