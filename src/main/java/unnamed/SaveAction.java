package unnamed;

final class SaveAction implements Action {
    public final void execute() {
        main.canvas.closeDialog();
    }
    
    SaveAction(final BuyPromptAction prompt) {
    }
}
