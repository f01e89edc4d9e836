package common.app.support;

import android.app.Activity;

/**
 * The base of the game's screens.
 */
public class BaseActivity extends Activity {
}
