/*
 * Sends packet -14 carrying the stored type byte followed by the input dialog's text as UTF. A
 * write failure is only logged.
 */
package unnamed;

import java.io.IOException;

import main.GameCanvas;

final class SendInputAction implements Action {
   private final byte itemType;

   SendInputAction(ServerMessageHandler handler, byte cmd) {
      this.itemType = cmd;
   }

   public final void execute() {
      GlobalService service = GlobalService.getInstance();
      byte type = this.itemType;
      String value = GameCanvas.inputDialog.box.getText();
      service.packet = new PacketBuffer(-14);

      try {
         service.packet.getOutput().writeByte(type);
         service.packet.getOutput().writeUTF(value);
         service.sendPacket();
      } catch (IOException e) {
         System.out.println("sendInputDlg: Error");
      }

      // closeDialog runs twice after sending, whether or not the write succeeded.
      GameCanvas.closeDialog();
      GameCanvas.closeDialog();
   }
}
