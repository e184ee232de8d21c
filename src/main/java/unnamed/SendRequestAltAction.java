/*
 * Sends a link update with second argument 3 and the three static values from Constants.
 */
package unnamed;

final class SendRequestAltAction implements Action {
    SendRequestAltAction(MainMenuAction2 mainMenuAction) {
    }

    public final void execute() {
        GlobalService.getInstance().sendLinkUpdate(Constants.versionCode, 3,
            Constants.label, Constants.flags);
    }
}
