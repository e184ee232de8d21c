/*
 * Commits a placement: deselects the decoration, clears the screen's right command, reports the
 * tile by slot level or, from storage, by gold, marks tiles for kinds 44 and 120, then reselects
 * the nearest target.
 */
package unnamed;

final class PlaceBuildingAction implements Action
{
	private final Decoration building;
	private final boolean fromStorage;

	 PlaceBuildingAction(Decoration building, boolean fromStorage)
	{
		this.building = building;
		this.fromStorage = fromStorage;
	}

	public final void execute()
	{
		InventoryScreen.dirty = true;
		building.selected = 0;
		InventoryScreen.getInstance().rightCommand = null;
		InventoryScreen.getInstance().resetState();
		if (!fromStorage)
		{
			// Pixel positions divide by 24 into tile cells: x 72 becomes column 3.
			GlobalService.getInstance().sendDecoSelectSlot(building.level, building.x / 24, building.y / 24);
		}
		else
		{
			GlobalService.getInstance().sendDecoSelectItem(InventoryScreen.gold, building.x / 24, building.y / 24);
		}
		if (building.kind == 44 || building.kind == 120)
		{
			Decoration.markTiles(building.y / 24 * GameMap.mapWidth + building.x / 24, GameMap.mapWidth, building.kind);
		}
		InventoryScreen.selectNearestTarget(0);
	}
}
