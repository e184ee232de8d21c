/*
 * Sends a guide request carrying InventoryScreen's current selectedIndex, after first obtaining
 * the screen instance.
 */
package unnamed;

final class OpenItemMenuAction implements Action {

  public final void execute() {
    GlobalService serv = GlobalService.getInstance();
    InventoryScreen.getInstance();
    serv.sendGuideRequest(InventoryScreen.selectedIndex);
  }

  OpenItemMenuAction(ShowHelpAction3 owner) {
  }
}
