/*
 * Sends packet -24 with the selected menu entry's cost byte and label, then deactivates ListPanel
 * and shows loading. A write failure is only logged, and the screen still changes.
 */
package unnamed;

import java.io.IOException;

import main.GameCanvas;

final class SendChoiceAction2 implements Action {
   SendChoiceAction2(ServerMessageHandler handler) {
   }

   public final void execute() {
      // costs and the menu items must share index order, because the menu's selected index picks
      // both.
      int id = InventoryScreen.costs[GameCanvas.menu.selected];
      String caption = ((MenuItem2)GameCanvas.menu.items.elementAt(GameCanvas.menu.selected)).label;
      GlobalService service = GlobalService.getInstance();
      service.packet = new PacketBuffer(-24);

      try {
         service.packet.getOutput().writeByte(id);
         service.packet.getOutput().writeUTF(caption);
         service.sendPacket();
      } catch (IOException e) {
         System.out.println("sendChoise: Error");
      }

      ListPanel.active = false;
      GameCanvas.showLoading();
   }
}
