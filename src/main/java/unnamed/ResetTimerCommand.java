/*
 * Resets screenState and the list scroller, copies selectedIndex into pageCount, then opens the
 * pet detail view.
 */
package unnamed;

final class ResetTimerCommand implements Action
{
	private InventoryScreen owner;

	ResetTimerCommand(InventoryScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		InventoryScreen.screenState = -1;
		ListScroller.reset();
		InventoryScreen.pageCount = InventoryScreen.selectedIndex;
		owner.openPetDetail();
	}
}
