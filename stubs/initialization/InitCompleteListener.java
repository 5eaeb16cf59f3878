// Stand-in for the ad SDK's initialisation listener: it only logs that the SDK is ready.
package initialization;

import android.util.Log;

public class InitCompleteListener {
    public void onInitializationComplete() {
        Log.d("JUMP", "ADS| INITIALIZED.");
    }
}
