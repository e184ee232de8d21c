/*
 * Delegates to the owner inventory screen's confirmAction with no checks of its own.
 */
package unnamed;

final class RefreshFarmCommand implements Action
{
	private InventoryScreen owner;

	RefreshFarmCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.confirmAction();
	}
}
