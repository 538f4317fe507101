/*
 * Plain holder of a feedback id, its progress Status and the Folder assessments it covers, filled
 * through setters.
 */
package com.draretro.data.model;

import java.util.List;
import com.draretro.data.model.Folder;

public class ZendeDexFeedback {
    public enum Status {
        IDLE, STARTED, IN_PROGRESS, DELAYED, WAITING_FOR_RESULTS,
    }

    private int id;
    private Status status;
    /**
     * The list is stored as given by setAssessments and is null until that setter is called.
     */
    private List<Folder> assessments;

    public List<Folder> getAssessments() {
        return assessments;
    }

    public int getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public void setAssessments(List<Folder> assessments) {
        this.assessments = assessments;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
