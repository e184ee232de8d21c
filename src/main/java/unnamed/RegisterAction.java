/*
 * Requests user info for the avatar's owner id, then opens a GameContext dialog on
 * InventoryScreen.selectedItem. That item must be a PlayerAvatar, or the cast throws.
 */
package unnamed;

import main.GameCanvas;

final class RegisterAction implements Action {
   private PlayerAvatar avatar;

   RegisterAction(PlayerAvatar avatar) {
      this.avatar = avatar;
   }

   public final void execute() {
      GlobalService.getInstance().sendUserInfoRequest(this.avatar.ownerId);
      InventoryScreen.dialog = new GameContext(null, (PlayerAvatar)InventoryScreen.selectedItem);
      GameCanvas.clearKeys();
   }
}
