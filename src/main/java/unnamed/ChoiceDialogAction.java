/*
 * Builds a two-entry menu that pairs the labels "Thăm vườn" and "Kết bạn" with the two actions
 * given at construction, then shows it on the canvas menu. The screen argument is not stored.
 */
package unnamed;

import java.util.Vector;

final class ChoiceDialogAction implements Action {
	private final Action first;
	private final Action second;

	ChoiceDialogAction(InventoryScreen screen, Action first, Action second) {
		super();
		this.first = first;
		this.second = second;
	}

	public final void execute() {
		Vector options = new Vector();
		options.addElement(new MenuItem2("Thăm vườn", this.first));
		options.addElement(new MenuItem2("Kết bạn", this.second));
		main.GameCanvas.menu.show(options, 2);
	}
}
