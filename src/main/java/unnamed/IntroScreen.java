/*
 * Form with a heading and two commands. Choosing either command turns key input off, dispatches a
 * "hideMenuAndTitle" event and starts a 300 ms timer. When the timer fires, the play command opens
 * the main menu and the other runs a Launcher. Key events are ignored until 350 ms after the
 * screen is shown.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import de.lanvalix.magicscale.Main;

public final class IntroScreen extends Form implements Navigable,
        ActionListener
{
    private final MenuItem playButton = new MenuItem(Strings.getString(145),
            Command.BACK, 1);

    private final MenuItem settingsButton = new MenuItem(Strings.getString(146),
            Command.OK, 1);

    private final App host;

    /**
     * Tells the shared startTimer callback which command armed it; the settings command leaves it
     * false.
     */
    private boolean startRequested = false;

    private Timeout startTimer;

    private Timeout enableTimer;

    /**
     * False until enableTimer fires and false again once a command is chosen, so key presses
     * during transitions are dropped.
     */
    private boolean inputEnabled = false;

    public IntroScreen()
    {
        super("", Theme.formStyle);
        host = Main.instance;

        addText(Strings.getString(147), Theme.headingStyle);
        addCommand(playButton);
        addCommand(settingsButton);
        setListener(this);
    }

    public final void onCommand(MenuItem button)
    {
        if (button == playButton)
        {
            // Turning input off first stops a second key press from starting another timer.
            inputEnabled = false;
            dispatchEvent("hideMenuAndTitle", null);
            startTimer = new Timeout(this, 300);
            startRequested = true;
        }
        else if (button == settingsButton)
        {
            inputEnabled = false;
            dispatchEvent("hideMenuAndTitle", null);
            startTimer = new Timeout(this, 300);
        }
    }

    public final void onEvent(Timeout timer)
    {
        // Timers are matched by identity, so a timer whose field has since been replaced does
        // nothing when it fires.
        if (timer == startTimer)
        {
            if (startRequested)
            {
                host.setScreen(new MainMenu());
            }
            else
            {
                Launcher launcher = new Launcher();
                // A Launcher without a target is launched directly; otherwise a handler is looked
                // up by name, and nothing happens if none is found.
                if (launcher.target == null)
                {
                    launcher.launch();
                }
                else
                {
                    LaunchHandler handler = LaunchHandler.find(launcher.name);
                    if (handler != null)
                    {
                        handler.handle(launcher);
                    }
                }
            }
        }
        else if (timer == enableTimer)
        {
            inputEnabled = true;
        }
    }

    public final void onShow()
    {
        super.onShow();

        // Each time the screen is shown, keys are re-enabled after a short delay.
        enableTimer = new Timeout(this, 350);
    }

    public final void keyPressed(int keyCode)
    {
        if (inputEnabled)
        {
            super.keyPressed(keyCode);
        }
    }

    public final void keyReleased(int keyCode)
    {
        if (inputEnabled)
        {
            super.keyReleased(keyCode);
        }
    }

    public final void keyRepeated(int keyCode)
    {
        if (inputEnabled)
        {
            super.keyRepeated(keyCode);
        }
    }
}
