package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Singleton handler for server messages; reads incoming packets and applies
 * them to the game state.
 */
public final class ServerMessageHandler implements NetCallback {

    private static ServerMessageHandler instance = null;
    public NetCallback fallbackHandler;

    private void applyUpdate(PacketBuffer packet) {
        try {
            switch (packet.getInput().readByte()) {
                case 1:
                    InventoryScreen.fontCache = new SpriteTimer(
                            GameUtil.readImage(packet),
                            packet.getInput().readByte() * 24,
                            packet.getInput().readByte() * 24,
                            packet.getInput().readShort()
                    );
                    InventoryScreen.activeObjects.addElement(InventoryScreen.fontCache);
                    main.canvas.showPrompt(GameText.breedFoodPrompt, new MenuItem2((byte) 1, new ResumeAction3(this)));
                    break;
                case 2: {
                    InventoryScreen.getInstance().resetState();
                    main.canvas.refresh();
                    if (InventoryScreen.fontCache == null) {
                        return;
                    }
                    short imgLen;
                    if ((imgLen = packet.getInput().readShort()) > 0) {
                        byte[] imgData = new byte[imgLen];
                        packet.getInput().read(imgData);
                        InventoryScreen.fontCache.icon = Image.createImage(imgData, 0, imgData.length);
                    } else {
                        InventoryScreen.fontCache.offset = packet.getInput().readShort();
                        InventoryScreen.fontCache.icon = null;
                    }
                    break;
                }
                case 3:
                    InventoryScreen.fontCache = new SpriteTimer(
                            GameUtil.readImage(packet),
                            packet.getInput().readByte() * 24,
                            packet.getInput().readByte() * 24,
                            packet.getInput().readShort()
                    );
                    // The image data is optional in this message
                    if (packet.getInput().available() > 0) {
                        short imgLen;
                        if ((imgLen = packet.getInput().readShort()) > 0) {
                            byte[] imgData = new byte[imgLen];
                            packet.getInput().read(imgData);
                            InventoryScreen.fontCache.icon = Image.createImage(imgData, 0, imgData.length);
                        } else {
                            InventoryScreen.fontCache.offset = packet.getInput().readShort();
                            InventoryScreen.fontCache.icon = null;
                        }
                    }
                    InventoryScreen.activeObjects.addElement(InventoryScreen.fontCache);
                    break;
                case 4:
                    (InventoryScreen.popup = new Npc2(
                            PlayerAvatar.getInstance().displayName,
                            (byte) 0,
                            packet.getInput().readByte(),
                            packet.getInput().readByte(),
                            packet.getInput().readByte(),
                            false
                    )).layer = 6;
                    InventoryScreen.popup.state = 5;
                    InventoryScreen.activeObjects.addElement(InventoryScreen.popup);
                    break;
                case 5: {
                    byte targetIndex;
                    main.canvas.refresh();
                    if ((targetIndex = packet.getInput().readByte()) == -2) {
                        if (GameMap.level == 4) {
                            if (PlayerAvatar.getInstance().effects == null) {
                                PlayerAvatar.getInstance().effects = new Vector<>();
                            }
                            PlayerAvatar.getInstance().overlayEffect.state = 7;
                            PlayerAvatar.getInstance().effects.addElement(PlayerAvatar.getInstance().overlayEffect);
                            InventoryScreen.activeObjects.addElement(PlayerAvatar.getInstance().effects.lastElement());
                        }
                        InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance().overlayEffect);
                        InventoryScreen.selectNearestTarget(0);
                        PlayerAvatar.getInstance().overlayEffect = null;
                        return;
                    }
                    Npc2 dialog = InventoryScreen.getDialogAt(targetIndex);
                    dialog.layer = 0;
                    if (targetIndex == -1) {
                        PlayerAvatar.getInstance().overlayEffect = null;
                    } else if (targetIndex != 100) {
                        PlayerAvatar.getInstance().effects.removeElementAt(targetIndex);
                    }
                    InventoryScreen.activeObjects.removeElement(dialog);
                    InventoryScreen.selectNearestTarget(0);
                    break;
                }
                case 9: {
                    byte effectIndex = packet.getInput().readByte();
                    if (PlayerAvatar.getInstance().overlayEffect != null) {
                        // Move the current overlay effect back into the effect list
                        InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance().overlayEffect);
                        Npc2 detached;
                        (detached = new Npc2()).copyFrom(PlayerAvatar.getInstance().overlayEffect);
                        detached.state = 7;
                        detached.verticalSpeed = 2;
                        detached.speed = 2;
                        detached.layer = 6;
                        detached.iconId = -1;
                        detached.portrait = null;
                        detached.finished = false;
                        PlayerAvatar.getInstance().effects.addElement(detached);
                        InventoryScreen.activeObjects.addElement(detached);
                    } else if (PlayerAvatar.getInstance().overlayEffect == null) {
                        PlayerAvatar.getInstance().overlayEffect = new Npc2();
                    }
                    PlayerAvatar.getInstance().overlayEffect.copyFrom((Npc2) PlayerAvatar.getInstance().effects.elementAt(effectIndex));
                    PlayerAvatar.getInstance().overlayEffect.layer = 6;
                    PlayerAvatar.getInstance().overlayEffect.state = 6;
                    PlayerAvatar.getInstance().overlayEffect.target = PlayerAvatar.getInstance();
                    PlayerAvatar.getInstance().overlayEffect.iconId = -1;
                    PlayerAvatar.getInstance().overlayEffect.portrait = null;
                    PlayerAvatar.getInstance().overlayEffect.finished = false;
                    InventoryScreen.activeObjects.addElement(PlayerAvatar.getInstance().overlayEffect);
                    InventoryScreen.activeObjects.removeElement((Npc2) PlayerAvatar.getInstance().effects.elementAt(effectIndex));
                    PlayerAvatar.getInstance().effects.removeElementAt(effectIndex);
                    PlayerAvatar.getInstance().overlayEffect.setCountdown(packet.getInput().readShort());
                    PlayerAvatar.getInstance().overlayEffect.speed = PlayerAvatar.getInstance().speed;
                    PlayerAvatar.getInstance().overlayEffect.verticalSpeed = PlayerAvatar.getInstance().speed;
                    main.canvas.refresh();
                    break;
                }
                case 7: {
                    Npc2 dialog;
                    (dialog = InventoryScreen.getDialogAt(packet.getInput().readByte())).busy = false;
                    dialog.setTimer(packet.getInput().readShort());
                    main.canvas.refresh();
                    break;
                }
                case 8: {
                    Npc2 dialog = InventoryScreen.getDialogAt(packet.getInput().readByte());
                    if (packet.getInput().available() > 0) {
                        dialog.setTimer(packet.getInput().readShort());
                        return;
                    }
                    dialog.busy = true;
                    break;
                }
                case 10: {
                    short timerVal;
                    if ((timerVal = packet.getInput().readShort()) > 0) {
                        PlayerAvatar.getInstance().overlayEffect.setCountdown((short) timerVal);
                    } else {
                        PlayerAvatar.getInstance().overlayEffect.state = 4;
                        PlayerAvatar.getInstance().overlayEffect.frameIndex = 0;
                        short iconLen;
                        if ((iconLen = packet.getInput().readShort()) == 0) {
                            PlayerAvatar.getInstance().overlayEffect.iconId = packet.getInput().readShort();
                        } else {
                            byte[] iconData = new byte[iconLen];
                            packet.getInput().read(iconData);
                            PlayerAvatar.getInstance().overlayEffect.portrait = Image.createImage(iconData, 0, iconData.length);
                        }
                    }
                    break;
                }
                case 11:
                    PlayerAvatar.getInstance().overlayEffect.setCountdown(packet.getInput().readShort());
                    PlayerAvatar.getInstance().overlayEffect.finished = false;
                    main.canvas.refresh();
                    break;
                case 0:
                    InventoryScreen.extraItems = new Vector<>();
                    while (packet.getInput().available() > 0) {
                        String itemName = packet.getInput().readUTF();
                        byte count = packet.getInput().readByte();
                        byte tier = packet.getInput().readByte();
                        for (byte i = (byte) GameUtil.randomRange(1, 3); i > 0; i--) {
                            if (tier < MapData.portalsW.length) {
                                InventoryScreen.extraItems.addElement(
                                        new Npc2(
                                                itemName,
                                                count,
                                                tier,
                                                GameUtil.randomRange(2, 33),
                                                GameUtil.randomRange(2, 23),
                                                false
                                        )
                                );
                                InventoryScreen.activeObjects.addElement(InventoryScreen.extraItems.lastElement());
                            }
                        }
                    }
                    break;
                case 6: {
                    byte outcome = packet.getInput().readByte();
                    if (InventoryScreen.getInstance().recipeTable[1][0] != -100) {
                        short idx = 0;
                        while (packet.getInput().available() > 0) {
                            InventoryScreen.getInstance().recipeTable[1][idx++] = packet.getInput().readByte();
                        }
                    } else {
                        InventoryScreen.getInstance().recipeTable[1][1] = packet.getInput().readByte();
                    }
                    switch (outcome) {
                        case 0:
                            main.canvas.showMenu(GameText.winMessage, new MenuItem2((byte) 1, new ClearSelectionAction2(this)));
                            break;
                        case 1:
                            main.canvas.showMenu(GameText.goodLuck, new MenuItem2((byte) 1, new ExitGameAction(this)));
                            break;
                        case 2:
                            main.canvas.showMenu(GameText.loseMessage, new MenuItem2((byte) 1, new ResetBoardAction(this)));
                            break;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static void loadInventory(PacketBuffer packet) throws IOException {
        InventoryScreen.entryList = new Vector<>();
        byte sections = packet.getInput().readByte();
        for (byte s = 0; s < sections; s++) {
            InventoryScreen.entryList.addElement(new String[]{packet.getInput().readUTF(), packet.getInput().readUTF()});
        }
        InventoryScreen.getInstance().entries.removeAllElements();
        InventoryScreen.title = packet.getInput().readUTF();
        while (packet.getInput().available() > 0) {
            String[] row;
            (row = new String[4])[0] = packet.getInput().readUTF();
            row[1] = packet.getInput().readUTF();
            if (row[1].compareTo("card") != 0) {
                row[2] = packet.getInput().readUTF();
                StringBuffer buf = new StringBuffer("Hoặc soạn tay: ");
                buf.append(row[1]);
                buf.append(" gửi đến đầu số ");
                buf.append(row[2]);
                row[3] = buf.toString();
            }
            InventoryScreen.getInstance().entries.addElement(row);
        }
        InventoryScreen.getInstance().openPanel(0);
        main.canvas.refresh();
    }

    private static void loadQuests(PacketBuffer packet) throws IOException {
        byte msgType;
        switch (msgType = packet.getInput().readByte()) {
            case 0:
                InventoryScreen.activeTab = packet.getInput().readByte();
                InventoryScreen.getInstance().labels = new String[2];
                InventoryScreen.getInstance().labels[1] = packet.getInput().readUTF();
                InventoryScreen.getInstance().entries.removeAllElements();
                while (packet.getInput().available() > 0) {
                    TextInfoCard card;
                    (card = new TextInfoCard()).type = 0;
                    card.icon = GameUtil.readImage(packet);
                    InventoryScreen.getInstance().entries.addElement(card);
                }
                TextInfoCard sentinel;
                (sentinel = new TextInfoCard()).type = 0;
                sentinel.icon = null;
                InventoryScreen.getInstance().entries.addElement(sentinel);
                InventoryScreen.getInstance().openChoiceMenu();
                main.canvas.refresh();
                break;
            case 1:
                InventoryScreen.getInstance().labels[0] = packet.getInput().readUTF();
                InventoryScreen.bodyFlag = packet.getInput().readByte();
                InventoryScreen.hoverColumn = 1;
                InventoryScreen.getInstance().messageSlots = null;
                InventoryScreen.getInstance().previousPanel = null;
                InventoryScreen.pendingState = 0;
                main.canvas.refresh();
        }
    }

    private void loadInfo(PacketBuffer packet) throws IOException {
        byte infoType;
        switch (infoType = packet.getInput().readByte()) {
            case 0:
                ListPanel.items = new Vector<>();
                while (packet.getInput().available() > 0) {
                    ListPanel.items.addElement(packet.getInput().readUTF());
                }
                ListPanel.open(
                        GameText.successRateLabel,
                        null,
                        new MenuItem2((byte) 1, new SendAndClearAction(this)),
                        new MenuItem2((byte) 3, new ClearSendFlagAction(this))
                );
                main.canvas.refresh();
                break;
            case 1:
                InventoryScreen.getInstance().entries.removeAllElements();
                String successLine = GameText.successRate;
                InventoryScreen.getInstance().entries.addElement(
                        TextRenderer.textWrapper.wrap(successLine + packet.getInput().readUTF(), 170)
                );
                String matLine = GameText.materials;
                InventoryScreen.getInstance().entries.addElement(
                        TextRenderer.textWrapper.wrap(matLine + packet.getInput().readUTF(), 170)
                );
                String feeLine = GameText.fee;
                InventoryScreen.getInstance().entries.addElement(
                        TextRenderer.textWrapper.wrap(feeLine + packet.getInput().readUTF(), 170)
                );
                String perfRate = GameText.perfectRate;
                InventoryScreen.getInstance().entries.addElement(
                        TextRenderer.textWrapper.wrap(perfRate + packet.getInput().readUTF(), 170)
                );
                String statsLine = GameText.statsAfterUpgrade;
                InventoryScreen.getInstance().entries.addElement(
                        TextRenderer.textWrapper.wrap(statsLine + packet.getInput().readUTF(), 170)
                );
                if (packet.getInput().available() > 0) {
                    String keepMats = GameText.keepMaterialsOnFail;
                    InventoryScreen.getInstance().entries.addElement(TextRenderer.textWrapper.wrap(keepMats, 170));
                    InventoryScreen.getInstance().labels = new String[]{
                            GameText.noLabel, packet.getInput().readUTF()
                    };
                }
                InventoryScreen.getInstance().openStatsMenu();
                main.canvas.refresh();
                break;
            case 2:
                int slotIdx;
                // Indices from 100 up address equipment slots, lower ones the item list
                if ((slotIdx = packet.getInput().readByte()) >= 100) {
                    slotIdx -= 100;
                    InventoryScreen.equipSlots[slotIdx].price = packet.getInput().readShort();
                    InventoryScreen.equipSlots[slotIdx].lines = TextRenderer.textWrapper.wrap(
                            packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 40
                    );
                    InventoryScreen.equipSlots[slotIdx].quality++;
                } else {
                    ((ExpiryItem) InventoryScreen.entries2[slotIdx]).expiry = packet.getInput().readShort();
                    ((ExpiryItem) InventoryScreen.entries2[slotIdx]).lines = TextRenderer.textWrapper.wrap(
                            packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 40
                    );
                }
                main.canvas.showPrompt(GameText.upgradeSuccess);
                break;
        }
    }

    private void loadMap(PacketBuffer packet) throws IOException {
        int timerCount = Spirit.times.length;
        for (byte t = 0; t < timerCount; t++) {
            Spirit.times[t] = null;
            Spirit.images[t] = null;
        }
        System.gc();
        InventoryScreen.ownerId = packet.getInput().readInt();
        if (GameMap.level == 0 || GameMap.level == 4 || GameMap.level == 6) {
            if (InventoryScreen.ownerId != PlayerAvatar.getInstance().ownerId) {
                InventoryScreen.getInstance().activePanel = new MenuItem2(
                        (byte) 7,
                        new ReloadGameAction(this)
                );
            }
        } else if (GameMap.level == 7 || GameMap.level == 8 || GameMap.level == 9) {
            InventoryScreen.getInstance().activePanel = new MenuItem2(
                    (byte) 3,
                    new SaveAction3(this)
            );
        }
        byte nPlots = packet.getInput().readByte();
        for (byte p = 0; p < nPlots; p++) {
            byte plotIdx = packet.getInput().readByte();
            Spirit.times[plotIdx] = new short[3];
            for (byte v = 0; v < 3; v++) {
                Spirit.times[plotIdx][v] = packet.getInput().readShort();
            }
            Spirit.times[plotIdx][2]++;
            Spirit.counts[plotIdx] = packet.getInput().readByte();
        }
        byte nCells;
        GameMap.characters = new Farmer[nCells = packet.getInput().readByte()];
        // Cells are laid out six to a row
        for (byte c = 0; c < nCells; c++) {
            int col = c / 6;
            int row = c % 6;
            GameMap.characters[c] = new Farmer(row + 3, col + 5);
            GameMap.fillTile(row + 3, col + 5);
        }
        if (nCells < 36) {
            (GameMap.pointer = new MapNpc((short) -100, (byte) 0, (byte) 0)).anchorHeight = 10;
            GameMap.positionPointer(nCells);
            InventoryScreen.activeObjects.addElement(GameMap.pointer);
        }
        for (byte s = 0; s < nCells; s++) {
            GameMap.characters[s].state = packet.getInput().readByte();
            if (GameMap.characters[s].state == 1) {
                GameMap.characters[s].idle = packet.getInput().readBoolean();
                if (!GameMap.characters[s].idle) {
                    short timer;
                    if ((timer = packet.getInput().readShort()) != 0) {
                        GameMap.characters[s].setTimer(timer);
                    }
                }
                GameMap.characters[s].task = new Spirit(packet.getInput().readByte());
                if (GameMap.characters[s].task.kind >= 0) {
                    if (Spirit.images[GameMap.characters[s].task.kind] == null) {
                        Spirit.images[GameMap.characters[s].task.kind] = new Image[3];
                        if (Spirit.counts[GameMap.characters[s].task.kind] == 1) {
                            for (byte e = 0; e < 3; e++) {
                                Spirit.images[GameMap.characters[s].task.kind][e] = GameText.numberedItemImages[e];
                            }
                        } else {
                            for (byte e = 0; e < 3; e++) {
                                Spirit.images[GameMap.characters[s].task.kind][e] = GameText.cropArchive
                                        .load("" + GameMap.characters[s].task.kind + e);
                            }
                        }
                    }
                    GameMap.characters[s].task.name = packet.getInput().readUTF();
                    GameMap.characters[s].task.stage = packet.getInput().readByte();
                    if (Spirit.counts[GameMap.characters[s].task.kind] == 1) {
                        InventoryScreen.setViewport(s, s);
                    } else if (GameMap.characters[s].task.stage == 3) {
                        GameMap.characters[s].task.stage = 4;
                    }
                    GameMap.characters[s].task.level = packet.getInput().readByte();
                    if (GameMap.characters[s].task.active = packet.getInput().readBoolean()) {
                        GameMap.characters[s].task.setPosition(
                                GameMap.characters[s].x,
                                GameMap.characters[s].y
                        );
                    }
                    GameMap.characters[s].task.setDelay(packet.getInput().readShort());
                }
            }
        }
        (GameMap.scene = new ItemInfoCard(
                packet.getInput().readByte(),
                packet.getInput().readUTF(),
                (byte) 0,
                packet.getInput().readUTF(),
                (byte) 0,
                (byte) 1,
                false,
                GameUtil.readImage(packet)
        )).posX = InventoryScreen.centerX - 12;
        GameMap.scene.posY = InventoryScreen.panelY + 55;
    }

    private static void handleRooms(PacketBuffer packet) throws IOException {
        byte roomMsg;
        switch (roomMsg = packet.getInput().readByte()) {
            case 0:
                Npc.running = false;
                InventoryScreen.getInstance().buildMenu();
                main.canvas.refresh();
                break;
            case 1:
                byte removeId = packet.getInput().readByte();
                for (int i = InventoryScreen.animalObjects.length - 1; i >= 0; i--) {
                    if (InventoryScreen.animalObjects[i].id == removeId) {
                        InventoryScreen.animalObjects[i].id = -1;
                        InventoryScreen.getInstance().previousPanel.handler.run();
                        break;
                    }
                }
                main.canvas.refresh();
                break;
            case 2:
                InventoryScreen.animalObjects = new Npc[packet.getInput().readByte()];
                for (short nv = 0; nv < InventoryScreen.animalObjects.length; nv++) {
                    InventoryScreen.animalObjects[nv] = new Npc(
                            packet.getInput().readUTF(),
                            packet.getInput().readByte(),
                            packet.getInput().readByte(),
                            packet.getInput().readShort(),
                            GameUtil.readImage(packet)
                    );
                }
                InventoryScreen.getInstance().loadImages();
                main.canvas.refresh();
        }
    }

}
