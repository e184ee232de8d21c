/*
 * Packet handler for the 2048 board, registered as the server connection's fallback handler. Type
 * 9 resets the board and places two 2 tiles from the packet. Type 15 closes the dialog, and type
 * 16 shows a server message with rank and help choices. Types 18, 19 and 23 are ignored, and every
 * other type goes to MessageHandler.
 */
package unnamed;

import main.GameCanvas;

public final class RoomMessageHandler extends MessageHandler {
	private static RoomMessageHandler instance = new RoomMessageHandler() ; //khởi tạo đối tượng
	
	public static void register() {
	
		ServerMessageHandler connection ;
		connection = ServerMessageHandler.getInstance() ;
		if(instance == null){
			instance = new RoomMessageHandler() ;
		}

		// GameStartHandler.register writes this same field, so the handler registered last wins.
		connection.fallbackHandler = instance ;
		
	}

	public final void onPacket(PacketBuffer packet) {
        PacketBuffer msg ;
		int boardRow  ;
		byte boardCell  ;

		try {
			msg = packet ;
			switch (msg.type) {
				
				case 9 : {
						
					Board2048.getInstance().resetBoard();
					main . GameCanvas.closeDialog();
					
					int logSlot = 0 ;
					
					for (int i1 = 0; i1 < 2; i1++) {
						boardCell = msg.getInput().readByte();
						// Each byte encodes a cell as first index plus 4 times the second. For
						// example, 9 sets tiles[1][2].
						boardRow = boardCell % 4;
						logSlot = boardCell / 4;
						Board2048.getInstance().tiles[boardRow][logSlot] = 2;
					}
					Board2048.getInstance().recomputeTileSum();
				}break ;
				
				case 15 : {
				
					main . GameCanvas.closeDialog();
				}break ;
				
				case 16 : {
				
					System.out.println("stop gameeeeeee");
					main . GameCanvas.closeDialog();
					// Button type 1 runs ShowRankAction and button type 3 runs ShowHelpAction2.
					main . GameCanvas.showConfirm(msg.getInput().readUTF(), new MenuItem2(
							(byte) 1, new ShowRankAction(this)), new MenuItem2(
							(byte) 3, new ShowHelpAction2(this)));
					
				}break ;
				case 18 :
					break ;
					
				case 19 :
					break ;
					
				case 23 :
					break ;
					
				default : 
					// Any read failure is printed and the packet is dropped.
					super.onPacket(packet) ;
			}


	
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
