package unnamed;

final class PlaceBuildingAction implements Action
{
	private final Building building;
	private final boolean fromStorage;

	 PlaceBuildingAction(Building building, boolean fromStorage)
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
			GameService.getInstance().sendDecoSelectSlot(building.level, building.x / 24, building.y / 24);
		}
		else
		{
			GameService.getInstance().sendDecoSelectItem(InventoryScreen.gold, building.x / 24, building.y / 24);
		}
		if (building.kind == 44 || building.kind == 120)
		{
			Building.markTiles(building.y / 24 * GameMap.mapWidth + building.x / 24, GameMap.mapWidth, building.kind);
		}
		InventoryScreen.selectNearestTarget(0);
	}
}
