/*
 * Drives a character that, while running and standing idle at its target, walks the fixed
 * STEP_TARGETS loop. At the work waypoints it searches GameMap.characters and
 * InventoryScreen.farmAnimals for a job, walks to it, plays an action animation and reports the
 * action through GlobalService. The state field selects the animation: setTarget switches to
 * walking state 9, moveToward drops back to 8 on arrival, and the action states clear
 * actionPending when their animation ends. When not running it wanders to random points, and it
 * shows a warning bubble every 200 ticks while finished, without work time, not awake or sick.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WorkerScreen extends PlayerAvatar {

    public int money;
    public byte wage;
    public byte minHealth;
    public byte maxHealth;
    public byte jobCount;
    public int id;
    public byte priority;
    /**
     * Gates the state-4 action at steps 1, 4 and 7; it is cleared when that action is sent, and
     * nothing in this class sets it back.
     */
    public boolean canFeed = true;
    /**
     * Decremented when a state 1, 12 or 13 animation completes; at steps 1, 4 and 7 a value of 0
     * or less clears hasWorkTime.
     */
    public byte remaining;
    /**
     * When true, tick defers to PlayerAvatar.tick, onAction adds two extra entries, and the
     * warning bubble uses message 2.
     */
    public boolean finished = false;
    /**
     * Every job search requires this flag, and its absence is the second-priority reason for a
     * warning bubble.
     */
    public boolean hasWorkTime = false;
    /**
     * When false, findAvailableIndex returns -1 for role 0, and warning bubble 1 is shown.
     */
    public boolean isAwake = false;
    /**
     * Blocks only the second search at steps 1, 4 and 7, and triggers warning bubble 3.
     */
    public boolean isSick = false;
    public String name;
    public byte genderIndex;
    public byte maxValue;
    public byte reserveCount;

    public byte[] skills;
    public boolean[] hasSkill = new boolean[10]; // set for every id listed in skills
    /**
     * Shared by every instance: canPlay gates processStep at step 13, and canRest gates it at step
     * 10.
     */
    public static boolean canPlay = true;
    public static boolean canRest = true;
    /**
     * Selects the work loop in tick; setStep turns it off when the loop wraps, unless wasRunning
     * asks for one more lap.
     */
    public boolean isRunning = true;
    public boolean wasRunning = false;
    /**
     * Set by moveToward on arrival and cleared by setTarget; tick picks the next step only while
     * it is true.
     */
    public boolean atTarget = false;
    /**
     * True from sending an action until its animation ends; it blocks both step decisions and
     * movement in idleTick.
     */
    private boolean actionPending = false;
    /**
     * Destination for moveToward; within this class it is set only through setTarget.
     */
    public int targetX;
    public int targetY;
    // Waypoints walked in order; the worker looks for work at steps 1, 4, 7, 10 and 13
     private static short[][] STEP_TARGETS = {
        {322, 235},
        { 82, 235},
        {322, 235},
        {322, 401},
        { 82, 401},
        {322, 401},
        {322, 571},
        { 82, 571},
        {322, 571},
        {322, 476},
        {572, 476},
        {322, 476},
        {322, 401},
        {572, 396},
        {322, 401},
        {322, 235},
    };
    /**
     * -1 means no waypoint yet: the default case increments it to 0, and the not-running branch
     * sets it back to -1 so that work resumes from the start of the loop.
     */
    public int stepIndex = -1;

    /**
     * Counts ticks while not running and wraps at 2000; a wander target is picked when the count
     * leaves remainder 400 modulo 500.
     */
    private int idleCounter = 0;
    /**
     * Counts ticks while a warning applies; it wraps at 10000, a multiple of 200, so the bubble
     * rhythm is not broken.
     */
    private int frameCounter = 0;
    /**
     * Resume position in farmAnimals for processStep; reset to 0 whenever the worker moves on to
     * the next waypoint.
     */
    private byte menuIndex = 0;

    /**
     * Returns the index of the first farm animal matching a job, or -1. taskType 1 selects lane 1
     * and any other value selects lane 0; role 0 needs kind 1 and an awake worker, any other role
     * needs side 3. Example: role 1 and type 0 over (lane, side) pairs [(1,3),(0,3)] returns 1.
     */
    private int findAvailableIndex(byte targetRole, byte taskType) {
        if (InventoryScreen.farmAnimals == null) return -1;
        for(byte i = 0 ; i < InventoryScreen.farmAnimals.length; i++) {
            if (taskType == 1) {
                if (targetRole == 0) {
                    if (!this.isAwake) return -1;
                    if (InventoryScreen.farmAnimals[i].kind == 1 && InventoryScreen.farmAnimals[i].lane == 1) return i;
                } else {
                    if (InventoryScreen.farmAnimals[i].side == 3 && InventoryScreen.farmAnimals[i].lane == 1) return i;
                }
            } else {
                if (targetRole == 0) {
                    if (!this.isAwake) return -1;
                    if (InventoryScreen.farmAnimals[i].kind == 1 && InventoryScreen.farmAnimals[i].lane == 0) return i;
                } else {
                    if (InventoryScreen.farmAnimals[i].side == 3 && InventoryScreen.farmAnimals[i].lane == 0) return i;
                }
            }
        }
        return -1;
    }

    /**
     * Prefers indexA: if already at that animal it starts state 12 and sends action 11, otherwise
     * it walks there. If indexA is negative it does the same for indexB with state 13 and action
     * 12. Callers pass at least one non-negative index, because indexB is used unchecked.
     * direction is forwarded as 1 from step 10 and as 0 from step 13.
     */
    private void handleTarget(int indexA, int indexB, byte direction) {
        if (indexA >= 0) {
            if (this.isAtTarget(InventoryScreen.farmAnimals[indexA].x, InventoryScreen.farmAnimals[indexA].y)) {
                this.setState((byte)12);

                this.actionPending = true;
                GlobalService.getInstance().sendRaiseOsinAction(11, InventoryScreen.farmAnimals[indexA].level, direction , this.id);
            } else {
                this.setTarget(InventoryScreen.farmAnimals[indexA].x, InventoryScreen.farmAnimals[indexA].y);
            }
        } else {
            if (this.isAtTarget(InventoryScreen.farmAnimals[indexB].x, InventoryScreen.farmAnimals[indexB].y)) {
                this.setState((byte)13);

                this.actionPending = true;
                GlobalService.getInstance().sendRaiseOsinAction(12, InventoryScreen.farmAnimals[indexB].level, direction , this.id);
            } else {
                this.setTarget(InventoryScreen.farmAnimals[indexB].x, InventoryScreen.farmAnimals[indexB].y);
            }
        }
    }

    /**
     * Handles one animal per call, scanning farmAnimals from menuIndex for the first animal whose
     * lane equals gender. If already there, it sends action 13 with no animation and moves
     * menuIndex past that animal; otherwise it walks there. With no match left, it moves on
     * through advanceStep. Example: lanes [0,1,1] with gender 1 and menuIndex 0 visit index 1,
     * then index 2, then advance.
     */
    private void processStep(byte gender) {
        if (InventoryScreen.farmAnimals != null) {
            byte idx = this.menuIndex;
            while(idx < InventoryScreen.farmAnimals.length) {
                if (InventoryScreen.farmAnimals[idx].lane != gender) {
                    idx++;
                    continue;
                }
                if (this.isAtTarget(InventoryScreen.farmAnimals[idx].x, InventoryScreen.farmAnimals[idx].y)) {
                    // State 8 with actionPending false lets the very next tick search again.
                    this.state = 8;

                    this.actionPending = false;
                    if (gender == 1) {
                        this.showBubble(GameText.petLines[GameUtil.randomRange(0, GameText.petLines.length)]);
                    }
                    GlobalService.getInstance().sendRaiseOsinAction(13, InventoryScreen.farmAnimals[idx].level, gender, this.id);
                    this.menuIndex = (byte)(idx + 1);
                } else {
                    this.setTarget(InventoryScreen.farmAnimals[idx].x, InventoryScreen.farmAnimals[idx].y);
                }
                break;
            }
            if (idx < InventoryScreen.farmAnimals.length) return;
        }
        
        this.advanceStep();
    }

    /**
     * Moves to the next waypoint only once standing on the current one; otherwise it re-targets
     * the current one, which also restarts walking state 9. stepIndex must be a valid waypoint
     * here, which holds because only steps 1, 4, 7, 10 and 13 reach this method.
     */
    private void advanceStep() {
        if (this.isAtTarget(STEP_TARGETS[this.stepIndex][0], STEP_TARGETS[this.stepIndex][1])) {
            this.menuIndex = 0;
            this.setStep(++this.stepIndex);
        }  else {
            this.setStep(this.stepIndex);
        }
    }

    /**
     * Called once per frame. The first block picks work only when standing still with nothing
     * pending; the state switch after it runs on every running tick to animate and move.
     */
    public final void tick() {

        if (this.finished) {
            super.tick();
        } else {
            if (this.isRunning) {
                if (this.atTarget && !this.actionPending) {

                    // Steps 1, 4 and 7 serve GameMap.characters, and steps 10 and 13 serve
                    // farmAnimals lanes 1 and 0. Every other step just advances, so the worker
                    // simply walks through those waypoints.
                    switch (stepIndex) {
                        case 1:
                        case 4:
                        case 7: {
                            int targetIndexA = -1;
                            if (GameMap.characters != null) {
                                if (this.remaining <= 0) {
                                    this.hasWorkTime = false;
                                } else if (this.hasSkill[0] && this.hasWorkTime) {
                                    // The skill-0 job is the first idle character in state 1. The
                                    // skill-1 job below is the first state-1 character whose task
                                    // is at stage 4 with a kind of 0 or more.
                                    for(int i = 0; i < GameMap.characters.length; i++) {
                                        if (GameMap.characters[i].idle && GameMap.characters[i].state == 1) {
                                            targetIndexA = i;
                                            break;
                                        }
                                    }
                                } 
                            } 

                            int targetIndexB = -1;
                            if (GameMap.characters != null && !this.isSick) {
                                if (this.remaining <= 0) {
                                    this.hasWorkTime = false;
                                } else if (this.hasSkill[1] && this.hasWorkTime) {
                                    for(int i = 0; i < GameMap.characters.length; i++) {
                                        if (GameMap.characters[i].state == 1 && GameMap.characters[i].task.kind >= 0 && GameMap.characters[i].task.stage == 4) {
                                            targetIndexB = i;
                                            break;
                                        }
                                    }
                                }
                            }

                            // A skill-0 job wins over a skill-1 job when both exist.
                            if (targetIndexA >= 0 || targetIndexB >= 0) {
                                if (targetIndexA >= 0) {
                                    if (this.isAtTarget(GameMap.characters[targetIndexA].x, GameMap.characters[targetIndexA].y)) {

                                        this.state = 1;
                                        this.actionPending = true;
                                        // The index is stored as a byte, so this relies on there
                                        // being fewer than 128 characters; state 1 later resets
                                        // that character when its animation ends.
                                        InventoryScreen.lastAction = (byte)targetIndexA;
                                        GlobalService.getInstance().sendFarmActionAmount(InventoryScreen.lastAction, 1, -1, this.id);
                                        break;
                                    } else {
                                        this.setTarget((int)GameMap.characters[targetIndexA].x, (int)GameMap.characters[targetIndexA].y);
                                        break;
                                    }
                                } else {
                                    if (this.isAtTarget((int)GameMap.characters[targetIndexB].x, (int)GameMap.characters[targetIndexB].y)) {
                                        // Without canFeed the worker stands at the target and
                                        // nothing is sent, so the same search repeats on the next
                                        // tick.
                                        if (this.canFeed) {
                                            this.state = 4;
                                            this.actionPending = true;
                                            InventoryScreen.lastAction = (byte)targetIndexB;
                                            if (!this.canFeed){
                                                System.out.println("not isConnect");
                                                break;
                                            }
                                            System.out.println("isConnect");
                                            this.canFeed = false;
                                            GlobalService.getInstance().sendFarmActionAmount(InventoryScreen.lastAction , 4 ,-1, this.id);
                                        }
                                        break;
                                    } else {
                                        this.setTarget((int)GameMap.characters[targetIndexB].x, (int)GameMap.characters[targetIndexB].y);
                                        break;
                                    }
                                }
                            } else {
                                this.advanceStep();
                                break;
                            }
                        }
                        case 10: {
                            // Step 10 serves lane 1: role 0 needs skill 5 and role 1 needs skill
                            // 7. If neither finds an animal, skill 3 together with canRest visits
                            // every lane-1 animal in turn.
                            int babyIndex = this.hasSkill[5] && this.hasWorkTime ? this.findAvailableIndex((byte) 0, (byte) 1) : -1;

                            int childIndex = this.hasSkill[7] && this.hasWorkTime ? this.findAvailableIndex((byte) 1, (byte) 1) : -1;

                            if (babyIndex >= 0 || childIndex >= 0) {
                                this.handleTarget(babyIndex, childIndex, (byte) 1);
                            } else {
                                if (this.hasSkill[3] && this.hasWorkTime && canRest) {
                                    this.processStep((byte) 1);
                                } else {
                                    this.advanceStep();
                                }
                            }
                            break;
                        } 
                        case 13: {
                            int petIndex = -1;
                            // Step 13 mirrors step 10 for lane 0, using skills 4, 6 and 2 and the
                            // canPlay flag.
                            if (this.hasSkill[4] && this.hasWorkTime) petIndex = this.findAvailableIndex((byte) 0, (byte) 0);
                            else petIndex = -1;

                            int childIndex = this.hasSkill[6] && this.hasWorkTime ? this.findAvailableIndex((byte) 1, (byte) 0) : -1;

                            if (petIndex >= 0 || childIndex >= 0) {
                                this.handleTarget(petIndex, childIndex, (byte) 0);
                            } else {
                                if (this.hasSkill[2] && this.hasWorkTime && canPlay) {
                                    this.processStep((byte) 0);
                                } else {
                                    this.advanceStep();
                                }
                            }
                            break;
                        }

                        default: {
                            // From stepIndex -1 this targets waypoint 0; from any non-work step it
                            // targets the next waypoint.
                            this.setStep(++this.stepIndex);
                        }
                    }
                }

                // Each action animation advances animTick every 2 to 4 frames and picks the
                // overlay frame from a per-direction table, treating direction -1 as 0. On
                // completion it returns to state 8 and clears actionPending.
                switch (this.state) {
                    case 1: {
                        if (main.GameCanvas.frameCounter % 4 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.tileTypesO.length) {
                            this.animTick = 0;
                            // Uses the index saved when the action was sent; only this animation
                            // and states 12 and 13 count down remaining.
                            GameMap.characters[InventoryScreen.lastAction].reset();
                            this.remaining--;

                            this.state = 8;
                            this.actionPending = false;
                        }

                        this.frame = MapData.tileTypesO[this.animTick];
                        this.subFrame = MapData.layerDataT[this.direction == -1 ? (byte)0 : this.direction][this.animTick];
                        break;
                    }
                    case 4: {
                        if (main.GameCanvas.frameCounter % 2 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.tileTypesQ.length) {
                            this.animTick = 0;
                            this.state = 8;
                            this.actionPending = false;
                        }

                        this.frame = MapData.tileTypesQ[this.animTick];
                        this.subFrame = MapData.layerDataV[this.direction == -1 ? (byte)0 : this.direction][this.animTick];
                        break;
                    }
                    case 8: {
                        if (main.GameCanvas.frameCounter % 4 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.stateDataK.length) {
                            this.animTick = 0;
                        }

                        this.frame = MapData.stateDataK[this.animTick];
                        // moveToward runs only while actionPending is clear, so the worker stays
                        // in place until that flag drops.
                        this.idleTick();
                        break;
                    }
                    case 9: {
                        if (main.GameCanvas.frameCounter % 3 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.stateDataL.length) {
                            this.animTick = 0;
                        }

                        this.idleTick();
                        // State 9 walks 3 px per tick toward the target and reaches state 8
                        // through moveToward.
                        this.frame = MapData.stateDataL[this.animTick];
                        break;
                    }
                    case 12: {
                        if (main.GameCanvas.frameCounter % 2 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.tileTypesN.length) {
                            this.animTick = 0;
                            this.remaining--;

                            this.state = 8;
                            this.actionPending = false;
                        }

                        this.frame = MapData.tileTypesN[this.animTick];
                        this.subFrame = MapData.layerDataS[this.direction == -1 ? (byte)0 : this.direction][this.animTick];
                        break;
                    }
                    case 13: {
                        if (main.GameCanvas.frameCounter % 2 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.tileTypesQ.length) {
                            this.animTick = 0;
                            this.remaining--;
                            this.state = 8;
                            this.actionPending = false;
                        }

                        this.frame = MapData.tileTypesQ[this.animTick];
                        this.subFrame = MapData.layerDataV[this.direction == -1 ? (byte)0 : this.direction][this.animTick];
                        break;
                    }
                    case 14: {
                        if (main.GameCanvas.frameCounter % 2 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.tileTypesP.length) {
                            this.animTick = 0;
                            this.state = 8;
                            this.actionPending = false;
                        }

                        this.frame = MapData.tileTypesP[this.animTick];
                        // -1 tells drawAt to skip the overlay layer.
                        this.subFrame = -1;
                        break;
                    }
                }

            } else {
                // Forgetting the waypoint makes the worker start again at waypoint 0 once running
                // resumes.
                this.stepIndex = -1;
                this.idleCounter++;
                if (this.idleCounter >= 2000) {
                    this.idleCounter = 0;
                }

                if (this.atTarget) {
                    if (this.idleCounter % 500 == 400) {
                        // Picks a wander point through GameUtil.randomRange with x from 30 and y
                        // from 312, but only while already standing still.
                        this.setTarget(GameUtil.randomRange((int) 30, 360), GameUtil.randomRange((int)312, 696));
                    }
                }

                switch (this.state) {
                    case 8: {
                        if (main.GameCanvas.frameCounter % 4 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.stateDataK.length) {
                            this.animTick = 0;
                        }

                        this.frame = MapData.stateDataK[this.animTick];
                        break;
                    }
                    case 9: {
                        if (main.GameCanvas.frameCounter % 3 == 0) {
                            this.animTick++;
                        }

                        if (this.animTick >= MapData.stateDataL.length) {
                            this.animTick = 0;
                        }

                        // Unlike the running branch, only states 8 and 9 are animated here.
                        this.moveToward(3);
                        this.frame = MapData.stateDataL[this.animTick];
                    }
                }
            }
        }

        // Bubble priority is finished, then no work time, then not awake, then sick; one bubble is
        // shown every 200 counted ticks.
        if (this.finished || !this.hasWorkTime || !this.isAwake || this.isSick) {
            this.frameCounter++;
            if (this.frameCounter >= 10000) {
                this.frameCounter = 0;
            }

            if (this.frameCounter % 200 == 0) {
                if (this.finished) {
                    this.showBubble(GameText.warningMessages[2]);
                } else if (!this.hasWorkTime) {
                    this.showBubble(GameText.warningMessages[0]);
                } else if (!this.isAwake) {
                    this.showBubble(GameText.warningMessages[1]);
                } else if (this.isSick) {
                    this.showBubble(GameText.warningMessages[3]);
                }
            }
        }

        // Runs on every path, the finished one included.
        this.tickBubble();
    }

    /**
     * Moves 3 px on each axis per call and snaps to the target once within 3 px. For example, x 17
     * moving toward 10 steps to 14, then straight to 10, because 11 minus 3 passes the target.
     * Vertical movement overrides the facing set by horizontal movement, so a diagonal walk takes
     * facing 1 or 2. Exact arrival sets atTarget and state 8.
     */
    private void moveToward(int step) {
        if (this.x != this.targetX || this.y != this.targetY) {
            if (this.x > this.targetX) {
                this.x -= 3;
                this.direction = 0;
                if (this.x - 3 <= this.targetX) {
                    this.x = (int)this.targetX;
                }
            } else if (this.x < this.targetX) {
                this.x += 3;
                this.direction = -1;
                if (this.x + 3 >= this.targetX) {
                    this.x = (int)this.targetX;
                }
            }

            if (this.y > this.targetY) {
                this.y -= 3;
                this.direction = 1;
                if (this.y - 3 <= this.targetY) {
                    this.y = (int)this.targetY;
                }

            } else if (this.y < this.targetY) {
                this.y += 3;
                this.direction = 2;
                if (this.y + 3 >= this.targetY) {
                    this.y = (int)this.targetY;
                }
            }
        }

        if (this.x == this.targetX && this.y == this.targetY) {
            this.atTarget = true;
            this.state = 8;
        }
    }

    private void idleTick() {
        if (!this.actionPending) {
            this.moveToward(3);
        }
    }

    /**
     * Every new destination goes through here, which restarts walking state 9 and clears atTarget,
     * so tick stops picking steps until arrival.
     */
    private void setTarget(int x, int y) {
        this.targetX = x;
        this.targetY = y;
        this.atTarget = false;
        this.state = 9;
    }

    /**
     * Exact comparison works because moveToward snaps onto the target.
     */
    private boolean isAtTarget(int x, int y) {
        return x == this.x && y == this.y;
    }

    /**
     * Past the last of the 16 waypoints it wraps to 0 and keeps running for one more lap only if
     * wasRunning was set. It then faces direction 2 and heads to GameUtil.randomRange(120, 384) on
     * waypoint 0's y.
     */
    private void setStep(int step) {
        this.stepIndex = step;
        if (this.stepIndex > STEP_TARGETS.length - 1) {
            this.stepIndex = 0;
            if (this.wasRunning) {
                this.isRunning = true;
                this.wasRunning = false;
            } else {
                this.isRunning = false;
            }

            this.direction = 2;
            this.setTarget(GameUtil.randomRange((int) 120, (int) 384), STEP_TARGETS[0][1]);

        } else {
            this.setTarget((int)STEP_TARGETS[this.stepIndex][0], (int)STEP_TARGETS[this.stepIndex][1]);
        }
    }

    /**
     * Rebuilds hasSkill from skills by linear search, so duplicate ids are harmless and ids of 10
     * or more are ignored; skills must be set before this runs.
     */
    public final void animateCloud() {
        for(byte index = 0; index < this.hasSkill.length; index++) {
            this.hasSkill[index] = false;
            byte i ;
            for(i = 0; i < this.skills.length && this.skills[i] != index; ++i) ;
            if (i < this.skills.length) {
                this.hasSkill[index] = true;
            }
        }

    }

    /**
     * Opens the menu with argument 2, but only when InventoryScreen.ownerId equals the local
     * player's ownerId; the last two entries appear only when finished.
     */
    public final void onAction() {
        Vector menu = new Vector<>();
        if (InventoryScreen.ownerId == PlayerAvatar.getInstance().ownerId) {
            menu.addElement(new MenuItem2("Xem túi đồ", new SendRvAction10(this)));
            menu.addElement(new MenuItem2("Mặc đồ và cho ăn", new SetRvSendAction(this)));
            menu.addElement(new MenuItem2("Giao việc", new SetRvAction(this)));
            if (this.finished) {
                menu.addElement(new MenuItem2("Gia hạn", new SendRvAction(this)));
                menu.addElement(new MenuItem2("Hủy hợp đồng", new SendTradeAction(this)));
            }

            main.GameCanvas.menu.show(menu, 2);
        }
    }

    /**
     * Draws the layers in order: body, head, hair, accessory, shield, then the action overlay
     * chosen by state and subFrame. Direction -1 is drawn as a mirrored direction 0: drawX shifts
     * right instead of left, table x offsets are negated, and regions are 4 px taller with a 2 px
     * y offset.
     */
    public final void drawAt(Graphics g, int worldX, int worldY, byte screenYOffset) {
        byte direction = this.direction;

        if (InventoryScreen.screenState != 55) {
            TextRenderer.drawText(g, this.displayName, worldX, worldY - 38 - 10, 0, 3);
        }

        int drawX = direction == -1 ? worldX + 9 : worldX - 9;
        int mirror = direction == -1 ? -1 : 1;

        int regionH = direction == -1 ? 40 : 36;
        int regionHHalf = direction == -1 ? 24 : 20;
        int yOffset = direction == -1 ? 2 : 0;
        if (direction == -1) {
            direction = 0;
        }

        if (InventoryScreen.selectedItem == this)
            GameText.focusSprite.draw(worldX, worldY - 2, 0, 3, g);
        else if (!InventoryScreen.hasMenu && InventoryScreen.lastAction == -1) {
            // The shadow uses the unmapped direction, so a mirrored character shifts it left by 3
            // px instead of right by 2 px.
            g.drawImage(GameText.charShadow, worldX + (this.direction == -1 ? -3 : 2), worldY, 3);
        }
        if (this.bodyId != -1) {
            MapData.drawBigRegion(g, MapData.sceneFramesA[this.bodyId][direction][this.frame], drawX + MapData.actorFrameRangesC[direction][this.frame][0] * mirror, worldY + MapData.actorFrameRangesC[direction][this.frame][1] , yOffset, regionH);
        }

        if (this.headId != -1) {
            MapData.drawBigRegion(g, MapData.sceneFramesB[this.headId][direction][this.frame], drawX + MapData.actorFrameRangesD[direction][this.frame][0] * mirror, worldY + MapData.actorFrameRangesD[direction][this.frame][1] , yOffset, regionH);
        }

        // Hair, accessory and shield share this anchor, taken from the actorSpeeds tables.
        int bodyX = drawX + MapData.actorSpeedsF[direction][this.frame] * mirror;
        int bodyY = worldY + MapData.actorSpeedsG[direction][this.frame];
        MapData.drawBigRegion(g, MapData.paletteIndices[direction][this.hairId], bodyX, bodyY, yOffset, regionH);

        if (this.accessoryId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsH[this.accessoryId][direction].id, bodyX + MapData.bodyPartsH[this.accessoryId][direction].kind * mirror, bodyY + MapData.bodyPartsH[this.accessoryId][direction].level, yOffset, regionHHalf);
        }

        if (this.shieldId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsI[this.shieldId][direction].id, bodyX + MapData.bodyPartsI[this.shieldId][direction].kind * mirror, bodyY + MapData.bodyPartsI[this.shieldId][direction].level, yOffset, regionHHalf);
        }

        // No overlay is drawn when state is not below hitBoxes.length or when subFrame is -1.
        if (this.state < MapData.hitBoxes.length && this.subFrame != -1) {
            MapData.drawBigRegion(g, MapData.hitBoxes[PlayerAvatar.SPRITE_FRAME_TABLE[this.state]][direction][this.subFrame].id, drawX + MapData.hitBoxes[PlayerAvatar.SPRITE_FRAME_TABLE[this.state]][direction][this.subFrame].kind * mirror, worldY + MapData.hitBoxes[PlayerAvatar.SPRITE_FRAME_TABLE[this.state]][direction][this.subFrame].level, yOffset, regionH);
        }
    }
}
