/*
 * Sets the selected tab to -1 before resetting the owner screen's state.
 */
package unnamed;

final class ResetGameCommand implements Action
{
	private InventoryScreen owner;

	ResetGameCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		InventoryScreen.tabIndex = -1;
		owner.resetState();
	}
}
