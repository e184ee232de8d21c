/*
 * Cancel choice of ConfirmStartCommand's prompt; it only closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class CancelOnlineCommand implements Action
{
	 CancelOnlineCommand(ConfirmStartCommand parent)
	{
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
	}
}
