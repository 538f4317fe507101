package app.events;

import com.draretro.data.model.Folder;

import java.util.List;

/**
 * Posted on the app's Otto bus when the body map has loaded the user's folders, so the home list
 * shows the same folders without loading them again.
 */
public class BodyMapTrackingEvent {

    private final List<Folder> folders;

    public BodyMapTrackingEvent(List<Folder> folders) {
        this.folders = folders;
    }

    public List<Folder> getFolders() {
        return folders;
    }
}
