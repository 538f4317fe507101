package details;

import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsActivity;

/**
 * The picture-details component: injects the screen's presenter and trackers.
 */
public interface PresenterComponent {
    void inject(PictureDetailsActivity activity);
}
