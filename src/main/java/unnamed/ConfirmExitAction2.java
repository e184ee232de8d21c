/*
 * Confirm handler for the leave-room warning: it follows its ExitRoomAction back to the menu
 * action's room and finishes that screen.
 */
package unnamed;

final class ConfirmExitAction2 implements Action {
    private ExitRoomAction parent;

    ConfirmExitAction2(ExitRoomAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        ExitRoomAction exitAction = this.parent;
        LeaveRoomMenuAction leaveAction = exitAction.parent;
        CharacterPanel.finishScreen(leaveAction.room);
    }
}
