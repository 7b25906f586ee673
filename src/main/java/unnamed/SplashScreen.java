/*
 * Full-screen overlay that paints a black background and a splash image at the top-left corner,
 * then tells its listener it is done. A java.util.Timer runs a TimeoutTask for this screen after
 * 5000 ms. onDismiss cancels that timer and calls splashScreenScreenDone on the listener.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Overlay  {
    private int background = 0xffffff;
    private Image splashImage = null;
    SplashListener listener = null;
    Timer timer = null;
    
    public SplashScreen(SplashListener _listener,int time){
        // Black (0) replaces the white field default before the first paint.
        background = 0;
        setFullScreen(true);
        
        try{
            splashImage = Image.createImage("/ssc.png");
            
        }catch(IOException e){
            // A missing image leaves splashImage null, and paint then draws only the background.
            e.printStackTrace();
        }
        setFullScreen(true);
        listener = _listener;
        //Esperar y ejecutar el metodo
        TimeoutTask tt = new TimeoutTask(this);
        timer = new Timer();
        timer.schedule(tt,5000);
    }

    public final void paint(Graphics g) {
        g.setColor(background);
        g.fillRect(0, 0, Display.getCanvasWidth(), getHeight());

        if (splashImage != null) {
            g.drawImage(splashImage, 0, 0, 0);
        }
    }

    protected final void onDismiss(int keyCode) {
       
        // Cancelling stops a task still pending; nulling the field makes a later dismissal skip
        // the cancel.
        if(timer!=null){
            timer.cancel();   
        }
        timer = null;

        listener.splashScreenScreenDone();
       
    }
}
