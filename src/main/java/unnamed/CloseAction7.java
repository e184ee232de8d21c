/*
 * InitButtonsAction installs this as the center command. Running it resets the inventory screen
 * reached through that action.
 */
package unnamed;

final class CloseAction7 implements Action {
    
    private InitButtonsAction owner ;
    
    CloseAction7(InitButtonsAction owner){
    	this.owner = owner ;
    }
	public final void execute(){
	
		this.owner.owner.resetState();
	}
}
