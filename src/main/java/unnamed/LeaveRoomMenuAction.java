/*
 * Opens a two-entry menu: the room's existing friend button, and an entry whose ExitRoomAction
 * leaves the room. ExitRoomAction and ConfirmExitAction2 read room back from here.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class LeaveRoomMenuAction implements Action {
    final CharacterPanel room;

    LeaveRoomMenuAction(CharacterPanel room) {
        this.room = room;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(this.room.friendButton);
        menuItems.addElement(new MenuItem2("Rời sàn", new ExitRoomAction(this)));
        GameCanvas.menu.show(menuItems, 0);
    }
}
