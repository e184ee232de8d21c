/*
 * Calls useHoe on the InventoryScreen passed in at construction.
 */
package unnamed;

final class RefreshAction8 implements Action {
        private InventoryScreen target; 

        RefreshAction8(InventoryScreen self) {
        	target = self;
        } 
        
        public final void execute() {
        	target.useHoe();
        }
}
