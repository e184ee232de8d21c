/*
 * The confirm item of SendChatAction2's no-private-chat prompt. It rebuilds the owner screen's
 * main menu and then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmFriendsAction implements Action {
    
    private SendChatAction2 owner ;
    
    ConfirmFriendsAction(SendChatAction2 owner) {
        this.owner=owner ;
    }

	public final void execute(){
	
		this.owner.owner.initMainMenu();
		main . GameCanvas.closeDialog();
		
	}
}
