/*
 * Holds one item entry. The constructor fills both field sets from the same arguments, so later
 * changes to one set do not show in the other.
 */
package unnamed;

public final class ItemInfo {

	public byte kind  ;
	public byte slot  ;
	public short code ;
	public String label ;
	public String name  ;
	public byte rank  ;
	// the same values under the names the world list (InventoryScreen.drawWorldList) reads
	public short iconId;
	public String title;
	public String ownerName;
	public byte count;
	public short progress;
	public byte unitId;
	/*=============================================
	 * ====================Contruct=================
	 *=============================================*/
	public ItemInfo(String itemName, short itemId, byte kind, byte slot, short amount, byte numStar) {
		this.kind = 0 ;
		this.slot = 0 ;
		
		this.code = itemId ;
		this.kind = kind ;
		this.slot = slot ;
		// label is the amount followed by GameText.sellExpiry[1]; for example, amount 3 gives "3"
		// plus that text. ownerName reuses this same string.
		this.label = amount + GameText.sellExpiry[1] ;
		this.name = itemName ;
		this.rank = numStar ;
		this.iconId = itemId;
		this.title = itemName;
		this.ownerName = this.label;
		// count takes the star number and progress takes the amount.
		this.count = numStar;
		this.progress = amount;
		this.unitId = slot;

	}
}
