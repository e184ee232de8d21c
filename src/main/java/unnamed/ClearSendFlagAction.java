/*
 * Clears ListPanel's active flag; the constructor argument is not kept.
 */
package unnamed;

final class ClearSendFlagAction implements Action {
    ClearSendFlagAction(ServerMessageHandler serverMessageHandler) {
    }

    public final void execute() {
        ListPanel.active = false;
    }
}
