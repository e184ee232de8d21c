/*
 * Sends a recall request with -2 and closes the open dialog; the NPC argument is not kept.
 */
package unnamed;

final class CancelAction implements Action {

	CancelAction(NpcEntity owner) {
	}

	public final void execute() {
		GlobalService.getInstance().sendRecallItem(-2);
		main.GameCanvas.closeDialog();
	}
}
