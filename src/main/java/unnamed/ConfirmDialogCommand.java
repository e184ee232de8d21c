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
		ChoiceMenuCommand tmp;
		ChoiceMenuCommand tmp2;
		try
		{
			GlobalService.getInstance().sendMarriageRegistration(Integer.parseInt((tmp = this.menu).owner.confirmPanel.getText()),
					(tmp2 = this.menu).owner.panel.getText());
		}
		catch (NumberFormatException e)
		{
		}
		GameCanvas.closeDialog();
		ChoiceMenuCommand tmp3;
		(tmp3 = this.menu).owner.resetState();
		InventoryScreen.screenState = -1;
		InventoryScreen.dialogOpen = false;
	}
}
