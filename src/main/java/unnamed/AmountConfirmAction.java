package unnamed;

final class AmountConfirmAction implements Action {
    private InventoryScreen state;

    AmountConfirmAction(InventoryScreen gameState) {
        this.state = gameState;
    }

    public final void execute() {
        if (this.state.closeButton.getText().trim().compareTo("") == 0) {
            main.GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int value;
        try {
            value = Integer.parseInt(this.state.closeButton.getText());
        } catch (Exception ex) {
            main.GameCanvas.showMessage("Nhập số lượng");
            this.state.closeButton.setText(String.valueOf(InventoryScreen.extraSlots[InventoryScreen.selectedSlot].level));
            return;
        }
        if (value <= InventoryScreen.extraSlots[InventoryScreen.selectedSlot].level && value > 0) {
            GlobalService.getInstance().sendMoveItem((byte) -10, (byte) 3, 0, InventoryScreen.selectedSlot, value);
            this.state.leftCommand.action.execute();
            System.out.println(new StringBuffer("SCR=").append(InventoryScreen.screenState).toString());
        } else {
            main.GameCanvas.showMessage(new StringBuffer("0 < ").append(GameText.quantity).append(" <= ")
                    .append(InventoryScreen.extraSlots[InventoryScreen.selectedSlot].level).toString());
            this.state.closeButton.setText(String.valueOf(InventoryScreen.extraSlots[InventoryScreen.selectedSlot].level));
        }
    }
}
