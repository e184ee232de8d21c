/*
 * When executed, shows GameCanvas.menu with two labeled items, each bound to a new action built
 * around this object, passing 0 to show.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OptionsAction2 implements Action {
   OptionsAction2(InventoryScreen shopScreen) {
   }

   public final void execute() {
      Vector options;
      (options = new Vector()).addElement(new MenuItem2("Gia hạn", new DeleteCurrentItemAction(this)));
      options.addElement(new MenuItem2("Xóa", new SelectCurrentItemAction(this)));
      GameCanvas.menu.show(options, 0);
   }
}
