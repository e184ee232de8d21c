/*
 * Opens the shop menu on the inventory screen singleton; npc is ignored.
 */
package unnamed;

final class OpenShopCommand implements Action
{
	OpenShopCommand(MapNpc npc)
	{
	}

	public final void execute()
	{
		InventoryScreen.getInstance().initShopMenu();
	}
}
