/*
 * Base AppCompatActivity that keeps its ActivityResultRegistry in a public final field set during
 * construction, plus an AtomicInteger starting at zero for local request codes.
 */
package base;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every screen. Exposes the activity's own result registry and a request-code counter, so a
 * subclass can register its launchers in its constructor.
 */
public class BaseActivity extends AppCompatActivity {

    public final ActivityResultRegistry activityResultRegistry = getActivityResultRegistry();

    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
}
