package unnamed;

public final class ItemInfo {

	public byte kind  ;
	public byte slot  ;
	public short code ;
	public String label ;
	public String name  ;
	public byte rank  ;
	/*=============================================
	 * ====================Contruct=================
	 *=============================================*/
	public ItemInfo(String itemName, short itemId, byte kind, byte slot, short amount, byte numStar) {
		this.kind = 0 ;
		this.slot = 0 ;
		
		this.code = itemId ;
		this.kind = kind ;
		this.slot = slot ;
		this.label = amount + GameText.sellExpiry[1] ;
		this.name = itemName ;
		this.rank = numStar ;

	}
}
