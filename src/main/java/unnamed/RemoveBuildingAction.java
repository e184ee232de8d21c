package unnamed;

final class RemoveBuildingAction implements Action
{
	private Building owner;
	private final Building building;

	 RemoveBuildingAction(Building owner, Building building)
	{
		this.owner = owner;
		this.building = building;
	}

	public final void execute()
	{
		GameService.getInstance().sendDecoThrowItem(owner.level);
		InventoryScreen.activeObjects.removeElement(building);
		if (building.kind == 26)
		{
			GameMap.pendingList.removeElement(building);
		}
		if (building.kind == 44 || building.kind == 120)
		{
			Building.unmarkTiles(building.y / 24 * GameMap.mapWidth + building.x / 24, GameMap.mapWidth, building.kind);
		}
	}
}
