/*
 * Checks the quantity typed on the inventory screen against the level of entries2 at the selected
 * index. If it lies from 1 to that level, sends a family bag transfer of type 2 for that index,
 * shows loading and runs the screen's left command. Bad input shows a message and refills the
 * field with the maximum.
 */
package unnamed;

/**
 * Buy confirm action.
 */
final class BuyConfirmAction2 implements Action {

    private InventoryScreen game;

    BuyConfirmAction2(InventoryScreen game) {
        this.game = game;
    }

    /**
     * Validates the entered quantity and sends the transfer.
     */
    public final void execute() {
        if (game.quantityField.getText().trim().compareTo("") == 0) {
            main.GameCanvas.showMessage("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng");
            return;
        }
        int quantity;
        try {
            // Only the emptiness test trims; parseInt gets the raw text, so surrounding spaces
            // make parsing fail and reset the field.
            quantity = Integer.parseInt(game.quantityField.getText());
        } catch (Exception e) {
            main.GameCanvas.showMessage("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng");
            game.quantityField.setText(new StringBuffer().append(InventoryScreen.entries2[InventoryScreen.selectedIndex].level).toString());
            return;
        }
        if (quantity > InventoryScreen.entries2[InventoryScreen.selectedIndex].level || quantity <= 0) {
            main.GameCanvas.showMessage(new StringBuffer().append("0 < ").append(GameText.quantity).append(" <= ").append(InventoryScreen.entries2[InventoryScreen.selectedIndex].level).toString());
            game.quantityField.setText(new StringBuffer().append(InventoryScreen.entries2[InventoryScreen.selectedIndex].level).toString());
            return;
        }
        GlobalService.getInstance().sendFamilyBagTransfer(2, InventoryScreen.selectedIndex, quantity);
        main.GameCanvas.showLoading();
        game.leftCommand.action.execute();
    }
}
