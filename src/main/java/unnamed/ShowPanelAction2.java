/*
 * Passes straight to the owning screen's confirmAction.
 */
package unnamed;

final class ShowPanelAction2 implements Action {
    
    private InventoryScreen owner ;

    ShowPanelAction2(InventoryScreen owner) {
        this.owner=owner ;
    }

	public final void execute(){
	
		this.owner.confirmAction();
	}
}
