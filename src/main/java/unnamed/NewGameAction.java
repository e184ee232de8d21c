/*
 * Sends a shop data request with the flag true and shows loading; MainMenuAction builds it for its
 * first option.
 */
package unnamed;

/**
 * Requests fresh shop data.
 */
final class NewGameAction implements Action {

    NewGameAction(MainMenuAction mainMenu) {
    }

    public final void execute() {
        GlobalService.getInstance().sendShopDataRequest(true);
        main.GameCanvas.showLoading();
    }
}
