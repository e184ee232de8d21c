package unnamed;

/**
 * Increments bodyState and hoverColumn, clears hasNewBadge, and removes the right command of the
 * LevelSelectAction's owner.
 */
final class ResumeAction implements Action
{
	private LevelSelectAction owner;

	ResumeAction(LevelSelectAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		InventoryScreen.bodyState++;
		InventoryScreen.hoverColumn++;
		InventoryScreen.hasNewBadge = false;
		this.owner.owner.rightCommand = null;
	}
}
