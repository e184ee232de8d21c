package unnamed;

import main.GameCanvas;

/**
 * Checks the cards selected in CardGameScreen and sends them. Entries of cardStates that are not
 * -1 form the selection. While awaitingAction is set, the lowest card must be at or below
 * minValue. The selection must have a valid shape, and when pending cards exist and isFirstTurn
 * holds, it must also beat them. Only then are the cards sent and awaitingAction cleared.
 */
final class SubmitSelectionAction implements Action {
    private CardGameScreen owner;

    SubmitSelectionAction(CardGameScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        int count = 0;

        int index;
        // The first pass only counts selections so the send array can be sized exactly.
        for (index = 0; index < this.owner.cardStates.length; ++index) {
            if (this.owner.cardStates[index] != -1) {
                ++count;
            }
        }

        if (count == 0) {
            GameCanvas.showMessage("Chọn bài đi bạn!");
        } else {
            byte[] cards = new byte[count];
            index = 0;
            // Starts at 99, so any selected card below 99 replaces it. For example, selections 7
            // and 12 give lowest 7.
            byte lowest = 99;

            for (int i = 0; i < this.owner.cardStates.length; ++i) {
                if (this.owner.cardStates[i] != -1) {
                    cards[index] = this.owner.cardStates[i];
                    if (lowest > cards[index]) {
                        lowest = cards[index];
                    }

                    ++index;
                }
            }

            // When awaitingAction is off, the lowest-card rule is skipped. For example, with
            // minValue 0 the selection must contain a card whose value is 0 or lower.
            if (!this.owner.awaitingAction || lowest <= this.owner.minValue) {
                byte shape = GameUtil.classifyShape(cards);
                // classifyShape returning -1 rejects the selection without sending.
                if (shape == -1) {
                    GameCanvas.showMessage("Không hợp lệ");
                } else {
                    // An invalid play returns before sending, so awaitingAction stays set.
                    if (this.owner.pendingCards != null && CardGameScreen.isFirstTurn(this.owner)) {
                        byte pendingShape = GameUtil.classifyShape(this.owner.pendingCards);
                        if (!GameUtil.beats(cards, shape, this.owner.pendingCards, pendingShape)) {
                            GameCanvas.showMessage("Không hợp lệ");
                            return;
                        }
                    }

                    GlobalService.getInstance().sendByteArray(cards);
                    // Cleared only after a successful send, so later submissions skip the minValue
                    // rule until awaitingAction is set again.
                    this.owner.awaitingAction = false;
                }
            } else {
                // Which rejection message appears depends only on whether minValue is 0.
                if (this.owner.minValue == 0) {
                    GameCanvas.showMessage("Bạn bắt buộc phải đánh 3 bích trước");
                } else {
                    GameCanvas.showMessage("Phải đánh con nhỏ trước");
                }

            }
        }
    }
}
