/*
 * Stores the active tab into row 0 of the owner's recipe table at the selected index, then
 * replaces all three soft commands with actions bound to this object.
 */
package unnamed;

final class SetupScreenAction
  implements Action
{
  SetupScreenAction(InventoryScreen screen)
  {
    owner = screen;
  }
  
  public final void execute()
  {
    owner.closing = false;
    owner.recipeTable[0][InventoryScreen.selectedIndex] = InventoryScreen.activeTab;
    // Center resets the owner screen and right reopens its menu, both reached through this
    // action's owner field.
    owner.centerCommand = new MenuItem2((byte)3, new ReturnToSetupAction(this));
    owner.leftCommand = new MenuItem2((byte)1, new ConfirmPlacementAction(this));
    
    owner.rightCommand = new MenuItem2("", new ShowSetupAction(this));
  }
  
  final InventoryScreen owner;
}
