package unnamed;

final class QuantityAction implements Action {
    private GameState state;

    QuantityAction(GameState gameState) {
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
        if (GameState.gold == 1000) {
            Client.getInstance().sendOpenShop(GameState.selectedSlot, value);
        } else {
            Client.getInstance().sendBuyAction(GameState.buildings[GameState.selectedSlot].kind,
                    GameState.buildings[GameState.selectedSlot].slot, value);
        }
        this.state.leftCommand.action.execute();
    }
}
