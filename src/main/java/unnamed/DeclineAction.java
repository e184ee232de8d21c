/*
 * Sends a recall request with -1 and closes the dialog; the NPC argument is ignored.
 */
package unnamed;

final class DeclineAction implements Action {
    
	DeclineAction(NpcEntity owner){
		
	}
	
	public final void execute() {
		GlobalService.getInstance().sendRecallItem(-1);
		main.GameCanvas.closeDialog();
	}
}
