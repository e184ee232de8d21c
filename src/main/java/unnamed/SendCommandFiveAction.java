/*
 * Sends skip-quest code 5 with the kind of the slot group given at construction, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendCommandFiveAction
  implements Action
{
  SendCommandFiveAction(InventoryScreen screen, SlotGroup slotGroup)
  {
    group = slotGroup;
  }
  
  public final void execute()
  {
    GlobalService.getInstance().sendSkipQuest(5, group.kind);
    GameCanvas.closeDialog();
  }
  
  private final SlotGroup group;
}
