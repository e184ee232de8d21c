/*
 * Opens the input dialog with a quantity prompt in input mode 1, and ParseQuantityAction as OK.
 */
package unnamed;

import main.GameCanvas;

final class PromptQuantityAction implements Action {
   PromptQuantityAction(ServerMessageHandler handler) {
   }

   public final void execute() {
      GameCanvas.inputDialog.show("Nhập số lượng", new MenuItem2((byte)1, new ParseQuantityAction(this)), (byte)1);
   }
}
