/*
 * The right command installed by InitButtonsAction. It starts trade input on the inventory screen
 * reached through that action.
 */
package unnamed;

final class UpdateAction implements Action {
    
    private InitButtonsAction owner ;
    
    UpdateAction(InitButtonsAction owner) {
        this.owner=owner ;
    }

	public final void execute(){
	
		this.owner.owner.beginTradeInput();
	}
}
