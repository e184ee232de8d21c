/*
 * Base packet handler for the mini-game screens. It dispatches on packet type and sends slot
 * updates to one static CharacterPanel. Type 5, through handleListMessage, releases all game
 * screens, picks the new screen from ItemListScreen.mode and loads it with parsed tooltips. Types
 * 6, 8, 11, 13 and 22 then act on that screen, so each needs a type 5 first. Type 3 fills
 * ItemListScreen with strings and shows it. Subclasses pass unhandled types here; unknown types do
 * nothing, and read errors only log the packet type.
 */
package unnamed;

import main.GameCanvas;

import java.io.IOException;
import java.util.Vector;

public class MessageHandler implements NetCallback {
    
    /**
     * Set only in handleListMessage. Before the first type 5 packet it is null, so the slot cases
     * throw and are logged.
     */
    private static CharacterPanel screen ;
    
	/**
	 * Both callbacks are final and empty, so errors and closes get no handling from any handler
	 * here.
	 */
	public final void onError(){
	
	}

	public final void onClose(){
	
	}

    public void onPacket(PacketBuffer packet) {
        int bytes ;
        PacketBuffer msg ;
        try {
			msg = packet ;
			Vector textItems ;

			switch (msg.type) {

            case 6 : {

                // The payload is one int, passed to clearSlot.
                bytes = msg.getInput().readInt() ;
        		screen.clearSlot(bytes) ;
        		
        	}break;
        	
        	case 8 :{
        	
        		screen.setMode((msg.getInput().readByte())) ;
        		
        	}break;
        	
        	case 11 :{
        	
        		bytes = msg.getInput().readInt() ;
        		String cardId = msg.getInput().readUTF() ;
        		screen.showMessage(bytes,cardId) ;
        		
        	}break;
        
        	case 5:{
        		handleListMessage(msg);
        	}break;
        		
        	case 3:{
        	
        		textItems = new Vector();
				// Reads UTF strings until the stream is exhausted, so the packet size sets the
				// list length. An empty body gives an empty list.
				while (msg.getInput().available() > 0) {
					textItems.addElement(msg.getInput().readUTF());
				}

				ItemListScreen.getInstance().setItems(textItems);
				main . GameCanvas.closeDialog();
				ItemListScreen.getInstance().show();
        		
        		
        	}break;
        	
        	case 13 :{
        	
        		Tooltip slot = new Tooltip() ;
        		// Slot layout: an index byte, an int value and a UTF title. Next comes a UTF
        		// description, followed by two bytes only when it is non-empty. Then an int
        		// offset, an int count and the level, iconX and iconY bytes.
        		byte slotIndex = msg.getInput().readByte() ;
				
				slot.value = msg.getInput().readInt();
				slot.subtitle = msg.getInput().readUTF();
				slot.setTitle(slot.subtitle);
				slot.description = msg.getInput().readUTF();

				// The two bytes after a non-empty description are read and discarded so the later
				// fields stay aligned.
				if (slot.description.compareTo("") != 0) {
					msg.getInput().readByte();
					msg.getInput().readByte();
				}

				slot.offset[0] = msg.getInput().readInt() ;
				slot.setCount(msg.getInput().readInt());
				slot.level = msg.getInput().readByte();
				slot.iconX = msg.getInput().readByte();
				slot.iconY = msg.getInput().readByte();
				screen.setSlot(slot, slotIndex);
        		
        	}break;
        	
        	case 22 :{
        	
        		
        		
        		int cardId = msg.getInput().readInt() ;
                int numItem = msg.getInput().readInt() ;
        		String cardName = msg.getInput().readUTF() ;
        		screen.showDamage(cardId, numItem, cardName);
        		
           		
        	}break;

        	}
		} catch (Exception ex) {
			// Any exception, including a null screen, only prints the packet type; the rest of the
			// packet is dropped.
			System.out.println("GameCenterMsgHandler_read=" + packet.type) ;
		}
    }
    
    /**
     * Rebuilds the active game screen from a list packet and hands it the parsed slots.
     */
    private static void handleListMessage(PacketBuffer msg) throws IOException {
		Vector textItems;
		int bytes;

		Tooltip item;
		// All four game screens are released before one is chosen, even when the new mode is the
		// same game.
		ItemListScreen.getInstance().clear();
		CardGameScreen.releaseInstance();
		CrabGameScreen.release(); //xóa giao diện
		Board2048.clearInstance();
		BoardScreen.clearInstance();

		// Modes 1 to 4 pick CardGameScreen, CrabGameScreen, Board2048 and BoardScreen. Any other
		// mode leaves screen at its previous value.
		switch (ItemListScreen.mode) {
		
			case 1 :{
				
				screen = CardGameScreen.getInstance() ;
                CardGameScreen.getInstance().awaitingAction = true;
			}break;
			
			case 2 :{
				
				screen = CrabGameScreen.getInstance() ;
			}break;
			
			case 3 :{
				
				screen = Board2048.getInstance() ;
			}break;
			
			case 4 :{
				
				screen = BoardScreen.getInstance() ;
			}break;
		}
	
		// Layout: one int, which is passed to loadSlots, then entries until the stream is empty.
		// Each entry starts with an int value, and -1 means an empty slot with no further fields.
		bytes = msg.getInput().readInt();
		textItems = new Vector();
		while (msg.getInput().available() > 0) {
			item = new Tooltip();

			item.value = msg.getInput().readInt();
			// An empty slot reads nothing more and gets empty strings for its title, subtitle and
			// description.
			if (item.value == -1) {
				item.title = "";
				item.subtitle = "";
				item.description = "";
				
			} else {
				item . subtitle = msg.getInput().readUTF();
				item . setTitle(item.subtitle);
				item . description = msg.getInput().readUTF();

				// The same conditional two-byte skip as in type 13.
				if (item.description.compareTo("") != 0) {
					msg . getInput().readByte();
					msg . getInput().readByte();
				}
				item.offset[0] = msg.getInput().readInt();
				
				item . setCount(msg.getInput().readInt());
				item.level = msg.getInput().readByte();
				item.iconX = msg.getInput().readByte();
				item.iconY = msg.getInput().readByte();
			}
			
			textItems.addElement(item);
		}
		
		main.GameCanvas.closeDialog();
		// Entries keep packet order, empty ones included, so a list index matches the slot
		// position.
		screen.loadSlots(textItems, bytes) ;
	}

	
}
