package unnamed;

import main.GameCanvas;

final class UseItemAction3 implements Action {
   UseItemAction3(InventoryScreen screen) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
      // selectedIndex is narrowed to a byte, so indexes above 127 wrap to negative values.
      GlobalService.getInstance().sendCoiDo((byte)InventoryScreen.selectedIndex);
   }
}
