/*
 * Runs the screens shown before play, drawn over a live map scene: a login or registration form, a
 * character creation form, a scroll view and a two-option choice, picked by the state byte. Each
 * update reads keys and pointer for the current state, then runs the base update. hide advances
 * animations, and paint draws the map, then the state's overlay, then the base screen. The
 * constructor builds command objects around this screen. The public methods switch state, focus
 * and the left, center and right commands. Server entries come from a stored record, or else from
 * the single address held in GameMidlet.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.DeviceInfo;
import main.GameCanvas;
import main.GameMidlet;

public final class LoginScreen
extends BaseScreen
{
    public String[] textLines;
    /**
     * Screen mode: 0 is the login or registration form, 1 follows connectToServer and has no input
     * or drawing of its own, 2 is character creation, 3 is the scroll view and 4 is the two-option
     * choice. update, hide, paint and onKeyPressed each switch on it.
     */
    public byte state = 0;
    /**
     * Created lazily by getInstance. The constructor does not assign it, so a direct new leaves
     * the shared instance unchanged.
     */
    public static LoginScreen instance;
    private Image logoImage;
    private Image loginImage;
    /**
     * The highlighted row. In state 0 it is 0 for account, 1 for password, 2 for the confirm field
     * or the remember-me box, and 3 for the register sprite; quick login uses only 1 and 2. In
     * state 2 it is 0 for gender, 1 for the number field and 2 for season. In state 4 it indexes
     * highLowLabels and is 0 or 1.
     */
    public byte selectedIndex = 0;
    public MenuPanel accountField;
    public MenuPanel passwordField;
    public MenuPanel confirmField;
    /**
     * Acts as the remember-me flag and starts true. Tapping the box drawn beside the password
     * field toggles it, and saveCredentials reads it to decide whether to store or blank the saved
     * account and password.
     */
    public boolean showPassword = true;
    /**
     * These are the form modes. registering shows the confirm field and hides the register sprite.
     * quickLogin hides the account field and limits the key rows to 1 and 2. passwordOnly also
     * shows the confirm field. resetToLogin sets registering and clears the other two.
     */
    public boolean registering = false;
    public boolean quickLogin = false;
    public boolean passwordOnly = false;
    /**
     * The number input on the character form. showServerSetup creates it once, so the state 2 code
     * in update, hide, paint and onKeyPressed relies on that method having run first.
     */
    MenuPanel noticeField;
    /**
     * The season choice, from 0 to 3. It wraps at both ends and indexes GameText.seasonNames.
     */
    public byte avatarIndex;
    /**
     * Indexed by hairId, which is 0 or 1. Columns 0, 1 and 2 are copied into the avatar's bodyId,
     * headId and accessoryId each time hairId is set on the character form.
     */
    public short[][] stats = new short[2][3];
    public MenuItem2 mainMenu;
    private MenuItem2 chooseButton;
    private MenuItem2 ackMenu;
    public MenuItem2 registerMenu;
    public MenuItem2 loginMenu;
    private MenuItem2 loadingMenu;
    private MenuItem2 confirmMenu;
    /**
     * Holds 0 or 1 and serves as the frame of GameText.registerSprite. At 1 the register row is
     * armed, so a second press resets to the registration form or runs the right command.
     */
    byte subState = 0;
    /**
     * Holds Message2 entries. loadServers or useDefaultServer refills it. Connecting uses entry 0,
     * or the single entry when the list has only one.
     */
    public Vector serverList = new Vector();
    
    /**
     * Builds the screen on the first call; every later call returns that same object.
     */
    public static LoginScreen getInstance() 
    {
        if (LoginScreen.instance == null) 
        {
        	LoginScreen.instance = new LoginScreen();
        }
        return LoginScreen.instance;
    }
    
    /**
     * Resets inventory state and loads the level-100 map as a backdrop. It takes the avatar out of
     * the active objects (showServerSetup adds it back) and centers the view on it at 288,192
     * before building the form.
     */
    public LoginScreen() 
    {
          InventoryScreen.getInstance().clearState();
		GameMap.level = 100;
		GameMap.loadMap("map");
		InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance());
		PlayerAvatar.getInstance().x = 288;
		PlayerAvatar.getInstance().y = 192;
		InventoryScreen.setViewport(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y);
		this.state = 0;

        this.logoImage = GameText.dataArchive.getImage("logoGame");
        this.loginImage = GameText.dataArchive.getImage("login");
        (this.accountField = new MenuPanel()).setInputMode((byte)0);
        // Each field is 120x20 and centered horizontally. Each y is a vertical center, since the
        // hit tests use y - height/2. The fields stack 25 px apart from panelBottom + 20, so
        // password sits at panelBottom + 45 and confirm at panelBottom + 70.
        this.accountField.width = 120;
        this.accountField.height = 20;
        this.accountField.x = InventoryScreen.centerX - (this.accountField.width >> 1);
        this.accountField.y = InventoryScreen.panelBottom + 20;
        this.accountField.setMaxLength(25);
        this.accountField.label = GameText.account;
        // Prefills from the keys that saveCredentials writes, so a remembered login appears again.
        // When remember-me was off, those keys hold empty strings.
        this.accountField.setText(GameUtil.loadString("nlcg_onac"));
        (this.passwordField = new MenuPanel()).setInputMode((byte)2);
        this.passwordField.width = 120;
        this.passwordField.height = 20;
        this.passwordField.x = this.accountField.x;
        this.passwordField.y = this.accountField.y + 25;
        this.passwordField.setMaxLength(25);
        this.passwordField.label = GameText.password;
        this.passwordField.setText(GameUtil.loadString("nlcg_onpass"));
        (this.confirmField = new MenuPanel()).setInputMode((byte)2);
        this.confirmField.width = 120;
        this.confirmField.height = 20;
        this.confirmField.x = this.passwordField.x;
        this.confirmField.y = this.passwordField.y + 25;
        this.confirmField.setMaxLength(25);
        this.confirmField.label = GameText.confirmPassword;
        // Each command wraps this screen. The mode-switching methods and update move them into the
        // left, center and right slots.
        this.mainMenu = new MenuItem2((byte)1, new RedrawCommand(this));
        this.chooseButton = new MenuItem2("Chọn", new ToggleFlagCommand(this));
        this.ackMenu = new MenuItem2((byte)1, new RefreshMenuCommand(this));
        this.registerMenu = new MenuItem2((byte)1, new SubmitLoginCommand(this));
        this.loginMenu = new MenuItem2((byte)1, new FillLoginFieldsCommand(this));
        this.loadingMenu = new MenuItem2((byte)1, new CreateFarmCommand(this));
        this.confirmMenu = new MenuItem2((byte)3, new CheckPlayerCountCommand(this));
        // Must run after the fields above exist: it focuses accountField, installs mainMenu and a
        // fresh left command, and enters state 0.
        this.resetMenu();
    }
    
    /**
     * Passes the key only to the focused text field, checked in the order account, password,
     * confirm. The confirm field counts only in registering or passwordOnly mode. State 1 ignores
     * keys, and state 2 forwards them to the number field.
     */
    public final void onKeyPressed(final int n) 
    {
        switch (this.state) 
        {
            case 0:
            {
                if (this.accountField.focused) 
                {
                    this.accountField.onKeyPressed(n);
                    return;
                }
                if (this.passwordField.focused) 
                {
                    this.passwordField.onKeyPressed(n);
                    return;
                }
                if (this.confirmField.focused && (this.passwordOnly || this.registering)) 
                {
                    this.confirmField.onKeyPressed(n);
                    return;
                }
                break;
            }
            case 1:
            {
                return;
            }
            case 2:
            {
                if (this.noticeField.focused) 
                {
                    this.noticeField.onKeyPressed(n);
                    break;
                }
                break;
            }
        }
    }
    
    public final void update() {
        switch (this.state) 
        {
            case 0:
            {
                // Quick login has two rows: 1 is the password and 2 is the register sprite. Up or
                // down toggles between them, so 1 becomes 2 and 2 becomes 1. The break below skips
                // the normal key handling.
                if (this.quickLogin) {
                    if (GameCanvas.keyPressed[GameCanvas.keyUp] || GameCanvas.keyPressed[GameCanvas.keyDown]) {
                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                        this.selectedIndex = (byte)((this.selectedIndex == 1) ? 2 : 1);
                        if (this.selectedIndex == 2) {
                            // Reaching row 2 arms the sprite. If subState is already 1, the screen
                            // switches to the registration form instead.
                            if (this.subState == 0) {
                                this.subState = 1;
                                this.passwordField.focused = false;
                                this.centerCommand = null;
                                this.rightCommand = new MenuItem2((byte)1, new RefreshListCommand(this));
                            }
                            else {
                                this.resetToLogin();
                            }
                        }
                        else {
                            this.passwordField.focused = true;
                            this.subState = 0;
                            this.centerCommand = this.passwordField.command;
                            this.rightCommand = this.registerMenu;
                        }
                    }
                    if (GameCanvas.pointerEnabled) {
                        // The sprite is drawn at accountField.x, passwordField.y + 60. The first
                        // tap on it arms it and the second opens the registration form. A tap on
                        // the password field moves focus back there.
                        if (GameCanvas.isPointerIn(this.accountField.x, this.passwordField.y + 60, this.accountField.width, GameText.registerSprite.frameHeight)) {
                            if (this.subState == 0) {
                                this.subState = 1;
                                this.passwordField.focused = false;
                                this.centerCommand = null;
                                this.rightCommand = new MenuItem2((byte)1, new RefreshScreenCommand(this));
                            }
                            else {
                                this.resetToLogin();
                            }
                        }
                        else if (GameCanvas.isPointerIn(this.passwordField.x, this.passwordField.y - this.passwordField.height / 2, this.passwordField.width, this.passwordField.height)) {
                            this.passwordField.focused = true;
                            this.subState = 0;
                            this.centerCommand = this.passwordField.command;
                            this.rightCommand = this.registerMenu;
                        }
                    }
                    break;
                }
                // The normal form has rows 0 to 3, or 0 to 2 while registering, because the sprite
                // is hidden then. For example, up from 0 gives -1, which wraps to 3, or to 2 while
                // registering; down from 3 wraps to 0.
                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                    --this.selectedIndex;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = (byte)(this.registering ? 2 : 3);
                    }
                }
                else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                    ++this.selectedIndex;
                    if (this.selectedIndex > (this.registering ? 2 : 3)) {
                        this.selectedIndex = 0;
                    }
                }
                // The key flags are still set at this point. clearKeys drops them only after both
                // branches above have read them, so one press moves exactly one row.
                if (GameCanvas.keyPressed[GameCanvas.keyUp] || GameCanvas.keyPressed[GameCanvas.keyDown]) {
                    GameCanvas.clearKeys();
                    switch (this.selectedIndex) {
                        case 0: {
                            this.accountField.focused = true;
                            this.passwordField.focused = false;
                            this.confirmField.focused = false;
                            this.centerCommand = this.accountField.command;
                            this.subState = 0;
                            break;
                        }
                        case 1: {
                            this.accountField.focused = false;
                            this.passwordField.focused = true;
                            this.confirmField.focused = false;
                            this.centerCommand = this.passwordField.command;
                            this.subState = 0;
                            break;
                        }
                        // Row 2 is the confirm field only in registering or passwordOnly mode.
                        // Otherwise it is the remember-me box, and the code after the switch sets
                        // its center command.
                        case 2: {
                            this.accountField.focused = false;
                            this.passwordField.focused = false;
                            if (this.registering || this.passwordOnly) {
                                this.confirmField.focused = true;
                                this.centerCommand = this.confirmField.command;
                            }
                            this.subState = 0;
                            break;
                        }
                        // Row 3 is the register sprite. Moving onto it arms it; arriving while it
                        // is already armed runs the current right command instead.
                        case 3: {
                            this.accountField.focused = false;
                            this.passwordField.focused = false;
                            this.confirmField.focused = false;
                            if (this.subState == 1) {
                                this.rightCommand.action.execute();
                                break;
                            }
                            this.subState = 1;
                            this.centerCommand = null;
                            // subState is now 1, so the check after the switch replaces this with
                            // a MainRefreshAction2 command.
                            this.rightCommand = new MenuItem2((byte)1, new MainRefreshAction3(this));
                            break;
                        }
                    }
                    // Picks the right command from the mode, checked in the order armed sprite,
                    // quickLogin, passwordOnly, registering, plain login. In plain login, row 2
                    // also puts the choose button in the center slot.
                    if (this.subState == 1) {
                        this.centerCommand = null;
                        this.rightCommand = new MenuItem2((byte)1, new MainRefreshAction2(this));
                    }
                    else if (this.quickLogin) {
                        this.rightCommand = this.registerMenu;
                    }
                    else if (this.passwordOnly) {
                        this.rightCommand = this.loginMenu;
                    }
                    else if (this.registering) {
                        this.rightCommand = this.ackMenu;
                    }
                    else {
                        this.rightCommand = this.mainMenu;
                        if (this.selectedIndex == 2) {
                            this.centerCommand = this.chooseButton;
                        }
                    }
                }
                // Each field is hit-tested as a box centered on its y. A tap on the account or
                // password field focuses it; the confirm field responds only while registering.
                if (GameCanvas.pointerDown) {
                    if (GameCanvas.isPointerIn(this.accountField.x, this.accountField.y - this.accountField.height / 2, this.accountField.width, this.accountField.height)) {
                        this.selectedIndex = 0;
                        this.accountField.focused = true;
                        this.passwordField.focused = false;
                        this.confirmField.focused = false;
                        this.centerCommand = this.accountField.command;
                        this.subState = 0;
                    }
                    else if (GameCanvas.isPointerIn(this.passwordField.x, this.passwordField.y - this.passwordField.height / 2, this.passwordField.width, this.passwordField.height)) {
                        this.selectedIndex = 1;
                        this.accountField.focused = false;
                        this.passwordField.focused = true;
                        this.confirmField.focused = false;
                        this.centerCommand = this.passwordField.command;
                        this.subState = 0;
                    }
                    if (this.registering && GameCanvas.isPointerIn(this.confirmField.x, this.confirmField.y - this.confirmField.height / 2, this.confirmField.width, this.confirmField.height)) {
                        this.selectedIndex = 2;
                        this.accountField.focused = false;
                        this.passwordField.focused = false;
                        this.confirmField.focused = true;
                        this.centerCommand = this.confirmField.command;
                    }
                    // This is the remember-me box. With a height of 20 it is the 20x20 square at
                    // passwordField.x + width - 20 and passwordField.y + 15, which is panelBottom
                    // + 60, the same place paint draws it.
                    if (GameCanvas.isPointerIn(this.passwordField.x + this.passwordField.width - 20, this.passwordField.y + 25 - 10, 20, 20)) {
                        this.showPassword = !this.showPassword;
                    }
                    // In the plain form, the first tap on the sprite arms it and selects row 3,
                    // and a tap while armed resets to the registration form.
                    if (!this.registering && GameCanvas.isPointerIn(this.accountField.x, this.passwordField.y + 60, this.accountField.width, GameText.registerSprite.frameHeight)) {
                        this.selectedIndex = 3;
                        if (this.subState == 1) {
                            this.resetToLogin();
                        }
                        else {
                            this.subState = 1;
                            this.accountField.focused = false;
                            this.passwordField.focused = false;
                            this.centerCommand = null;
                            this.rightCommand = new MenuItem2((byte)1, new OpenMapAction(this));
                        }
                    }
                    // After any tap, the right command is set in the same mode order as the key
                    // path.
                    if (this.quickLogin) {
                        this.rightCommand = this.registerMenu;
                        break;
                    }
                    if (this.passwordOnly) {
                        this.rightCommand = this.loginMenu;
                        break;
                    }
                    if (this.registering) {
                        this.rightCommand = this.ackMenu;
                        break;
                    }
                    this.rightCommand = this.mainMenu;
                    if (this.selectedIndex == 2) {
                        this.centerCommand = this.chooseButton;
                        break;
                    }
                    break;
                }
                break;
            }
            // The character form rows are: 0 the gender box at noticeField.y - height - 35, 1 the
            // number field, and 2 the season box at noticeField.y + height/2 + 22. With the field
            // at panelY + 110 and a height of 20, these boxes sit at panelY + 55 and panelY + 142.
            case 2: {
                if (GameCanvas.pointerEnabled) {
                    final int n = this.noticeField.x;
                    final int n2 = this.noticeField.y - this.noticeField.height - 35;
                    final int n3 = this.noticeField.width;
                    final int height = this.noticeField.height;
                    // Touching a row selects it. Touching the 30 px strip to the left or right of
                    // the selected gender or season box sets the matching arrow key, and the key
                    // code below handles that key in this same update.
                    if (GameCanvas.isTapped(n, n2, n3, height)) {
                        this.selectedIndex = 0;
                        this.updateNotice(this.selectedIndex);
                    }
                    if (this.selectedIndex == 0) {
                        if (GameCanvas.isPointerIn(n - 30, n2, 30, height)) {
                            GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                        }
                        if (GameCanvas.isPointerIn(n + n3, n2, 30, height)) {
                            GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                        }
                    }
                    if (GameCanvas.isPointerIn(this.noticeField.x, this.noticeField.y - this.noticeField.height / 2, n3, height)) {
                        this.selectedIndex = 1;
                        this.updateNotice(this.selectedIndex);
                    }
                    final int n4 = this.noticeField.y + (this.noticeField.height >> 1) + 22;
                    if (GameCanvas.isPointerIn(n, n4, n3, height)) {
                        this.selectedIndex = 2;
                        this.updateNotice(this.selectedIndex);
                    }
                    if (this.selectedIndex == 2) {
                        if (GameCanvas.isPointerIn(n - 30, n4, 30, height)) {
                            GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                        }
                        if (GameCanvas.isPointerIn(n + n3, n4, 30, height)) {
                            GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                        }
                    }
                }
                // Up and down wrap over rows 0 to 2. Through updateNotice, only row 1 focuses the
                // number field.
                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                    --this.selectedIndex;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = 2;
                    }
                    this.updateNotice(this.selectedIndex);
                }
                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                    ++this.selectedIndex;
                    if (this.selectedIndex > 2) {
                        this.selectedIndex = 0;
                    }
                    this.updateNotice(this.selectedIndex);
                }
                // On row 0, left or right flips hairId between 0 and 1 (0 minus 1 wraps to 1) and
                // reloads body, head and accessory from that stats row. On row 2, avatarIndex
                // wraps within 0 to 3.
                if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                    if (this.selectedIndex == 0) {
                        PlayerAvatar.getInstance().hairId--;
                        if (PlayerAvatar.getInstance().hairId < 0) {
                        	PlayerAvatar.getInstance().hairId = 1;
                        }
                        PlayerAvatar.getInstance().bodyId = this.stats[PlayerAvatar.getInstance().hairId][0];
                        PlayerAvatar.getInstance().headId = this.stats[PlayerAvatar.getInstance().hairId][1];
                        PlayerAvatar.getInstance().accessoryId = this.stats[PlayerAvatar.getInstance().hairId][2];
                    }
                    else if (this.selectedIndex == 2) {
                        --this.avatarIndex;
                        if (this.avatarIndex < 0) {
                            this.avatarIndex = 3;
                        }
                    }
                }
                if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                    if (this.selectedIndex == 0) {
                        PlayerAvatar.getInstance().hairId++;
                        if (PlayerAvatar.getInstance().hairId > 1) {
                        	PlayerAvatar.getInstance().hairId = 0;
                        }
                        PlayerAvatar.getInstance().bodyId = this.stats[PlayerAvatar.getInstance().hairId][0];
                        PlayerAvatar.getInstance().headId = this.stats[PlayerAvatar.getInstance().hairId][1];
                        PlayerAvatar.getInstance().accessoryId = this.stats[PlayerAvatar.getInstance().hairId][2];
                        break;
                    }
                    if (this.selectedIndex == 2) {
                        ++this.avatarIndex;
                        if (this.avatarIndex > 3) {
                            this.avatarIndex = 0;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            // With two options, a left or right press, or a tap on the 120x40 box around the
            // label, flips selectedIndex between 0 and 1.
            case 4: {
                if (GameCanvas.pointerEnabled && GameCanvas.isTapped(InventoryScreen.centerX - 60, InventoryScreen.centerY2 - 8, 120, 40)) {
                    this.selectedIndex = (byte)((this.selectedIndex == 0) ? 1 : 0);
                }
                if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight]) {
                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                    this.selectedIndex = (byte)((this.selectedIndex == 0) ? 1 : 0);
                    break;
                }
                break;
            }
        }
        // Reached in every state, after the code above has set or replaced this state's commands.
        super.update();
    }
    
    /**
     * Returns at once when InventoryScreen.finished is set, which connectToServer does when it
     * logs in directly. Otherwise it advances map animations, then updates the visible input
     * fields, walks the avatar or advances the scroll, depending on the state.
     */
    public final void hide() {
        if (InventoryScreen.finished) {
            return;
        }
        GameMap.updateAnimations();
        switch (this.state) {
            case 0: {
                // Updates only the fields that paint shows: the account field is hidden in
                // quickLogin, and the confirm field appears only in registering or passwordOnly
                // mode.
                if (!this.quickLogin) {
                    this.accountField.update();
                }
                if (this.registering || this.passwordOnly) {
                    this.confirmField.update();
                }
                this.passwordField.update();
                break;
            }
            case 2: {
                // Whenever moveStep is 0, the avatar gets a new step. Above panelY + 90 it turns
                // to direction 2 with +speed; below panelY + 150 it turns to direction 1 with
                // -speed. Between those bounds it keeps its current direction. Each time, its
                // state is set back to 9.
                PlayerAvatar.getInstance().tick();
                if (PlayerAvatar.getInstance().moveStep == 0) {
                    if (PlayerAvatar.getInstance().y < InventoryScreen.panelY + 90) {
                    	PlayerAvatar.getInstance().direction = 2;
                    	PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed;
                    }
                    else if (PlayerAvatar.getInstance().y > InventoryScreen.panelY + 150) {
                    	PlayerAvatar.getInstance().direction = 1;
                    	PlayerAvatar.getInstance().moveStep = -PlayerAvatar.getInstance().speed;
                    }
                    else if (PlayerAvatar.getInstance().direction == 2) {
                    	PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed;
                    }
                    else {
                    	PlayerAvatar.getInstance().moveStep = -PlayerAvatar.getInstance().speed;
                    }
                    PlayerAvatar.getInstance().state = 9;
                }
                if (this.noticeField.focused) {
                    this.noticeField.update();
                    break;
                }
                break;
            }
            case 3: {
                InventoryScreen.advanceScroll();
                break;
            }
        }
    }
    
    public final void paint(final Graphics graphics) {
        if (InventoryScreen.finished) {
            return;
        }
        // Fills the whole screen, then translates by the negative scroll offsets so the map and
        // objects draw in world coordinates.
        graphics.setColor(8977407);
        graphics.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        graphics.translate(-InventoryScreen.listOffsetX, -InventoryScreen.listBottom);
        GameMap.drawTiles(graphics);
        Tile.renderFront(graphics);
        InventoryScreen.drawWorld(graphics);
        Tile.renderBack(graphics);
        // Translating by the negative of the current offset puts the origin back at 0,0 for the
        // screen-space overlays.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        switch (this.state) 
        {
            case 0:
            {
            	// Anchor 17 is TOP|HCENTER and anchor 3 is HCENTER|VCENTER, so both images center
            	// horizontally on centerX.
            	graphics.drawImage(this.loginImage, InventoryScreen.centerX, InventoryScreen.panelBottom - 20, 17);
            	graphics.drawImage(this.logoImage, InventoryScreen.centerX, InventoryScreen.screenHeight / 5, 3);
                if (!this.quickLogin && !this.registering && !this.passwordOnly) {
                    // The remember-me box is a square of the field's height at the right edge of
                    // the password field, at panelBottom + 60. It is drawn only in the plain login
                    // form.
                    final int n = this.passwordField.x + this.passwordField.width - this.passwordField.height;
                    final int n2 = InventoryScreen.panelBottom + 60;
                    TextRenderer.drawText(graphics, GameText.rememberMe, n - 5, n2 + (this.passwordField.height >> 1), UiDraw.TEXT_COLOR, 10);
                    UiDraw.drawBoxWithDefaultColors(graphics, n, n2, this.passwordField.height, this.passwordField.height);
                    if (this.showPassword) {
                        graphics.drawImage(GameText.checkIcon, n + (this.passwordField.height >> 1), n2 + (this.passwordField.height >> 1), 3);
                    }
                    if (this.selectedIndex == 2) {
                        // Anchor 36 is BOTTOM|LEFT, so the select icon's lower-left corner lands 8
                        // px below the box center.
                        graphics.drawImage(GameText.selectIcon, n + (this.passwordField.height >> 1), n2 + (this.passwordField.height >> 1) + 8, 36);
                    }
                }
                if (!this.registering) {
                    // subState selects the sprite frame, so an armed register row shows its other
                    // frame.
                    GameText.registerSprite.drawFrame(this.subState, this.accountField.x, this.passwordField.y + 60, 0, 0, graphics);
                }
                if (!this.quickLogin) {
                    this.accountField.paint(graphics);
                }
                this.passwordField.paint(graphics);
                if (this.registering || this.passwordOnly) {
                    this.confirmField.paint(graphics);
                    break;
                }
                break;
            }
            case 2: {
                // The gender text comes from genderOptions[hairId] and the season text from
                // seasonNames[avatarIndex]. The box positions match the hit areas in update.
                UiDraw.drawHeaderBar(graphics, GameText.createCharacter);
                PlayerAvatar.getInstance().draw(graphics);
                final int x = this.noticeField.x;
                final int y = this.noticeField.y - this.noticeField.height - 35;
                final int width = this.noticeField.width;
                final int height = this.noticeField.height;
                TextRenderer.drawText(graphics, GameText.gender, x + (width >> 1), y - 8, 0, 3);
                UiDraw.drawBoxWithDefaultColors(graphics, x, y, width, height);
                if (this.selectedIndex == 0) {
                    UiDraw.drawPulsingIcon(graphics, x, y + (height >> 1), width);
                }
                TextRenderer.drawText(graphics, GameText.genderOptions[PlayerAvatar.getInstance().hairId], x + (width >> 1), y + (height >> 1), 0, 3);
                TextRenderer.drawText(graphics, GameText.birthDayPrompt, x + (width >> 1), this.noticeField.y - (this.noticeField.height >> 1) - 2, 0, 33);
                this.noticeField.paint(graphics);
                // n3 steps down to the season box: noticeField.y + height/2 + 10 for the label,
                // then 12 more for the box. That equals update's offset of 22.
                int n3 = this.noticeField.y + (this.noticeField.height >> 1) + 10;
                TextRenderer.drawText(graphics, GameText.birthSeasonPrompt, x + (width >> 1), n3 + 2, 0, 3);
                n3 += 12;
                UiDraw.drawBoxWithDefaultColors(graphics, x, n3, width, height);
                if (this.selectedIndex == 2) {
                    UiDraw.drawPulsingIcon(graphics, x, n3 + (height >> 1), width);
                }
                TextRenderer.drawText(graphics, GameText.seasonNames[this.avatarIndex], x + (width >> 1), n3 + (height >> 1), 0, 3);
                break;
            }
            case 3: {
                // Covers the world in black, draws an empty header bar and lets InventoryScreen
                // paint the scroll text.
                graphics.setColor(0);
                graphics.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight + 1);
                UiDraw.drawHeaderBar(graphics, "");
                InventoryScreen.paintScroll(graphics);
                break;
            }
            case 4: {
                graphics.setColor(0);
                graphics.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight + 1);
                UiDraw.drawFilledPanel(graphics, InventoryScreen.centerX - 70, InventoryScreen.centerY2 - 30, 140, 60);
                TextRenderer.drawText(graphics, "Chọn cấu hình", InventoryScreen.centerX, InventoryScreen.centerY2, 0, 33);
                // highLowLabels is indexed by selectedIndex, which submitLogin sets to 0 and
                // update keeps at 0 or 1 in this state.
                TextRenderer.drawText(graphics, GameText.highLowLabels[this.selectedIndex], InventoryScreen.centerX, InventoryScreen.centerY2 + 5, 0, 17);
                UiDraw.drawPulsingIcon(graphics, InventoryScreen.centerX - 30, InventoryScreen.centerY2 + 12, 60);
                break;
            }
        }
        // The base screen paints over the state overlay. The version badge and the top-center text
        // come last, above everything else.
        super.paint(graphics);
        UiDraw.drawRoundedBoxRadius(graphics, InventoryScreen.screenWidth - 40, 5, 36, 14, 16772778, 7747841, 6);
        TextRenderer.drawText(graphics, GameMidlet.version, InventoryScreen.screenWidth - 22, 12, 7747841, 3);
        UiDraw.drawRoundedBoxRadius(graphics, InventoryScreen.centerX - 50, 4, 100, 16, 16777215, 0, 6);
        TextRenderer.drawText(graphics, "CSKH: 19000000", InventoryScreen.centerX, 12, 0, 3);
    }
    
    /**
     * If the account or password is empty, shows a message and leaves the state unchanged.
     * Otherwise it enters state 4, clears the left and center commands and starts the choice at 0.
     */
    public final void submitLogin() {
        if (this.accountField.getText().length() == 0 || this.passwordField.getText().length() == 0) {
        	GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
            return;
        }
        this.state = 4;
        this.leftCommand = null;
        this.centerCommand = null;
        this.rightCommand = new MenuItem2((byte)1, new OpenMapAction(this));
        this.selectedIndex = 0;
    }
    
    /**
     * Sets up the character form in state 2. It returns the avatar to the active objects, turns
     * off the list panel and selects the gender row with hairId 1.
     */
    public final void showServerSetup() {
        InventoryScreen.activeObjects.addElement(PlayerAvatar.getInstance());
        ListPanel.active = false;
        this.state = 2;
        PlayerAvatar.getInstance().hairId = 1;
        this.selectedIndex = 0;
        // Built on first use only; later calls reuse the same field and its text.
        if (this.noticeField == null) {
            (this.noticeField = new MenuPanel()).setInputMode((byte)1);
            this.noticeField.width = 100;
            this.noticeField.height = 20;
            // Right-aligned in the panel with a 30 px margin. That margin holds the 30 px
            // right-arrow hit strip that update tests at x + width.
            this.noticeField.x = InventoryScreen.panelX + InventoryScreen.panelWidth - this.noticeField.width - 30;
            this.noticeField.y = InventoryScreen.panelY + 110;
            this.noticeField.setMaxLength(25);
            this.noticeField.label = "Nhập số";
            this.noticeField.focused = false;
        }
        // Starts the avatar at panelY + 90, the upper bound of the pacing in hide, facing
        // direction 2 so its first step is positive.
        PlayerAvatar.getInstance().state = 9;
        PlayerAvatar.getInstance().direction = 2;
        PlayerAvatar.getInstance().x = InventoryScreen.panelX + 35;
        PlayerAvatar.getInstance().y = InventoryScreen.panelY + 90;
        PlayerAvatar.getInstance().shieldId = -1;
        // Applies the stats row for hairId 1.
        PlayerAvatar.getInstance().bodyId = this.stats[PlayerAvatar.getInstance().hairId][0];
        PlayerAvatar.getInstance().headId = this.stats[PlayerAvatar.getInstance().hairId][1];
        PlayerAvatar.getInstance().accessoryId = this.stats[PlayerAvatar.getInstance().hairId][2];
        // The character form's commands: loadingMenu on the right, confirmMenu on the left and the
        // number field's command in the center.
        this.rightCommand = this.loadingMenu;
        this.leftCommand = this.confirmMenu;
        this.centerCommand = this.noticeField.command;
    }
    
    /**
     * Puts the form into registration mode. It clears only the password and keeps the account
     * text, drops quickLogin and passwordOnly, focuses the account row and installs ackMenu on the
     * right.
     */
    public final void resetToLogin() {
        this.passwordField.setText("");
        this.registering = true;
        this.quickLogin = false;
        this.passwordOnly = false;
        this.confirmField.focused = false;
        this.passwordField.focused = false;
        this.accountField.focused = true;
        this.selectedIndex = 0;
        this.centerCommand = this.accountField.command;
        this.rightCommand = this.ackMenu;
        this.accountField.label = GameText.account;
        this.passwordField.label = GameText.password;
        this.confirmField.label = GameText.confirmPassword;
    }
    
    /**
     * Rejects an empty string. Otherwise it connects to the first server and then sends a register
     * message of kind 2 that carries only this text, -1 and the platform.
     */
    public final void requestRegisterCode(final String text) {
        if (text.equals("")) {
        	GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
            return;
        }
        this.connectSelectedServer();
        GlobalService.getInstance().sendRegister(2, text, null, null, -1, DeviceInfo.getPlatform());
        GameCanvas.clearKeys();
    }
    
    /**
     * Requires all three fields and an account of 5 to 15 characters, then sends kind 1 with
     * account, password and confirm text. Afterward the confirm text becomes the password text,
     * the confirm field is emptied and passwordOnly is cleared.
     */
    public final void registerAccount() {
        if (this.accountField.getText().length() == 0 || this.passwordField.getText().length() == 0 || this.confirmField.getText().length() == 0) {
        	GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
            return;
        }
        // For example, an account of 4 or 16 characters gets the range message, while 5 and 15
        // pass.
        if (this.accountField.getText().length() < 5 || this.accountField.getText().length() > 15 || this.passwordField.getText().length() <= 0 || this.confirmField.getText().length() <= 0) {
        	GameCanvas.showMessage("Chỉ cho phép nhập từ 5-15 ký tự");
            return;
        }
        this.connectSelectedServer();
        GlobalService.getInstance().sendRegister(1, this.accountField.getText(), this.passwordField.getText(), this.confirmField.getText(), -1, DeviceInfo.getPlatform());
        getInstance().passwordField.setInputMode((byte)2);
        getInstance().passwordField.setText(this.confirmField.getText());
        this.confirmField.setText("");
        getInstance().passwordOnly = false;
        GameCanvas.clearKeys();
    }
    
    /**
     * Applies the same field and length checks as registerAccount, then sends kind 0 with account,
     * password, GameMidlet.refCode and GameMidlet.providerId.
     */
    final void sendRegisterRequest() {
        if (this.accountField.getText().length() == 0 || this.passwordField.getText().length() == 0 || this.confirmField.getText().length() == 0) {
        	GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
            return;
        }
        if (this.accountField.getText().length() < 5 || this.accountField.getText().length() > 15 || this.passwordField.getText().length() <= 0 || this.confirmField.getText().length() <= 0) {
        	GameCanvas.showMessage("Chỉ cho phép nhập từ 5-15 ký tự");
            return;
        }
        // compareTo returns 0 only for identical strings, so "abc" against "abd" is refused with
        // the mismatch message.
        if (this.passwordField.getText().compareTo(this.confirmField.getText()) != 0) {
        	GameCanvas.showMessage("Mật khẩu không giống nhau");
            return;
        }
        this.connectSelectedServer();
        GlobalService.getInstance().sendRegister(0, this.accountField.getText(), this.passwordField.getText(), GameMidlet.refCode, GameMidlet.providerId, DeviceInfo.getPlatform());
        GameCanvas.clearKeys();
    }
    
    /**
     * Enters state 1 with no commands and loads the stored server list, or the default one. With
     * exactly one server it logs in at once; otherwise it lists the server titles in ListPanel for
     * a choice.
     */
    public final void connectToServer() {
        this.leftCommand = null;
        this.rightCommand = null;
        this.centerCommand = null;
        this.state = 1;
        if (!this.loadServers()) {
            this.useDefaultServer();
        }
        if (this.serverList.size() == 1) {
            // Once the login is sent, finished makes hide and paint return early for this screen.
            InventoryScreen.finished = true;
            GameMidlet.serverAddress = ((Message2)this.serverList.elementAt(0)).text;
            GameMidlet.serverPort = ((Message2)this.serverList.elementAt(0)).code;
            GameCanvas.clearKeys();
            SocketClient.getInstance().connect(GameMidlet.serverAddress, GameMidlet.serverPort);
            GlobalService.getInstance().sendLogin(this.accountField.getText(), this.passwordField.getText(), GameMidlet.version);
            // Saved after the login is sent, following the remember-me flag.
            this.saveCredentials();
            return;
        }
        // Replaces ListPanel.items outright, so each row index matches its serverList position.
        ListPanel.items = new Vector();
        for (byte b = 0; b < this.serverList.size(); ++b) {
            ListPanel.items.addElement(((Message2)this.serverList.elementAt(b)).title);
        }
        ListPanel.open("Server", new MenuItem2((byte)4, new StartGameAction(this)), new MenuItem2((byte)1, new CloseMenuAction(this)), new MenuItem2((byte)3, new ResetLevelAction(this)));
    }
    
    /**
     * Returns to state 0 with row 0 and the account field focused, mainMenu on the right and a new
     * left command. The registering, quickLogin and passwordOnly flags keep their values.
     */
    public final void resetMenu() {
        this.state = 0;
        this.selectedIndex = 0;
        this.accountField.focused = true;
        this.passwordField.focused = false;
        this.rightCommand = this.mainMenu;
        this.centerCommand = this.accountField.command;
        this.leftCommand = new MenuItem2((byte)0, new BuildMenuAction(this));
        this.accountField.label = GameText.account;
        this.passwordField.label = GameText.password;
        this.confirmField.label = GameText.confirmPassword;
    }
    
    /**
     * Stores the remember-me state as 0 when on and 1 when off. When off it writes empty strings,
     * so the constructor's prefill comes up blank next time.
     */
    public final void saveCredentials() {
        if (this.showPassword) {
            GameUtil.saveByte("nlcg_oncheck", 0);
            GameUtil.saveString("nlcg_onac", getInstance().accountField.getText());
            GameUtil.saveString("nlcg_onpass", getInstance().passwordField.getText());
        }
        else {
            GameUtil.saveByte("nlcg_oncheck", 1);
            GameUtil.saveString("nlcg_onac", "");
            GameUtil.saveString("nlcg_onpass", "");
        }
    }
    
    /**
     * Reads record rmslistSVNLCG: one count byte, then two UTF strings and a short for each entry.
     * Returns false when the record is absent or any read fails, and the caller then falls back to
     * the default list, which also replaces a partly filled list. The count is signed, so a byte
     * above 127 reads as negative, no entries are read and true is still returned.
     */
    private boolean loadServers() {
        byte[] record;
        if ((record = GameUtil.readRecord("rmslistSVNLCG")) == null) {
            return false;
        }
        final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(record));
        try {
            if (this.serverList == null) {
                this.serverList = new Vector();
            }
            this.serverList.removeAllElements();
            final byte byte1 = dataInputStream.readByte();
            for (int i = 0; i < byte1; ++i) {
                // The values reach Message2 in the order useDefaultServer passes name, address and
                // port. Connecting reads .text as the address and .code as the port.
                final Message2 t = new Message2(this, dataInputStream.readUTF(), dataInputStream.readUTF(), dataInputStream.readShort());
                this.serverList.addElement(t);
            }
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Replaces the list with one entry built from the current GameMidlet.serverAddress and
     * serverPort, which sends connectToServer down its single-server path.
     */
    private void useDefaultServer() {
        if (this.serverList == null) {
            this.serverList = new Vector();
        }
        this.serverList.removeAllElements();
        this.serverList.addElement(new Message2(this, "NLCG", GameMidlet.serverAddress, GameMidlet.serverPort));
    }
    
    /**
     * Only row 1 focuses the number field and makes its command the center command. Any other row
     * unfocuses the field and clears the center.
     */
    private void updateNotice(final int n) {
        if (n == 1) {
            this.noticeField.focused = true;
            this.centerCommand = this.noticeField.command;
            return;
        }
        this.centerCommand = null;
        this.noticeField.focused = false;
    }
    
    /**
     * Refreshes the list, shows the loading indicator, records entry 0's address and port in
     * GameMidlet, then connects to that first entry.
     */
    private void connectSelectedServer() {
        if (!this.loadServers()) {
            this.useDefaultServer();
        }
        GameCanvas.showLoading();
        GameMidlet.serverAddress = ((Message2)this.serverList.elementAt(0)).text;
        GameMidlet.serverPort = ((Message2)this.serverList.elementAt(0)).code;
        SocketClient.getInstance().connect(GameMidlet.serverAddress, GameMidlet.serverPort);
    }
    
    /**
     * Static entry point that resets the given screen's server list to the single default entry.
     */
    static void forceDefaultServer(final LoginScreen loginScreen, final int n) {
        loginScreen.useDefaultServer();
    }
}
