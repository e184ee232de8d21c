/*
 * Sends skip-quest code 1 with the kind of the slot group given at construction, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendCommandOneAction
  implements Action
{
  SendCommandOneAction(InventoryScreen screen, SlotGroup slotGroup)
  {
    group = slotGroup;
  }
  
  public final void execute()
  {
    GlobalService.getInstance().sendSkipQuest(1, group.kind);
    GameCanvas.closeDialog();
  }
  
  private final SlotGroup group;
}
