/*
 * Clears pressed keys, then calls GlobalService's sendFriendAction with code 0 and the stored
 * avatar's owner id.
 */
package unnamed;

import main.GameCanvas;

final class ConnectAction implements Action {
   private PlayerAvatar avatar;

   ConnectAction(PlayerAvatar avatar) {
      this.avatar = avatar;
   }

   public final void execute() {
      GameCanvas.clearKeys();
      GlobalService.getInstance().sendFriendAction(0, this.avatar.ownerId);
   }
}
