/*
 * Action that marks a Decoration selected and active, activates it, and for kinds 44 and 120
 * unmarks its map tiles.
 */
package unnamed;

final class ActivateBuildingAction implements Action
{
	private final Decoration building;

	 ActivateBuildingAction(Decoration unused, Decoration building)
	{
		this.building = building;
	}

	public final void execute()
	{
		building.selected = 1;
		building.active = 1;
		Decoration.activate(building, false);
		if (building.kind == 44 || building.kind == 120)
		{
			// Pixels become a tile index: x 48, y 24 on a 10-wide map gives 1*10+2=12.
			Decoration.unmarkTiles(building.y / 24 * GameMap.mapWidth + building.x / 24, GameMap.mapWidth, building.kind);
		}
	}
}
