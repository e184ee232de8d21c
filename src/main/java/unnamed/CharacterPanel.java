/*
 * Abstract screen that draws a fixed number of player slots (Tooltip objects) at anchor positions
 * and overlays a chat line. Slots are filled by loadSlots, found by id through Tooltip.value, and
 * cleared by setting value to -1; every loop treats -1 as an empty slot. Key presses and
 * bottom-edge taps go to the shared ChatMenu while it is visible, and to this screen's left,
 * centre or right command otherwise. The chatMode flag switches paint between drawing the slots
 * and drawing one timed chat line.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

public abstract class CharacterPanel extends BaseScreen
    implements TextInputCallback
{

    public CharacterPanel(int maxSlots)
    {
        this.maxSlots = 2;
        chatMode = false;
        paused = false;
        new MenuItem2("Tin nh\u1EAFn", new NoOpAction(this));
        active = false;
        chatMessage = null;
        chatElapsed = 0;
        friendButton = new MenuItem2("K\u1EBFt b\u1EA1n", new InvitePlayerMenuAction(this));
        primaryButton = new MenuItem2(GameText.menu, new LeaveRoomMenuAction(this));
        // The constructor parameter decides the size of both arrays. Anchors are created eagerly
        // so that any index can be read, while slots start out null.
        this.maxSlots = maxSlots;
        slots = new Tooltip[this.maxSlots];
        slotPositions = new Anchor[this.maxSlots];
        for(int i = 0; i < slotPositions.length; i++)
            slotPositions[i] = new Anchor();

        active = false;
        chatMode = false;
    }

    public final Tooltip getSlotById(int id)
    {
        // Linear scan that returns the first non-null slot whose value equals the id, or null when
        // none matches.
        int i = 0;
        for(int len = slots.length; i < len; i++)
            if(slots[i] != null && slots[i].value == id)
                return slots[i];

        return null;
    }

    public final int indexOfSlot(int id)
    {
        // Same scan as getSlotById, but it returns the position, or -1 when absent; showDamage
        // needs both results.
        int i = 0;
        for(int len = slots.length; i < len; i++)
            if(slots[i] != null && slots[i].value == id)
                return i;

        return -1;
    }

    public void hide()
    {
    }

    public final void onKeyPressed(int code)
    {
        ChatMenu menu = ChatMenu.getInstance();
        // The key goes to the chat text panel first. If the panel then holds text, the chat menu
        // is shown with this screen as its ticker, and the base class still handles the key
        // afterwards.
        menu.panel.onKeyPressed(code);
        if(!menu.panel.getText().equals(""))
        {
            menu.ticker = this;
            menu.visible = true;
        }
        super.onKeyPressed(code);
    }

    public void paint(Graphics g)
    {
        // Undoes any translation left by earlier drawing and clips to the full screen, so the
        // coordinates below are absolute.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        if(!chatMode)
        {
            int i = 0;
            for(int len = slots.length; i < len; i++)
            {
                // Null slots and cleared slots (value -1) are skipped.
                if(slots[i] == null || slots[i].value == -1)
                    continue;
                Tooltip s = slots[i];
                s.draw(g, slotPositions[i].x, slotPositions[i].y);
            }

            UiDraw.drawTopBar(g);
            // Shows the player's own offset[0] near the top right, which showDamage changes, and
            // count in a label box below the top bar.
            TextRenderer.drawText(g, (new StringBuffer()).append(GameMidlet.gameData.offset[0]).toString(), InventoryScreen.screenWidth - 105, 3, 0xffff00, 10);
            UiDraw.drawLabelBox(g, InventoryScreen.centerX - 10, barHeight + 20, (new StringBuffer()).append(count).toString());
        } else
        if(chatMessage != null)
        {
            UiDraw.drawRoundedBox(g, 0, 0, InventoryScreen.screenWidth, 20, 0, 0xffffff);
            TextRenderer.drawText(g, chatMessage, 5, 10, 0, 6);
            chatElapsed++;
            // The counter advances once per paint, so the line is cleared on the 51st paint after
            // showMessage last reset it.
            if(chatElapsed > 50)
            {
                chatMessage = null;
                chatElapsed = 0;
            }
        }
        // The keypad image is drawn only on pointer-capable devices; update opens the chat menu
        // from a pointer area of the image's size.
        if(((Canvas) GameCanvas.instance).hasPointerEvents())
            g.drawImage(GameText.keypadImage, 10, 50, 0);
        super.paint(g);
    }

    public void update()
    {
        // Opens the chat menu bound to this screen when the pointer is over the keypad area and
        // the menu is not already visible.
        if(GameCanvas.pointerEnabled && GameCanvas.isPointerIn(10, 24, GameText.keypadImage.getWidth(), GameText.keypadImage.getHeight()) && !ChatMenu.getInstance().visible)
        {
            ChatMenu menu = ChatMenu.getInstance();
            menu.ticker = this;
            menu.visible = true;
        }
        // Each key flag is cleared before its action runs, so the action fires once. While the
        // chat menu is visible, fire, left soft and right soft go to its chat, close and delete
        // items. Otherwise fire maps to rightCommand, left soft to leftCommand and right soft to
        // centerCommand.
        if(GameCanvas.keyPressed[GameCanvas.keyFire])
        {
            GameCanvas.keyPressed[GameCanvas.keyFire] = false;
            if(ChatMenu.getInstance().visible)
                ChatMenu.getInstance().chatItem.action.execute();
            else
            if(rightCommand != null)
                rightCommand.action.execute();
        }
        if(GameCanvas.keyPressed[GameCanvas.keySoftLeft])
        {
            GameCanvas.keyPressed[GameCanvas.keySoftLeft] = false;
            if(ChatMenu.getInstance().visible)
                ChatMenu.getInstance().closeItem.action.execute();
            else
            if(leftCommand != null)
                leftCommand.action.execute();
        }
        if(GameCanvas.keyPressed[GameCanvas.keySoftRight])
        {
            GameCanvas.keyPressed[GameCanvas.keySoftRight] = false;
            if(ChatMenu.getInstance().visible)
                ChatMenu.getInstance().deleteItem.action.execute();
            else
            if(centerCommand != null)
                centerCommand.action.execute();
        }
        if(GameCanvas.pointerEnabled)
        {
            // Three 50x18 tap zones run along the bottom edge: the left corner, the right corner
            // and the centre. They are mapped the same way as the keys.
            if(GameCanvas.isTapped(0, InventoryScreen.screenHeight - 18, 50, 18))
                if(ChatMenu.getInstance().visible)
                    ChatMenu.getInstance().closeItem.action.execute();
                else
                if(leftCommand != null)
                    leftCommand.action.execute();
            if(GameCanvas.isTapped(InventoryScreen.screenWidth - 50, InventoryScreen.screenHeight - 18, 50, 18))
                if(ChatMenu.getInstance().visible)
                    ChatMenu.getInstance().deleteItem.action.execute();
                else
                if(centerCommand != null)
                    centerCommand.action.execute();
            if(GameCanvas.isTapped(InventoryScreen.centerX - 25, InventoryScreen.screenHeight - 18, 50, 18))
                if(ChatMenu.getInstance().visible)
                    ChatMenu.getInstance().chatItem.action.execute();
                else
                if(rightCommand != null)
                    rightCommand.action.execute();
        }
        // All key state is cleared at the end of each update, so unhandled presses do not carry
        // over to the next frame.
        GameCanvas.clearKeys();
    }

    public void setSlot(Tooltip slot, int index)
    {
        // Indices outside 0 to maxSlots-1 are ignored.
        if(index >= 0 && index < maxSlots)
            slots[index] = slot;
    }

    public final void setMode(byte mode)
    {
        this.mode = mode;
        // Stores the time the mode was set, in milliseconds.
        modeTime = System.currentTimeMillis();
    }

    public void loadSlots(Vector vec, int n)
    {
        // Shows the screen, leaves chat mode and copies slots in vector order; slots past the
        // vector's size keep their old contents. The vector must not hold more elements than there
        // are slots, or the array store throws.
        super.show();
        chatMode = false;
        paused = false;
        int size = vec.size();
        for(int i = 0; i < size; i++)
        {
            slots[i] = (Tooltip)vec.elementAt(i);
            // selfIndex becomes the position whose value equals the player's own id.
            if(slots[i].value == GameMidlet.gameData.value)
                selfIndex = i;
        }

        count = n;
        System.gc();
    }

    public final void clearSlot(int playerId)
    {
        Tooltip slot = getSlotById(playerId);
        // Only other players' slots are cleared. Clearing keeps the object in place with value -1
        // and an empty title.
        if(slot != null && slot.value != GameMidlet.gameData.value)
        {
            slot.value = -1;
            slot.title = "";
        }
    }

    public final void endChat()
    {
        chatMode = false;
        paused = false;
    }

    public final void startChat()
    {
        chatMode = true;
        paused = true;
        // Besides entering chat mode, this pauses the screen and makes the menu button the left
        // command.
        leftCommand = primaryButton;
    }

    public final void setChatMode(boolean flag)
    {
        chatMode = flag;
    }

    public final boolean isChatMode()
    {
        return chatMode;
    }

    public final void showDamage(int playerId, int value, String text)
    {
        int idx = indexOfSlot(playerId);
        Tooltip slot = getSlotById(playerId);
        // With the player in a slot, two floating texts rise from that slot's anchor: the given
        // text, and 10 pixels lower the signed value. For example, 15 shows "+15", 0 shows "+0"
        // and -3 shows "-3".
        if(idx != -1)
        {
            InventoryScreen.getInstance();
            InventoryScreen.addFloatingText(text, 8, slotPositions[idx].x + 6, slotPositions[idx].y, 0, -1);
            StringBuffer sb = new StringBuffer();
            if(value >= 0)
                sb.append("+");
            sb.append(value);
            InventoryScreen.getInstance();
            InventoryScreen.addFloatingText(sb.toString(), 8, slotPositions[idx].x + 6, slotPositions[idx].y + 10, 0, -1);
        }
        // The value is also added to the player's own totals when the id is the player's.
        if(playerId == GameMidlet.gameData.value)
        {
            GameMidlet.gameData.offset[0] += value;
            InventoryScreen.amounts[0] += value;
        }
        if(slot != null)
            slot.offset[0] += value;
    }

    public final void onInput(String input)
    {
        // Blank input is dropped. Otherwise it is sent to the server and echoed locally as the
        // player's own message.
        if(input.trim().equals(""))
        {
            return;
        } else
        {
            GlobalService.getInstance().sendStringRequest(input);
            showMessage(GameMidlet.gameData.value, input);
            return;
        }
    }

    public void showMessage(int playerId, String message)
    {
        Tooltip slot = getSlotById(playerId);
        // Messages for unknown or cleared slots are ignored.
        if(slot == null || slot.value == -1)
            return;
        if(chatMode)
        {
            // In chat mode the message replaces the single top line as "title: message" and
            // restarts its 50-paint timer; otherwise the slot shows it itself through say.
            chatMessage = (new StringBuffer(String.valueOf(slot.title))).append(": ").append(message).toString();
            chatElapsed = 0;
            return;
        } else
        {
            slot.say(message);
            return;
        }
    }

    public final int countFilled()
    {
        int count = 0;
        // Counts slots that are non-null and not cleared.
        for(int i = 0; i < slots.length; i++)
            if(slots[i] != null && slots[i].value != -1)
                count++;

        return count;
    }

    static void finishScreen(CharacterPanel screen)
    {
        // Closes the dialog, then sends two requests in a fixed order.
        GameCanvas.closeDialog();
        GlobalService.getInstance().sendRequest6();
        GlobalService.getInstance().sendRequest3();
    }

    public byte mode;
    public long modeTime;
    public Tooltip slots[];
    public Anchor slotPositions[];
    public int index;
    /**
     * Capacity of slots and slotPositions; setSlot checks indices against it.
     */
    private int maxSlots;
    /**
     * When true, paint shows only the chat line instead of the slots.
     */
    private boolean chatMode;
    public boolean paused;
    public int posX;
    public int posY;
    /**
     * Number shown in the label box under the top bar; loadSlots sets it.
     */
    public int count;
    /**
     * Position of the player's own slot, found by loadSlots.
     */
    public int selfIndex;
    protected MenuItem2 primaryButton;
    protected MenuItem2 friendButton;
    public boolean active;
    /**
     * Single chat line shown in chat mode; null means nothing is drawn.
     */
    private String chatMessage;
    /**
     * Paints since chatMessage was set.
     */
    private int chatElapsed;

    static
    {
        new MenuItem2("N\u1EA1p Ti\u1EC1n", new ExitGameAction3());
        new MenuItem2("\u0110\u1ED5i Dina sang Gold", new ChangeAmountAction());
    }
}
