/*
 * Same check-and-send flow as AmountConfirmAction, but the amount is bounded by the selected
 * entries2 entry's level.
 */
package unnamed;

final class AmountConfirmAction2 implements Action {
    private InventoryScreen state;

    AmountConfirmAction2(InventoryScreen gameState) {
        this.state = gameState;
    }

    public final void execute() {
        if (this.state.quantityField.getText().trim().compareTo("") == 0) {
            main.GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int value;
        try {
            value = Integer.parseInt(this.state.quantityField.getText());
        } catch (Exception ex) {
            main.GameCanvas.showMessage("Nhập số lượng");
            // A non-numeric amount leaves the field holding the entry's level, the largest value
            // the check below accepts.
            this.state.quantityField.setText(String.valueOf(InventoryScreen.entries2[InventoryScreen.selectedIndex].level));
            return;
        }
        // Valid range is 1 to level; for level 3, an input of 4 shows the range message and the
        // field becomes 3.
        if (value <= InventoryScreen.entries2[InventoryScreen.selectedIndex].level && value > 0) {
            // The third argument is 1 here, against 0 in the extraSlots variant.
            GlobalService.getInstance().sendMoveItem((byte) -10, (byte) 3, 1, InventoryScreen.selectedIndex, value);
            this.state.leftCommand.action.execute();
        } else {
            main.GameCanvas.showMessage(new StringBuffer("0 < ").append(GameText.quantity)
                    .append(" <= ").append(InventoryScreen.entries2[InventoryScreen.selectedIndex].level).toString());
            this.state.quantityField.setText(String.valueOf(InventoryScreen.entries2[InventoryScreen.selectedIndex].level));
        }
    }
}
