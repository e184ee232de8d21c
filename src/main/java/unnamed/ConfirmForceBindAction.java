/*
 * Shows a fixed confirmation message; its accept item, code 1, runs SendHighScoreAction, created
 * with this action as its owner.
 */
package unnamed;

final class ConfirmForceBindAction implements Action {

  public final void execute() {
    main.GameCanvas.showConfirm("Nếu ép đá linh hồn gió thất bại, bạn sẽ bị mất 1 viên đá linh hồn gió. Bạn có muốn tiếp tục ép không?", new MenuItem2((byte) 1, new SendHighScoreAction(this)));
  }

  ConfirmForceBindAction(InventoryScreen owner) {
  }
}
