package unnamed;

import java.util.Vector;

final class ChoiceDialogAction implements Command3 {
	private final Command3 first;
	private final Command3 second;

	ChoiceDialogAction(InventoryScreen screen, Command3 first, Command3 second) {
		super();
		this.first = first;
		this.second = second;
	}

	public final void execute() {
		Vector options = new Vector();
		options.addElement(new MenuItem2("Thăm vườn", this.first));
		options.addElement(new MenuItem2("Kết bạn", this.second));
		main.canvas.menu.open(options, 2);
	}
}
