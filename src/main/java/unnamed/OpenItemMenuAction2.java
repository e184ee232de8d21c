/*
 * Shows a two-item submenu: the gift entry runs SelectFiveAction and the event gift entry runs
 * SelectSevenAction; both send command -7.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenItemMenuAction2 implements Action {
    OpenItemMenuAction2(MainMenuAction2 mainMenuAction) {
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem2("Quà tặng", new SelectFiveAction(this)));
        items.addElement(new MenuItem2(GameText.eventGift,
                new SelectSevenAction(this)));
        GameCanvas.menu.show(items, 0);
    }
}
