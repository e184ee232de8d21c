package unnamed;

final class SendUpdateAction
  implements Action
{
  SendUpdateAction(InventoryScreen screen) {}
  
  public final void execute()
  {
    GlobalService.getInstance().sendPlaceFood(InventoryScreen.selectedIndex);
    GameCanvas.closeMenu();
  }
}
