/*
 * Base fragment that forwards progress requests to its host and keeps a Realm open for its
 * lifetime. The host is captured in onAttach only when it implements ChoiceCallback; otherwise
 * every progress call is a silent no-op. The Realm is fetched in onCreate after
 * injectBillingHelper runs on the application component, and it is closed in onDestroy, so
 * subclasses may use it only between those two callbacks.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.dialogs.ChoiceCallback;
import com.draretro.data.local.database.RealmComponent;
import com.draretro.infrastructure.DrareTroApp;

import io.realm.Realm;

public abstract class BaseFragment extends Fragment implements ProgressListener {

    private static final String TAG = "b";
    public Realm realm;
    private ChoiceCallback progressListener;

    @Override
    public void dismissProgress() {
        Log.d(TAG,"dismissProgressDialog");
        if(progressListener != null) {
            progressListener.dismissProgress();
        }
    }

    @Override
    public void showProgress() {
        Log.d(TAG,"showProgressDialogKeepKeyboard");
        if(progressListener != null) {
            progressListener.showProgress();
        }
    }

    /**
     * Only passes the message to the host's onMessageChanged; it does not call showProgress
     * itself.
     */
    public void showProgressWithText(String message) {
        Log.d(TAG,"showProgressDialogKeepKeyboard");
        if(progressListener != null) {
            progressListener.onMessageChanged(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ChoiceCallback){
            progressListener = (ChoiceCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrareTroApp.getInstance().getAppComponent().injectBillingHelper(this);
        realm = RealmComponent.getInstance().getRealm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(realm!=null){
            realm.close();
        }
    }
}
