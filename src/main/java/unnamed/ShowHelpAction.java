/*
 * Puts the avatar in state 12, sends command -32 with argument 0, then shows loading.
 */
package unnamed;

final class ShowHelpAction implements Action {
	ShowHelpAction(InventoryScreen inventoryScreen) {
	}
	
	public final void execute() {
		(PlayerAvatar.getInstance()).setState((byte) 12);
		GlobalService.getInstance().sendCommand(-32, 0);
		main.GameCanvas.showLoading();
	}
}
