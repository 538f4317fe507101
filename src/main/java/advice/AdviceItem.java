package advice;

import com.draretro.data.model.Feedback;

import java.util.Date;

import app.imagestore.AppUtils;

/**
 * What the feedback detail screen shows of one feedback: the analysed image, its folder and the
 * creation date formatted as "dd MMM yyyy" (empty when the feedback has no date).
 */
public class AdviceItem {

    private final String imageUrl;
    private final String folderName;
    private final String date;

    public AdviceItem(Feedback feedback) {
        this.imageUrl = feedback.getAnalysisImageUrl();
        this.folderName = feedback.getFolderName();
        Date createdAt = feedback.getCreatedAt();
        this.date = createdAt == null ? "" : AppUtils.dateFormat.format(createdAt);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getDate() {
        return date;
    }
}
