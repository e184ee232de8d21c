/*
 * Shows loading and sends friend action 2 with argument -1. It then rebuilds the main menu on the
 * owner's screen.
 */
package unnamed;

final class ExitStageAction implements Action {

  private ShowMenuAction3 owner;

  public final void execute() {
    main.GameCanvas.showLoading();
    GlobalService.getInstance().sendFriendAction(2, -1);
    this.owner.screen.initMainMenu();
  }

  ExitStageAction(ShowMenuAction3 owner) {
    this.owner = owner;
  }
}
