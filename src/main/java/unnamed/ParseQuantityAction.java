/*
 * Reads the input dialog's text as a quantity. Non-numbers clear the box and show a message whose
 * OK reopens the dialog, and values outside 1 to 127 show a limit message. A valid count sends the
 * buy request and command -25 with 4, then runs the inventory's center command.
 */
package unnamed;

import main.GameCanvas;

final class ParseQuantityAction implements Action {
   ParseQuantityAction(PromptQuantityAction parent) {
   }

   public final void execute() {
      int count = 0;
      String s = "";

      try {
         s = GameCanvas.inputDialog.box.getText();
         count = Integer.parseInt(s);
      } catch (Exception e) {
         GameCanvas.inputDialog.box.setText("");
         GameCanvas.showMessage("Nhập số lượng", new MenuItem2((byte)1, new ReopenNumberDialogAction(this)));
         return;
      }

      // The upper bound is the largest positive byte value. For example, 200 and 0 are rejected
      // and 5 passes.
      if(count <= 0 || count > 127) {
         GameCanvas.showMessage("Chỉ được phép nhập số <=127", new MenuItem2((byte)1, new ReopenNumberPromptAction(this)));
         return;
      }

      GlobalService.getInstance().sendBuyFoodItems((byte)5, count);
      GlobalService.getInstance().sendCommand(-25, 4);
      InventoryScreen.getInstance().centerCommand.action.execute();
   }
}
