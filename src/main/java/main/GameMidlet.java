/*
 * Starts the game as a MIDlet: the constructor reads its settings from the application properties
 * into static fields, builds the canvas, and starts its loop before startApp shows it. exitApp
 * stops the loop by clearing GameCanvas.running and then ends the MIDlet.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Constants;
import unnamed.Tooltip;

public class GameMidlet extends MIDlet {

    public static String   version       = "1.0.0";
    public static String   refCode;
    public static int      providerId;
    public static int      fileId;
    public static byte     channelType   = 4;
    public static String   serverAddress = "203.0.113.10";
    public static int      serverPort    = 9011;
    public static Tooltip  gameData;
    public static GameMidlet instance;

    private GameCanvas gameCanvas;
    public final Constants config = new Constants();


    public GameMidlet() {
        // Integer.parseInt throws NumberFormatException if PROVIDER_ID or fileId is missing or not
        // a number, and that stops construction.
        providerId    = Integer.parseInt(this.getAppProperty("PROVIDER_ID"));
        version       = this.getAppProperty("MIDlet-Version");

        String s = this.getAppProperty("refcode");
        // A missing refcode becomes the empty string.
        if (s == null) s = "";
        refCode = s.trim();

        fileId   = Integer.parseInt(this.getAppProperty("fileId"));
        // The game server: the JAD may point the client at another host (runs and tests use this machine).
        if (this.getAppProperty("Server-Host") != null) serverAddress = this.getAppProperty("Server-Host").trim();
        if (this.getAppProperty("Server-Port") != null) serverPort = Integer.parseInt(this.getAppProperty("Server-Port").trim());
        // Set before the canvas is built, so code run during canvas set-up can already reach the
        // MIDlet.
        instance = this;

        gameCanvas = new GameCanvas();
        gameCanvas.startLoop();
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public final void showGameCanvas() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public final void exitApp() {
        // Clearing the flag lets the frame loop finish its current frame and end.
        GameCanvas.running = false;
        System.gc();
        this.notifyDestroyed();
    }

    protected void destroyApp(boolean unconditional) {
        // intentionally empty
    }

    protected void pauseApp() {
        // intentionally empty
    }
}
