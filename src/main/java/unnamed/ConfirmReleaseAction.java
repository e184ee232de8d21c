/*
 * Shows a confirm prompt asking whether to release the pet. Its accept item runs ReleasePetAction,
 * and the NPC argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmReleaseAction implements Action {
	
	ConfirmReleaseAction(NpcEntity owner) {
	}

	public final void execute() {

		main . GameCanvas.showConfirm("Bạn có chắc muốn thả con thú này đi không?", new
				MenuItem2((byte) 1, new ReleasePetAction(this)));
	}
}
