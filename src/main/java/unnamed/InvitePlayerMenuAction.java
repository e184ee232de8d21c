package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Builds a menu listing the room's other players, where each entry sends a friend invite through
 * SendFriendInviteAction. When countFilled is 1, it shows a message instead and builds no menu.
 */
final class InvitePlayerMenuAction implements Action {
    private CharacterPanel room;

    InvitePlayerMenuAction(CharacterPanel room) {
        this.room = room;
    }

    public final void execute() {
        if(this.room.countFilled() == 1) {
            GameCanvas.showMessage("Không có người chơi");
            return;
        }
        Vector menuItems = new Vector();
        for(int i = 0; i < this.room.slots.length; i++) {
            // Skips empty slots, the slot whose value equals the local gameData value, and slots
            // holding -1.
            if(this.room.slots[i] != null && this.room.slots[i].value != GameMidlet.gameData.value && this.room.slots[i].value != -1) {
                int playerId = this.room.slots[i].value;
                String playerName = this.room.slots[i].subtitle;
                // Each entry captures the slot's id and subtitle at build time.
                menuItems.addElement(new MenuItem2(playerName, new SendFriendInviteAction(this, playerId, playerName)));
            }
        }

        GameCanvas.menu.show(menuItems, 0);
    }
}
