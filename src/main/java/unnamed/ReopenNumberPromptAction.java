/*
 * Brings the shared input dialog back as the popup, keeping its commands and layout.
 */
package unnamed;

import main.GameCanvas;

final class ReopenNumberPromptAction implements Action {
   ReopenNumberPromptAction(ParseQuantityAction parent) {
   }

   public final void execute() {
      GameCanvas.inputDialog.activate();
   }
}
