package ttt.bsvc.gs;

import android.app.Activity;

/**
 * Launcher screen, opened also from the service's notifications.
 */
public class Main extends Activity {
}
