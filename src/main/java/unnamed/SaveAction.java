/*
 * Closes the current dialog; BuyPromptAction uses it as the second choice.
 */
package unnamed;

final class SaveAction implements Action {
    public final void execute() {
        main.GameCanvas.closeDialog();
    }
    
    SaveAction(final BuyPromptAction prompt) {
    }
}
