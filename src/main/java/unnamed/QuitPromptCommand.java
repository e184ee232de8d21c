/*
 * Asks for removal confirmation; only the accept item, ConfirmQuitCommand, is passed to
 * showConfirm.
 */
package unnamed;

import main.GameCanvas;

final class QuitPromptCommand implements Action
{
	 QuitPromptCommand(InventoryScreen screen)
	{
	}

	public final void execute()
	{
		GameCanvas.showConfirm(GameText.removeItemConfirm, new MenuItem2((byte)1, new ConfirmQuitCommand(this)));
	}
}
