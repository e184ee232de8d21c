/*
 * Action that calls InventoryScreen.leaveFarm() whenever it is executed.
 */
package unnamed;

final class RestartCommand implements Action {
	private InventoryScreen host;

	RestartCommand(InventoryScreen host) {
		this.host = host;
	}

	public final void execute() {
		InventoryScreen.leaveFarm();
	}
}
