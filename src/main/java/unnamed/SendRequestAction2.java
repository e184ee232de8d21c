/*
 * Sends a link update with second argument 2 and the three static values from Constants.
 */
package unnamed;

final class SendRequestAction2 implements Action {
    SendRequestAction2(MainMenuAction2 mainMenuAction) {
    }

    public final void execute() {
        GlobalService.getInstance().sendLinkUpdate(Constants.versionCode, 2,
            Constants.label, Constants.flags);
    }
}
