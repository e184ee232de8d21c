/*
 * Reads an amount from the inventory screen's field and requires 1 to 127. It then sends either an
 * open-shop request or a buy for the selected building, and runs the screen's left command.
 */
package unnamed;

final class QuantityAction implements Action {
    private InventoryScreen state;

    QuantityAction(InventoryScreen gameState) {
        this.state = gameState;
    }

    public final void execute() {
        if (this.state.quantityField.getText().trim().compareTo("") == 0) {
            main.GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int value;
        try {
            value = Integer.parseInt(this.state.quantityField.getText().trim());
        } catch (NumberFormatException e) {
            // Unparsable text becomes 0, so it gets the same prompt as blank input.
            value = 0;
        }
        if (value <= 0) {
            main.GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        // Amounts above 127 are refused and the field is set to 127; entering 200 shows the limit
        // message and sends nothing.
        if (value > 127) {
            main.GameCanvas.showMessage("Chỉ được phép nhập số <=127");
            this.state.quantityField.setText("127");
            return;
        }
        // gold equal to 1000 sends the raw selected index to sendOpenShop; otherwise the selected
        // building's itemId and type go with the amount.
        if (InventoryScreen.gold == 1000) {
            GlobalService.getInstance().sendOpenShop(InventoryScreen.selectedIndex, value);
        } else {
            GlobalService.getInstance().sendBuyAction(InventoryScreen.buildings[InventoryScreen.selectedIndex].itemId,
                    InventoryScreen.buildings[InventoryScreen.selectedIndex].type, value);
        }
        this.state.leftCommand.action.execute();
    }
}
