/*
 * Leaves the room chosen from LeaveRoomMenuAction's menu.
 */
package unnamed;

import main.GameCanvas;

final class ExitRoomAction
    implements Action
{

    final LeaveRoomMenuAction parent;

    ExitRoomAction(LeaveRoomMenuAction action)
    {
        parent = action;
    }

    public final void execute()
    {
        // In mode 2 the room is bypassed entirely and releaseAndShowTitle is called instead.
        if(ItemListScreen.mode == 2)
        {
            CrabGameScreen.releaseAndShowTitle();
            return;
        }
        LeaveRoomMenuAction action2 = parent;
        // While the room is paused, leaving needs confirmation through a warning message whose
        // confirm command is ConfirmExitAction2. Otherwise the room finishes at once.
        if(action2.room.paused)
        {
            GameCanvas.showMessage("Nếu thoát game bạn sẽ bị xử thua, bạn có muốn thoát?", new MenuItem2((byte)1, new ConfirmExitAction2(this)));
            return;
        } else
        {
            LeaveRoomMenuAction action1 = parent;
            CharacterPanel panel = action1.room;
            CharacterPanel.finishScreen(panel);
            return;
        }
    }
}
