/*
 * Holds front and back folder counts, their display texts, and which side of the body map is
 * visible, as LiveData for a view to observe. countFolders recounts from scratch and refreshes
 * both texts. The show methods set both visibility flags together, so after each call one is true
 * and the other false.
 */
package app.bodymap;

import com.draretro.R;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.draretro.data.model.Folder;

import app.events2.Event;

import java.util.List;

public class FolderCountViewModel extends AndroidViewModel {

    private MutableLiveData<String> frontCountText = new MutableLiveData<>();
    private MutableLiveData<String> backCountText = new MutableLiveData<>();
    private MutableLiveData<Boolean> frontVisible = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> backVisible = new MutableLiveData<>(false);
    private MutableLiveData<Event<Boolean>> backEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> frontEvent = new MutableLiveData<>();

    private int frontCount = 0;
    private int backCount = 0;

    public FolderCountViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        // Fills both texts with a count of 0 so observers see text before any countFolders call.
        updateCountTexts();
    }

    // The count texts carry a "[VALUE]" placeholder that is replaced by the count
    private void updateCountTexts() {
        frontCountText.setValue(getApplication().getString(R.string.findings_front).replace("[VALUE]", String.valueOf(frontCount)));
        backCountText.setValue(getApplication().getString(R.string.findings_back).replace("[VALUE]", String.valueOf(backCount)));
    }

    public int getBackCount() {
        return backCount;
    }

    public MutableLiveData<Boolean> getBackVisible() {
        return backVisible;
    }

    public MutableLiveData<Event<Boolean>> getBackEvent() {
        return backEvent;
    }

    public MutableLiveData<String> getFrontCountText() {
        return frontCountText;
    }

    public int getFrontCount() {
        return frontCount;
    }

    public MutableLiveData<Boolean> getFrontVisible() {
        return frontVisible;
    }

    /**
     * Posts to frontEvent after switching to the back; showFrontWithEvent in turn posts to
     * backEvent.
     */
    public void showBackWithEvent() {
        showBack();
        frontEvent.setValue(new Event<>(true));
    }

    public void showBack() {
        frontVisible.setValue(false);
        backVisible.setValue(true);
    }

    public void showFrontWithEvent() {
        showFront();
        backEvent.setValue(new Event<>(true));
    }

    public void showFront() {
        frontVisible.setValue(true);
        backVisible.setValue(false);
    }

    /**
     * Resets both counts first, so a repeated call replaces rather than adds. Only z of 1 or -1
     * counts; null and other values count nowhere, e.g. z values 1, -1, -1, null, 0 give front 1
     * and back 2. Like the show methods it calls setValue, so it must run on the main thread.
     */
    public void countFolders(List<Folder> folders) {
        frontCount = 0;
        backCount = 0;
        for (Folder folder : folders) {
            if (folder.getZ() != null && folder.getZ() == 1) {
                frontCount++;
            } else if (folder.getZ() != null && folder.getZ() == -1) {
                backCount++;
            }
        }
        updateCountTexts();
    }

    public MutableLiveData<Event<Boolean>> getFrontEvent() {
        return frontEvent;
    }

    public MutableLiveData<String> getBackCountText() {
        return backCountText;
    }
}
