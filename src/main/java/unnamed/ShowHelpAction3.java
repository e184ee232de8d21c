/*
 * Sets up the list scroller with the inventory screen's entries and scrolls to the selected index.
 * It then turns off selling, clears the labels, and installs new center and right commands.
 */
package unnamed;

final class ShowHelpAction3
  implements Action
{
  ShowHelpAction3(ServerMessageHandler handler) {}
  
  public final void execute()
  {
    ListScroller.setItemsFixed(InventoryScreen.getInstance().entries, 15, UiDraw.PANEL_HEIGHT - 2);
    ListScroller.scrollToItem(InventoryScreen.selectedIndex);
    InventoryScreen.getInstance().canSell = false;
    InventoryScreen.getInstance().labels = null;
    InventoryScreen.getInstance().centerCommand = new MenuItem2((byte)3, new ShowMenuAction2(this));
    InventoryScreen.getInstance().rightCommand = new MenuItem2((byte)1, new OpenItemMenuAction(this));
  }
}
