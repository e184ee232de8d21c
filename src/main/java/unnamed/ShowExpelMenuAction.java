/*
 * Pops up a two-item menu for one player. The first item runs ShowFriendlyAction and the second
 * runs ConfirmExpelAction; both receive the same player.
 */
package unnamed;

import java.util.Vector;

final class ShowExpelMenuAction implements Action {

  private final ItemInfo2 player;

  public final void execute() {
    final Vector vMenuItem = new Vector();
    vMenuItem.addElement(new MenuItem2("Thăm vườn", new ShowFriendlyAction(this, player)));
    vMenuItem.addElement(new MenuItem2("T.xuất", new ConfirmExpelAction(this, player)));
    // The menu opens with 0 as its second argument.
    main.GameCanvas.menu.show(vMenuItem, 0);
  }

  ShowExpelMenuAction(InventoryScreen owner, ItemInfo2 player) {
    this.player = player;
  }
}
