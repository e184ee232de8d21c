/*
 * Calls beginUseInput on the owning screen, with the same effect as OpenListAction.
 */
package unnamed;

final class ReopenListAction implements Action {
    
    private InventoryScreen owner ;
    
    ReopenListAction(InventoryScreen owner){
    	this.owner = owner ;
    }
	public final void execute(){
	
		this.owner.beginUseInput();
		
	}
}
