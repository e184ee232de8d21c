/*
 * Reads the quantity from the inventory screen's field. Zero, negative or unparsable input shows a
 * message and resets the field to 1. Otherwise it sends packet -26 with subcommand 8, the absolute
 * cost of the selected entry and the quantity. Then it resets the inventory screen and closes the
 * dialog.
 */
package unnamed;

import java.io.IOException;

import main.GameCanvas;

final class CraftAction implements Action {
    CraftAction(ServerMessageHandler owner) {
    }

    public final void execute() {
        int numberOfPlantToXay = 0;

        try {
            // On a parse failure the quantity stays 0, which falls into the rejection branch
            // below.
            numberOfPlantToXay = Integer.parseInt(InventoryScreen
                    .getInstance().quantityField.getText());
        } catch (Exception e) {
        }
        if (numberOfPlantToXay <= 0) {
            GameCanvas.showMessage("Vui lòng nhập số lượng muốn xay");
            InventoryScreen.getInstance().quantityField.invalid = true;
            InventoryScreen.getInstance().quantityField.setText("1");
            return;
        }

        GlobalService service = GlobalService.getInstance();
        service.packet = new PacketBuffer(-26);
        try {
            service.packet.getOutput().writeByte(8);
            service.packet.getOutput().writeShort(
                    GameUtil.abs(InventoryScreen.costs[InventoryScreen.selectedIndex]));
            // writeByte keeps only the low 8 bits, so a quantity of 300 goes out as 44.
            service.packet.getOutput().writeByte(numberOfPlantToXay);
            // Append the index of every entry flagged for this request
            for (byte i = 0; i < InventoryScreen.entries2.length; i++) {
                // SetupMenuAction resets every stock to 0, so only entries set to 1 since then are
                // sent.
                if (InventoryScreen.entries2[i].stock == 1) {
                    service.packet.getOutput().writeByte(i);
                }
            }
            service.sendPacket();
        } catch (IOException e) {
            System.out.println("xay: Error");
        }
        // Also runs after an IOException, so the screen is reset even when the packet was not
        // sent.
        InventoryScreen.getInstance().resetAfterUse();
        GameCanvas.closeDialog();
    }
}
