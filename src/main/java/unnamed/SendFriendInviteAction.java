/*
 * Sends friend action 0 with the stored player id, then shows a confirmation naming that player;
 * the InvitePlayerMenuAction argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class SendFriendInviteAction implements Action
{
    private final int friendId;
    private final String friendName;

    SendFriendInviteAction(InvitePlayerMenuAction action, int id, String name)
    {
        friendId = id;
        friendName = name;
    }

    public final void execute()
    {
        GlobalService.getInstance().sendFriendAction(0, friendId);
        GameCanvas.showMessage((new StringBuffer("Đã gửi lời mời kết bạn đến ")).append(friendName).toString());
    }
}
