/*
 * Checks the first row of the owning setup screen's recipe table before sending a take-back
 * request for its three values. A row that fails the check only shows a message, and the dialog
 * stays open.
 */
package unnamed;

final class ConfirmPlacementAction
    implements Action {

    private SetupScreenAction context;

    ConfirmPlacementAction(SetupScreenAction action) {
        context = action;
    }

    public final void execute() {
        // A first value of -100 marks a special case where only the second value must be
        // non-negative, e.g. {-100, 5, -1} passes and is sent unchanged.
        if (context.owner.recipeTable[0][0] == -100 && context.owner.recipeTable[0][1] < 0) {
            main.GameCanvas.showMessage("Không hợp lệ");
            return;
        }
        // Without the -100 marker, all three values must be zero or more.
        if (context.owner.recipeTable[0][0] != -100 && (context.owner.recipeTable[0][0] < 0 || context.owner.recipeTable[0][1] < 0 || context.owner.recipeTable[0][2] < 0)) {
            main.GameCanvas.showMessage("Không hợp lệ");
            return;
        } else {
            GlobalService.getInstance().sendTakeBackItems(context.owner.recipeTable[0][0], context.owner.recipeTable[0][1], context.owner.recipeTable[0][2]);
            main.GameCanvas.closeDialog();
            return;
        }
    }
}
