import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Entry point; the canvas is built only once, so resuming after a pause reuses it and only
 * restarts it.
 */
public class OperationAlpha extends MIDlet 
	implements CommandListener 
{
	private OACanvas canvas = null;
	private Command exitCommand;
	
	public void startApp() {
		exitCommand = new Command("Exit", Command.SCREEN, 1);
		if (canvas == null) {
			canvas = new OACanvas(this);
			canvas.addCommand(exitCommand);
			canvas.setCommandListener(this);
			canvas.setFullScreenMode(true);
		}
		Display.getDisplay(this).setCurrent(canvas);
		canvas.start();
	}
	
	public void pauseApp() {}
	
	public void destroyApp(boolean unconditional) {
		// Assumes startApp ran before, since canvas is still null until then.
		canvas.stop();
		notifyDestroyed();
	}

	public void commandAction(Command command, Displayable s) {
         if(command == exitCommand) {
             destroyApp(false);
         }
  	}
	
}
