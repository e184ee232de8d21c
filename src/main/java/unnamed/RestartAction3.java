/*
 * Sends a shop data request with true and shows loading; SearchMenuAction uses it for its first
 * option.
 */
package unnamed;

/**
 * Requests fresh shop data.
 */
final class RestartAction3 implements Action {

    RestartAction3(SearchMenuAction menu) {
    }

    public final void execute() {
        GlobalService.getInstance().sendShopDataRequest(true);
        main.GameCanvas.showLoading();
    }
}
