/*
 * Calls requestNpcMarriageStatus with the owner NPC's typeId, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SelectItemCommand implements Action
{
	private MapNpc owner;

	SelectItemCommand(MapNpc owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GlobalService.getInstance().requestNpcMarriageStatus(owner.typeId);
		GameCanvas.closeDialog();
	}
}
