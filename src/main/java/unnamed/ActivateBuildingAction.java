package unnamed;

final class ActivateBuildingAction implements Action
{
	private final Building building;

	 ActivateBuildingAction(Building unused, Building building)
	{
		this.building = building;
	}

	public final void execute()
	{
		building.selected = 1;
		building.active = 1;
		Building.activate(building, false);
		if (building.kind == 44 || building.kind == 120)
		{
			Building.unmarkTiles(building.y / 24 * GameMap.mapWidth + building.x / 24, GameMap.mapWidth, building.kind);
		}
	}
}
