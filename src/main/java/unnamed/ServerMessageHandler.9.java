package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ServerMessageHandler implements NetCallback {

    private void readMapData2(PacketBuffer packet) throws IOException {
        InventoryScreen.finished = true;
        InventoryScreen.getInstance().clearState();
        PlayerAvatar.getInstance().x = packet.getInput().readShort();
        PlayerAvatar.getInstance().y = packet.getInput().readShort();
        if (PlayerAvatar.getInstance().overlayEffect != null) {
            PlayerAvatar.getInstance().overlayEffect.x = GameUtil.randomRange(PlayerAvatar.getInstance().x - 30, PlayerAvatar.getInstance().x + 30);
            PlayerAvatar.getInstance().overlayEffect.y = GameUtil.randomRange(PlayerAvatar.getInstance().y - 30, PlayerAvatar.getInstance().y + 30);
        }

        InventoryScreen.listStartC = PlayerAvatar.getInstance().x;
        InventoryScreen.listStartD = PlayerAvatar.getInstance().y;
        PlayerAvatar.getInstance().direction = 1;
        byte playerCount = packet.getInput().readByte();
        for(int i = 0; i < playerCount; ++i) {
            ServerMessageHandler.readPlayerEntry(packet);
        }

        GameMap.frameCount = packet.getInput().readInt();
        GameMap.level = packet.getInput().readByte();
        InventoryScreen.getInstance().resetState();
        GameMap.mapName = packet.getInput().readUTF();
        InventoryScreen.markedIndex = packet.getInput().readByte();
        GameMap.loadMap("map");
        byte eventCount = packet.getInput().readByte();
        for(int i = 0; i < eventCount; ++i) {
            byte id = packet.getInput().readByte();
            int index;
            for(index = 0; index < GameMap.events.length; ++index) {
                if(id == GameMap.events[index].id) {
                    GameMap.events[index].setData(packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF());
                    GameMap.events[index].active = true;
                    break;
                }
            }

            // Unknown event id: skip its data
            if(index == GameMap.events.length) {
                packet.getInput().readUTF();
                packet.getInput().readByte();
                packet.getInput().readByte();
                packet.getInput().readByte();
                packet.getInput().readByte();
                packet.getInput().readUTF();
            }
        }

        InventoryScreen.setViewport(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y);
        InventoryScreen.selectNearestTarget(0);
        InventoryScreen.getInstance().show();
        InventoryScreen.finished = false;
        PlayerAvatar.getInstance().showBubble(GameMap.mapName);
        PlayerAvatar.getInstance().bubbleTimer = 24;
        if(GameMap.level == 12) {
            WorldEffect.markExpired();
            WorldEffect.spawnWave(((byte)3));
        }

        if(InventoryScreen.paused) {
            InventoryScreen.getInstance().enterListMode();
        }

        if(GameMap.level != 0) {
            InventoryScreen.getInstance().loaded = false;
        }
    }

    private static void readPlayerEntry(PacketBuffer packet) throws IOException {
        PlayerAvatar avatar = new PlayerAvatar();
        avatar.quest = new Vector();
        avatar.uid = packet.getInput().readInt();
        avatar.name = packet.getInput().readUTF();
        System.out.println(new StringBuffer("nameeee=").append(avatar.name).toString());
        avatar.title = packet.getInput().readUTF();
        if(avatar.title.compareTo("") != 0) {
            avatar.titleIcon = packet.getInput().readByte();
            avatar.titleStyle = packet.getInput().readByte();
        }

        avatar.amount = packet.getInput().readShort();
        avatar.statusCode = packet.getInput().readByte();
        avatar.speed = packet.getInput().readByte();
        avatar.x = packet.getInput().readShort();
        avatar.y = packet.getInput().readShort();
        avatar.body = packet.getInput().readByte();
        if(avatar.body >= MapData.sceneFramesA.length) {
            avatar.body = 0;
        }

        avatar.head = packet.getInput().readByte();
        if(avatar.head >= MapData.sceneFramesB.length) {
            avatar.head = 0;
        }

        avatar.accessory = packet.getInput().readByte();
        if(avatar.accessory >= MapData.bodyPartsH.length) {
            avatar.accessory = 0;
        }

        avatar.refreshCloud();
        avatar.go = packet.getInput().readByte();
        if(avatar.go >= MapData.bodyPartsI.length) {
            avatar.go = -1;
        }

        avatar.hair = packet.getInput().readByte();
        avatar.pose = packet.getInput().readByte();
        avatar.amount2 = packet.getInput().readByte();
        byte auraFrames = packet.getInput().readByte();
        if(auraFrames == 0) {
            avatar.aura = null;
        }
        else if(auraFrames > 0) {
            avatar.aura = new SpriteAnimation(GameUtil.readImage(packet), auraFrames);
        }

        if(packet.getInput().readBoolean()) {
            avatar.overlayEffect = new NpcEntity(packet.getInput().readUTF(), ((byte)0), packet.getInput().readByte(), 0, 0, true);
            avatar.overlayEffect.x = GameUtil.randomRange(avatar.x - 30, avatar.x + 30);
            avatar.overlayEffect.y = GameUtil.randomRange(avatar.y - 30, avatar.y + 30);
            avatar.overlayEffect.target = avatar;
            avatar.overlayEffect.state = 6;
            avatar.overlayEffect.speed = (avatar.overlayEffect.verticalSpeed = avatar.speed);
            InventoryScreen.activeObjects.addElement(avatar.overlayEffect);
        }

        InventoryScreen.messages.addElement(avatar);
        InventoryScreen.activeObjects.addElement(avatar);
    }

    private void handleServerEvent(PacketBuffer packet) {
        try {
            switch(packet.getInput().readByte()) {
                case 0: {
                    InventoryScreen.cameraX = packet.getInput().readShort();
                    InventoryScreen.cursorIndex = packet.getInput().readByte();
                    break;
                }
                case 1: {
                    WorkerScreen.canPlay = true;
                    WorkerScreen.canRest = true;
                    WorldEffect.markExpired();
                    InventoryScreen.kindC = packet.getInput().readByte();
                    InventoryScreen.dayOffset = packet.getInput().readByte();
                    InventoryScreen.kindD = packet.getInput().readByte();
                    InventoryScreen.kindA = packet.getInput().readByte();
                    InventoryScreen.kindB = packet.getInput().readByte();
                    WorldEffect.spawnWave(packet.getInput().readByte());
                    InventoryScreen.kindF = packet.getInput().readByte();
                    InventoryScreen.lastTick = System.currentTimeMillis();
                    if(InventoryScreen.kindA >= 18 || InventoryScreen.kindA < 6) {
                        if(!InventoryScreen.hasMenu) {
                            if(!InventoryScreen.hasList) {
                                try {
                                    GameText.tileMapImage = GameUtil.loadImage(GameText.tileMapSource);
                                    GameText.waterSprite.image = GameUtil.loadImage(GameText.waterImage);
                                    GameText.landSprite.image = GameUtil.loadImage(GameText.landImage);
                                }
                                catch(Exception e) {
                                }
                            }

                            if(GameText.imageL == null) {
                                GameText.imageL = GameText.dataArchive.loadImage("den");
                            }
                        }

                        InventoryScreen.hasList = true;
                    }
                    else {
                        if(InventoryScreen.hasList && !InventoryScreen.hasMenu) {
                            GameText.tileMapImage = GameText.tileMapSource;
                            GameText.waterSprite.image = Image.createImage(GameText.waterImage);
                            GameText.landSprite.image = Image.createImage(GameText.landImage);
                        }

                        InventoryScreen.hasList = false;
                        if(GameText.imageL != null) {
                            GameText.imageL = null;
                        }
                    }

                    InventoryScreen.getInstance();
                    InventoryScreen.setPhase(((byte)2));
                    InventoryScreen.getInstance();
                    InventoryScreen.setPhase(((byte)3));
                    break;
                }
                case 2: {
                    int previous = InventoryScreen.currentValue;
                    InventoryScreen.currentValue = packet.getInput().readInt();
                    if(main.GameCanvas.currentScreen == InventoryScreen.getInstance()) {
                        InventoryScreen.showFloatingValue(2, InventoryScreen.currentValue - previous);
                    }

                    System.out.println(new StringBuffer("exp=").append(InventoryScreen.currentValue - previous).toString());
                    break;
                }
                case 3: {
                    int previous = InventoryScreen.amounts[0];
                    InventoryScreen.amounts[0] = packet.getInput().readInt();
                    InventoryScreen.showFloatingValue(1, InventoryScreen.amounts[0] - previous);
                    System.out.println(new StringBuffer("gold===").append(InventoryScreen.amounts[0] - previous).toString());
                    break;
                }
                case 4: {
                    int previous = InventoryScreen.amounts[1];
                    InventoryScreen.amounts[1] = packet.getInput().readInt();
                    InventoryScreen.showFloatingValue(0, InventoryScreen.amounts[1] - previous);
                    break;
                }
                case 5: {
                    int id = packet.getInput().readInt();
                    PlayerAvatar player = InventoryScreen.findPlotById(id);
                    if(player == null) {
                        return;
                    }

                    switch(packet.getInput().readByte()) {
                        case 0: {
                            player.body = packet.getInput().readByte();
                            if(player.body >= MapData.sceneFramesA.length) {
                                player.body = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 1: {
                            player.head = packet.getInput().readByte();
                            if(player.head >= MapData.sceneFramesB.length) {
                                player.head = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 2: {
                            player.accessory = packet.getInput().readByte();
                            if(player.accessory >= MapData.bodyPartsH.length) {
                                player.accessory = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 3: {
                            player.go = packet.getInput().readByte();
                            if(player.go >= MapData.bodyPartsI.length) {
                                player.go = -1;
                            }
                        }
                    }

                    break;
                }
                case 6: {
                    byte slot = packet.getInput().readByte();
                    byte spiritIndex = packet.getInput().readByte();
                    Spirit.times[spiritIndex] = new short[3];
                    for(int i = 0; i < 3; ++i) {
                        Spirit.times[spiritIndex][i] = packet.getInput().readShort();
                    }

                    ++Spirit.times[spiritIndex][2];
                    Spirit.counts[spiritIndex] = packet.getInput().readByte();
                    GameMap.characters[slot].task.setValue(Spirit.times[spiritIndex][0]);
                    if(Spirit.images[GameMap.characters[slot].task.kind] == null) {
                        Spirit.images[GameMap.characters[slot].task.kind] = new Image[3];
                        if(Spirit.counts[GameMap.characters[slot].task.kind] == 1) {
                            for(int i = 0; i < 3; ++i) {
                                Spirit.images[GameMap.characters[slot].task.kind][i] = GameText.numberedItemImages[i];
                            }
                        }
                        else {
                            for(int i = 0; i < 3; ++i) {
                                Spirit.images[GameMap.characters[slot].task.kind][i] = GameText.cropArchive.loadImage(new StringBuffer().append(GameMap.characters[slot].task.kind).append(i).toString());
                                System.out.println(new StringBuffer(String.valueOf(GameMap.characters[slot].task.kind)).append(i).toString());
                            }
                        }
                    }

                    main.GameCanvas.refresh();
                    break;
                }
                case 7: {
                    byte b = packet.getInput().readByte();
                    Farmer[] farmers = new Farmer[b];
                    if(GameMap.level == 0 || GameMap.level == 7 || GameMap.level == 11) {
                        int slot = 0;
                        while(slot < b) {
                            if(slot < GameMap.characters.length) {
                                farmers[slot] = GameMap.characters[slot];
                            }
                            else if(GameMap.level == 11) {
                                farmers[slot] = new Farmer(GameMap.slotTable[slot][1] + 4, GameMap.slotTable[slot][0] + 6);
                                GameMap.fillTile(GameMap.slotTable[slot][1] + 4, GameMap.slotTable[slot][0] + 6);
                            }
                            else {
                                int row = slot / 6;
                                int column = slot % 6;
                                if(slot > 71) {
                                    row += 2;
                                }
                                else if(slot > 35) {
                                    ++row;
                                }

                                farmers[slot] = new Farmer(column + 3, row + 10);
                                GameMap.fillTile(column + 3, row + 10);
                            }

                            ++slot;
                        }
                    }
                    else {
                        int slot = 0;
                        while(slot < b) {
                            if(slot < GameMap.characters.length) {
                                farmers[slot] = GameMap.characters[slot];
                            }
                            else {
                                int row = slot / 6;
                                int column = slot % 6;
                                farmers[slot] = new Farmer(column + 3, row + 5);
                                GameMap.fillTile(column + 3, row + 5);
                            }

                            ++slot;
                        }
                    }

                    GameMap.characters = null;
                    GameMap.characters = farmers;
                    if(GameMap.level == 0 || GameMap.level == 7 || GameMap.level == 11) {
                        GameMap.positionPointerForSlot(b);
                    }
                    else {
                        GameMap.positionPointer(b);
                    }

                    break;
                }
                case 8: {
                    InventoryScreen.tabFlags[0] = packet.getInput().readByte();
                    InventoryScreen.tabFlags[1] = packet.getInput().readByte();
                    InventoryScreen.tabFlags[2] = packet.getInput().readByte();
                    InventoryScreen.tabFlags[3] = packet.getInput().readByte();
                    main.GameCanvas.refresh();
                    break;
                }
                case 9: {
                    InventoryScreen.dialogState = packet.getInput().readByte();
                    break;
                }
                case 10: {
                    InventoryScreen.cameraY = packet.getInput().readShort();
                    break;
                }
                case 11: {
                    GameText.imageH = GameText.dataArchive.loadImage("quest");
                    if(InventoryScreen.enabledFlags != null) {
                        InventoryScreen.enabledFlags[packet.getInput().readByte()] = true;
                    }

                    break;
                }
                case 12: {
                    byte slot = packet.getInput().readByte();
                    GameMap.characters[slot].task.setValue(packet.getInput().readShort());
                    break;
                }
                case 13: {
                    InventoryScreen.setStage(packet.getInput().readByte());
                    break;
                }
                case 14: {
                    InventoryScreen.confirmed = true;
                    int bonus = packet.getInput().readInt();
                    InventoryScreen.showFloatingValue(1, bonus);
                    InventoryScreen.amounts[0] += bonus;
                    main.GameCanvas.refresh();
                    GameMap.level = 5;
                    PlayerAvatar.getInstance().x = 120;
                    PlayerAvatar.getInstance().y = 240;
                    for(int i = 0; i < InventoryScreen.activeObjects.size(); ++i) {
                        MapEntity entity = (MapEntity)InventoryScreen.activeObjects.elementAt(i);
                        if(entity.layer == 2 || entity.layer == 4 || entity.layer == 5) {
                            InventoryScreen.activeObjects.removeElement(entity);
                            --i;
                        }
                    }

                    InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance());
                    GameMap.loadMap("map");
                    InventoryScreen.setViewport(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y);
                    InventoryScreen.getInstance().resetState();
                    main.GameCanvas.reset();
                    InventoryScreen.setStage(16);
                    break;
                }
                case 15: {
                    while(packet.getInput().available() > 0) {
                        byte level = packet.getInput().readByte();
                        byte index = packet.getInput().readByte();
                        if(level == 0) {
                            InventoryScreen.entries2[index].reset();
                        }
                        else {
                            InventoryScreen.entries2[index].level = level;
                        }
                    }

                    main.GameCanvas.refresh();
                    break;
                }
                case 16: {
                    short remaining = packet.getInput().readShort();
                    GameMap.characters[packet.getInput().readByte()].setTimer(remaining);
                    if(remaining <= 0) {
                        InventoryScreen.getInstance();
                        InventoryScreen.setPhase(((byte)0));
                    }

                    break;
                }
                case 18: {
                    PlayerAvatar.getInstance().amount = packet.getInput().readShort();
                    InventoryScreen.cameraX = packet.getInput().readShort();
                    InventoryScreen.cameraY = packet.getInput().readShort();
                    InventoryScreen.currentValue = 0;
                    InventoryScreen.listMarginY = packet.getInput().readInt();
                    if(main.GameCanvas.currentScreen == InventoryScreen.getInstance()) {
                        main.GameCanvas.showDialog(new StringBuffer("Chúc mừng bạn đã lên cấp ").append(PlayerAvatar.getInstance().amount).toString(), new MenuItem2(((byte)1), new CommandListener2(this)));
                        main.GameCanvas.dialog.visible = true;
                    }
                    break;
                }
                case 17: {
                    break;
                }
                case 19: {
                    byte index = packet.getInput().readByte();
                    ItemInfoCard card = (ItemInfoCard)InventoryScreen.entries2[index];
                    GameMap.scene.lines = card.lines;
                    GameMap.scene.icon = card.icon;
                    GameMap.scene.label = card.label;
                    GameMap.scene.itemId = packet.getInput().readByte();
                    Cell2 cell = (ItemInfoCard)InventoryScreen.getInstance().entries.elementAt(InventoryScreen.selectedIndex);
                    if(InventoryScreen.entries2[index].level > 1) {
                        --InventoryScreen.entries2[index].level;
                        --cell.level;
                    }
                    else {
                        InventoryScreen.entries2[index].reset();
                        cell.reset();
                    }

                    for(byte i = 0; i < GameMap.characters.length; i = (((byte)(i + 1)))) {
                        if(GameMap.characters[i].state == 1) {
                            GameMap.characters[i].assignTask(i);
                        }
                    }

                    main.GameCanvas.refresh();
                    break;
                }
                case 20: {
                    if(packet.getInput().readBoolean()) {
                        GameText.imageO = GameText.dataArchive.loadImage("dohethan");
                    }
                    else {
                        GameText.imageO = null;
                    }

                    break;
                }
                case 21: {
                    if(!InventoryScreen.hasMenu) {
                        GameText.tileMapSource = GameUtil.readImage(packet);
                        GameText.cloudImages[0] = GameUtil.readImage(packet);
                        GameText.rainImages[0] = GameUtil.readImage(packet);
                        GameText.snowImages[0] = GameUtil.readImage(packet);
                        GameText.waterImage = GameUtil.readImage(packet);
                        if(InventoryScreen.hasList) {
                            GameText.tileMapImage = GameUtil.loadImage(GameText.tileMapSource);
                            GameText.waterSprite.image = GameUtil.loadImage(GameText.waterImage);
                            GameText.landSprite.image = GameUtil.loadImage(GameText.landImage);
                        }
                        else {
                            GameText.tileMapImage = Image.createImage(GameText.tileMapSource);
                            GameText.waterSprite = new SpriteAnimation(GameText.waterImage, 24);
                        }
                    }

                    break;
                }
                case 22: {
                    switch(packet.getInput().readByte()) {
                        case 0: {
                            InventoryScreen.getInstance();
                            InventoryScreen.initItems();
                        }
                    }

                    break;
                }
                case 23: {
                    byte frames = packet.getInput().readByte();
                    PlayerAvatar player = InventoryScreen.findPlotById(packet.getInput().readInt());
                    if(player == null) {
                        return;
                    }

                    if(frames == 0) {
                        player.aura = null;
                        break;
                    }

                    if(frames > 0) {
                        player.aura = new SpriteAnimation(GameUtil.readImage(packet), frames);
                        break;
                    }

                    break;
                }
                case 24: {
                    InventoryScreen.gold = packet.getInput().readInt();
                    break;
                }
                case 25: {
                    InventoryScreen.rowHeight = packet.getInput().readShort() + 1;
                    break;
                }
                case 27: {
                    byte b = packet.getInput().readByte();
                    switch(b) {
                        case 2: {
                            CrabGameScreen.getInstance().score = packet.getInput().readByte();
                            CrabGameScreen.getInstance().bonusCount = packet.getInput().readByte();
                            CrabGameScreen.getInstance().shortBonus = ((short)(packet.getInput().readShort() + 1));
                            CrabGameScreen.getInstance().shortCount = ((short)(packet.getInput().readShort() + 1));
                            if(CrabGameScreen.getInstance().score == CrabGameScreen.getInstance().bonusCount) {
                                CrabGameScreen.getInstance().shortBonus = 0;
                            }
                            break;
                        }
                        case 3: {
                            Board2048.getInstance().score = packet.getInput().readByte();
                            Board2048.getInstance().moveCount = packet.getInput().readByte();
                            Board2048.getInstance().lastGain = ((short)(packet.getInput().readShort() + 1));
                            Board2048.getInstance().comboCount = ((short)(packet.getInput().readShort() + 1));
                            if(Board2048.getInstance().score == Board2048.getInstance().moveCount) {
                                Board2048.getInstance().lastGain = 0;
                            }
                            break;
                        }
                        case 4: {
                            BoardScreen.getInstance().movesLeft = packet.getInput().readByte();
                            BoardScreen.getInstance().movesMax = packet.getInput().readByte();
                            BoardScreen.getInstance().comboCount = ((short)(packet.getInput().readShort() + 1));
                            BoardScreen.getInstance().extraCount = ((short)(packet.getInput().readShort() + 1));
                            if(BoardScreen.getInstance().movesLeft == BoardScreen.getInstance().movesMax) {
                                BoardScreen.getInstance().comboCount = 0;
                            }
                            break;
                        }
                        default: {
                            return;
                        }
                    }

                    break;
                }
                case 28: {
                    PlayerAvatar.getInstance().startY = packet.getInput().readInt();
                    PlayerAvatar.getInstance().startX = packet.getInput().readInt();
                    InventoryScreen.getInstance().applyPairing();
                    InventoryScreen.getInstance().updateScreenState();
                    break;
                }
                case 29: {
                    int id = packet.getInput().readInt();
                    if(PlayerAvatar.getInstance().uid == id) {
                        PlayerAvatar.getInstance().statusCode = packet.getInput().readByte();
                    }
                    else {
                        PlayerAvatar player = InventoryScreen.findPlotById(id);
                        if(player == null) {
                            return;
                        }

                        player.statusCode = packet.getInput().readByte();
                    }

                    break;
                }
                case 30: {
                    packet.getInput().readByte();
                    byte kind = packet.getInput().readByte();
                    switch(kind) {
                        case 4: {
                            InventoryScreen.extraSlot = new ItemInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                            InventoryScreen.extraSlot.value = packet.getInput().readShort();
                            InventoryScreen.extraSlot.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 4);
                            break;
                        }
                        case -1: {
                            InventoryScreen.extraSlot = new ItemInfoCard();
                            InventoryScreen.extraSlot.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 4);
                            break;
                        }
                    }

                    break;
                }
                case 31: {
                    int id = packet.getInput().readInt();
                    byte speed = packet.getInput().readByte();
                    PlayerAvatar player = InventoryScreen.findPlotById(id);
                    if(PlayerAvatar.getInstance().uid == id) {
                        PlayerAvatar.getInstance().speed = speed;
                        break;
                    }

                    if(player != null) {
                        player.speed = speed;
                        break;
                    }

                    break;
                }
                case 33: {
                    int id = packet.getInput().readInt();
                    PlayerAvatar player = InventoryScreen.findCharacterById(id);
                    if(player == null) {
                        return;
                    }

                    switch(packet.getInput().readByte()) {
                        case 0: {
                            player.body = packet.getInput().readByte();
                            if(player.body >= MapData.sceneFramesA.length) {
                                player.body = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 1: {
                            player.head = packet.getInput().readByte();
                            if(player.head >= MapData.sceneFramesB.length) {
                                player.head = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 2: {
                            player.accessory = packet.getInput().readByte();
                            if(player.accessory >= MapData.bodyPartsH.length) {
                                player.accessory = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 3: {
                            player.go = packet.getInput().readByte();
                            if(player.go >= MapData.bodyPartsI.length) {
                                player.go = -1;
                            }
                        }
                    }

                    break;
                }
                case 35: {
                    if(GameMap.cursor == null) {
                        return;
                    }

                    GameMap.cursor.mode = packet.getInput().readByte();
                    if(GameMap.cursor.mode != -1 && GameMap.cursor.kind == 0) {
                        GameMap.cursor.x = -1000;
                        GameMap.cursor.y = -1000;
                    }

                    GameMap.cursor.setMode(packet.getInput().readByte());
                    break;
                }
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, so read errors reach the caller unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
