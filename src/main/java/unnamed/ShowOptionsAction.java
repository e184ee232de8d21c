/*
 * Shows a four-entry direction menu for the avatar. Each entry's action sets the avatar's
 * direction and reports it to the server.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowOptionsAction implements Action {
   final PlayerAvatar owner;

   ShowOptionsAction(PlayerAvatar avatar) {
      this.owner = avatar;
   }

   public final void execute() {
      Vector options = new Vector();
      // Entries directions[0] to [3] map to the values 1, 2, 0 and -1, not to their positions.
      options.addElement(new MenuItem2(GameText.directions[0], new SetTargetOneAction(this)));
      options.addElement(new MenuItem2(GameText.directions[1], new SetTargetTwoAction(this)));
      options.addElement(new MenuItem2(GameText.directions[2], new SetTargetZeroAction(this)));
      options.addElement(new MenuItem2(GameText.directions[3], new SetTargetNoneAction(this)));
      GameCanvas.menu.show(options, 2);
   }
}
