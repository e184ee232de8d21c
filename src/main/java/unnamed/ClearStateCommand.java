/*
 * Resets the owner screen, then zeroes the shared elapsed, pageCount and flags statics on
 * InventoryScreen.
 */
package unnamed;

final class ClearStateCommand implements Action
{
	private InventoryScreen owner;

	ClearStateCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.resetState();
		InventoryScreen.elapsed = 0;
		InventoryScreen.pageCount = 0;
		InventoryScreen.flags = 0;
	}
}
