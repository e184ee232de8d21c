/*
 * Closes the dialog. The inventory screen singleton is reset only when screenState is -1.
 */
package unnamed;

final class ShowWaitAction implements Action {

  @Override
  public final void execute() {
    main.GameCanvas.closeDialog();
    if (InventoryScreen.screenState == -1) {
      InventoryScreen.getInstance().resetState();
    }
  }

  ShowWaitAction(InputDialog owner) {
  }
}
