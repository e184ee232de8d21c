/*
 * Resets the owning inventory screen's state and does nothing else.
 */
package unnamed;

final class RefreshAction7 implements Action {
    
    private InventoryScreen owner ;
    
    RefreshAction7(InventoryScreen owner){
    	this.owner = owner ;
    }
	public final void execute(){
	
		this.owner.resetState();
	}
}
