import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Entry point; the canvas and its Exit command are built and started only once, so resuming
 * after a pause shows the same canvas again, with its loop still running.
 */
public class OperationAlpha extends MIDlet 
	implements CommandListener 
{
	private OACanvas canvas = null;
	private Command exitCommand;
	
	public void startApp() {
		boolean first = canvas == null;
		if (first) {
			exitCommand = new Command("Exit", Command.SCREEN, 1);
			canvas = new OACanvas(this);
			canvas.addCommand(exitCommand);
			canvas.setCommandListener(this);
			canvas.setFullScreenMode(true);
		}
		// Shown before it starts, so the game is laid out for the full screen.
		Display.getDisplay(this).setCurrent(canvas);
		if (first)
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
