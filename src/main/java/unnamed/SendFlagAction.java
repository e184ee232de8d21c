/*
 * Answers yes to the server's yes/no question identified by the stored byte, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendFlagAction implements Action {
   private final byte flag;

   SendFlagAction(ServerMessageHandler handler, byte cmd) {
      this.flag = cmd;
   }

   public final void execute() {
      GlobalService.getInstance().sendYesNoAnswer(this.flag, true);
      GameCanvas.closeDialog();
   }
}
