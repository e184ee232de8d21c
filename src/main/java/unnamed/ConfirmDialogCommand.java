/*
 * Confirm entry of ChoiceMenuCommand's menu: sends the marriage registration, then closes and
 * resets the inventory dialog.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmDialogCommand implements Action
{
	private ChoiceMenuCommand menu;

	ConfirmDialogCommand(ChoiceMenuCommand menu)
	{
		this.menu = menu;
	}

	public final void execute()
	{
		// Non-numeric confirm text skips the send, but the dialog is still closed and reset below.
		try
		{
			GlobalService.getInstance().sendMarriageRegistration(Integer.parseInt(this.menu.owner.confirmPanel.getText()),
					this.menu.owner.panel.getText());
		}
		catch (NumberFormatException e)
		{
		}
		GameCanvas.closeDialog();
		this.menu.owner.resetState();
		InventoryScreen.screenState = -1;
		InventoryScreen.dialogOpen = false;
	}
}
