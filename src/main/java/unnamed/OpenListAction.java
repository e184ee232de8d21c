/*
 * Calls beginUseInput on the owning inventory screen, with the same effect as ReopenListAction.
 */
package unnamed;

final class OpenListAction implements Action {
    
    private InventoryScreen owner ;
    
    OpenListAction(InventoryScreen owner) {
        this.owner=owner ;
    }

	public final void execute(){
	
		this.owner.beginUseInput();
	}
}
