/*
 * Holds a form with light and speed gauges, each 0 to 100. update loads the static values into the
 * gauges and shows the form. Save stores the gauge values, sets Constants.timeout to 100 minus
 * speed, applies the light level and reports success. Save and Cancel both return to the game
 * canvas.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

import main.GameMidlet;
import main.GameCanvas;

public class SettingsForm implements CommandListener {

	public static int iLight = 50;
	/**
	 * Speed is the complement of the timeout, e.g. timeout 30 gives 70; the save handler reverses
	 * this.
	 */
	public static int iSpeed = (int) (100L - Constants.timeout);
	public Form form;
	public Command saveCommand;
	public Command cancelCommand;
	public Gauge speedGauge;
	public Gauge lightGauge;

	public SettingsForm() {
		form = new Form("gamesite.example");
		saveCommand = new Command("L\u01b0u", 4, 0);
		cancelCommand = new Command("H\u1ee7y", 3, 1);
		speedGauge = new Gauge("Chi\u0309nh T\u1ed1c \u0110\u1ed9(%):", true, 100, iSpeed);
		lightGauge = new Gauge("Ch\u1ec9nh \u00c1nh S\u00e1ng(%):", true, 100, iLight);
		form.append(lightGauge);
		form.append(speedGauge);
		form.addCommand(saveCommand);
		form.addCommand(cancelCommand);
		form.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable disp) {
		if (c == saveCommand) {
			iLight = lightGauge.getValue();
			iSpeed = speedGauge.getValue();
			Constants.timeout = 100 - iSpeed;
			DeviceControl.setLights(0, iLight);
			GameMidlet.instance.showGameCanvas();
			GameCanvas.showMessage("\u0110\u00e3 l\u01b0u c\u00e0i \u0111\u1eb7t th\u00e0nh c\u00f4ng!");
		}
		if (c == cancelCommand) {
			GameMidlet.instance.showGameCanvas();
		}
	}

	public final void update() {
		speedGauge.setValue(iSpeed);
		lightGauge.setValue(iLight);
		Display.getDisplay(GameMidlet.instance).setCurrent(form);
	}
}
