package unnamed;

final class QuantityAction implements Action {
    private InventoryScreen state;

    QuantityAction(InventoryScreen gameState) {
        this.state = gameState;
    }

    public final void execute() {
        if (this.state.inputBox.getText().trim().compareTo("") == 0) {
            main.GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int value;
        if ((value = Integer.parseInt(this.state.inputBox.getText())) > 127) {
            main.GameCanvas.showMessage("Chỉ được phép nhập số <=127");
            this.state.inputBox.setText("127");
            return;
        }
        if (InventoryScreen.gold == 1000) {
            GlobalService.getInstance().sendOpenShop(InventoryScreen.selectedSlot, value);
        } else {
            GlobalService.getInstance().sendBuyAction(InventoryScreen.buildings[InventoryScreen.selectedSlot].kind,
                    InventoryScreen.buildings[InventoryScreen.selectedSlot].slot, value);
        }
        this.state.leftCommand.action.execute();
    }
}
