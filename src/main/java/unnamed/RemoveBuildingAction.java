/*
 * Throws away a decoration: reports owner's level, removes building from the active objects, also
 * from GameMap.pendingList for kind 26, and unmarks tiles for kinds 44 and 120.
 */
package unnamed;

final class RemoveBuildingAction implements Action
{
	private Decoration owner;
	private final Decoration building;

	 RemoveBuildingAction(Decoration owner, Decoration building)
	{
		this.owner = owner;
		this.building = building;
	}

	public final void execute()
	{
		GlobalService.getInstance().sendDecoThrowItem(owner.level);
		InventoryScreen.activeObjects.removeElement(building);
		if (building.kind == 26)
		{
			GameMap.pendingList.removeElement(building);
		}
		if (building.kind == 44 || building.kind == 120)
		{
			Decoration.unmarkTiles(building.y / 24 * GameMap.mapWidth + building.x / 24, GameMap.mapWidth, building.kind);
		}
	}
}
