/*
 * Sends skip-quest code 2 with the kind of the slot group given at construction, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendCommandTwoAction
  implements Action
{
  SendCommandTwoAction(InventoryScreen screen, SlotGroup slotGroup)
  {
    group = slotGroup;
  }
  
  public final void execute()
  {
    GlobalService.getInstance().sendSkipQuest(2, group.kind);
    GameCanvas.closeDialog();
  }
  
  private final SlotGroup group;
}
