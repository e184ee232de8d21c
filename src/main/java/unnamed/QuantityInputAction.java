/*
 * Validates the quantity typed into the inventory screen's field against the selected reserve
 * slot's level and, when valid, requests a transfer of that amount. Each rejection shows a message
 * and, except for empty input, refills the field with the slot's level.
 */
package unnamed;

final class QuantityInputAction
    implements Action {

    private InventoryScreen state;

    QuantityInputAction(InventoryScreen state1) {
        state = state1;
    }

    public final void execute() {
        // Blank or whitespace-only input is rejected before parsing and leaves the field
        // unchanged.
        if (state.quantityField.getText().trim().compareTo("") == 0) {
            main.GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int i;
        try {
            // Parses the raw, untrimmed text, so surrounding spaces make parsing fail and land in
            // the catch below.
            i = Integer.parseInt(state.quantityField.getText());
        } catch (Exception exception) {
            main.GameCanvas.showMessage("Nhập số lượng");
            state.quantityField.setText((new StringBuffer(String.valueOf(InventoryScreen.reserveSlots[InventoryScreen.selectedIndex].level))).toString());
            return;
        }
        // Accepted range is 1 to the slot's level inclusive, e.g. with level 10, input 12 shows "0
        // < ... <= 10" and resets the field to "10".
        if (i <= InventoryScreen.reserveSlots[InventoryScreen.selectedIndex].level && i > 0) {
            GlobalService.getInstance().sendOsinItemTransfer(state.selectedIndex2, InventoryScreen.selectedIndex, i);
            // After sending, runs the screen's left command action so the screen continues as if
            // that command had been chosen.
            state.leftCommand.action.execute();
            return;
        } else {
            main.GameCanvas.showMessage((new StringBuffer("0 < ")).append(GameText.quantity).append(" <= ").append(InventoryScreen.reserveSlots[InventoryScreen.selectedIndex].level).toString());
            state.quantityField.setText((new StringBuffer(String.valueOf(InventoryScreen.reserveSlots[InventoryScreen.selectedIndex].level))).toString());
            return;
        }
    }
}
