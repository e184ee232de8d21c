package unnamed;

final class AmountConfirmAction2 implements Action {
    private GameState state;

    AmountConfirmAction2(GameState gameState) {
        this.state = gameState;
    }

    public final void execute() {
        if (this.state.inputBox.getText().trim().compareTo("") == 0) {
            main.GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int value;
        try {
            value = Integer.parseInt(this.state.inputBox.getText());
        } catch (Exception ex) {
            main.GameCanvas.showMessage("Nhập số lượng");
            this.state.inputBox.setText(String.valueOf(GameState.entries2[GameState.selectedSlot].maxAmount));
            return;
        }
        if (value <= GameState.entries2[GameState.selectedSlot].maxAmount && value > 0) {
            Client.getInstance().sendMoveItem((byte) -10, (byte) 3, 1, GameState.selectedSlot, value);
            this.state.leftCommand.action.execute();
        } else {
            main.GameCanvas.showMessage(new StringBuffer("0 < ").append(Resources.quantity)
                    .append(" <= ").append(GameState.entries2[GameState.selectedSlot].maxAmount).toString());
            this.state.inputBox.setText(String.valueOf(GameState.entries2[GameState.selectedSlot].maxAmount));
        }
    }
}
