/*
 * Opens the slot page on the inventory screen singleton; npc is ignored.
 */
package unnamed;

final class OpenWarehouseCommand implements Action
{
	 OpenWarehouseCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		InventoryScreen.getInstance().openSlotPage();
	}
}
