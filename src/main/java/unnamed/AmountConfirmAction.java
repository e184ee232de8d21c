/*
 * Validates the amount typed into the inventory screen's quantity field against the level of the
 * selected extraSlots entry; a valid amount sends a move request and then runs the screen's left
 * command.
 */
package unnamed;

final class AmountConfirmAction implements Action {
    private InventoryScreen state;

    AmountConfirmAction(InventoryScreen gameState) {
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
            // On a parse failure the field is refilled with the slot's level, so it shows the
            // largest accepted amount.
            this.state.quantityField.setText(String.valueOf(InventoryScreen.extraSlots[InventoryScreen.selectedIndex].level));
            return;
        }
        // Accepts 1 through level inclusive; with level 5, inputs 1 to 5 pass, while 0 or 6 show
        // the range message and reset the field to 5.
        if (value <= InventoryScreen.extraSlots[InventoryScreen.selectedIndex].level && value > 0) {
            // The third argument is 0 here and 1 in the entries2 variant; the other arguments
            // match.
            GlobalService.getInstance().sendMoveItem((byte) -10, (byte) 3, 0, InventoryScreen.selectedIndex, value);
            this.state.leftCommand.action.execute();
            System.out.println(new StringBuffer("SCR=").append(InventoryScreen.screenState).toString());
        } else {
            main.GameCanvas.showMessage(new StringBuffer("0 < ").append(GameText.quantity).append(" <= ")
                    .append(InventoryScreen.extraSlots[InventoryScreen.selectedIndex].level).toString());
            this.state.quantityField.setText(String.valueOf(InventoryScreen.extraSlots[InventoryScreen.selectedIndex].level));
        }
    }
}
