/*
 * Carries the folders from a successful studies load to the caller.
 */
package app.studies;

import app.auth.UseCase;

import com.draretro.data.model.Folder;

import java.util.List;

/**
 * The user's studies (folders) loaded by GetStudiesUseCase (GET v5/studies).
 */
public class StudiesResult implements UseCase.ApiSuccess {

    private final List<Folder> folders;

    /**
     * The cast is unchecked, so a wrong element type only fails when an element is read as a
     * Folder.
     */
    @SuppressWarnings("unchecked")
    public StudiesResult(List<?> folders) {
        this.folders = (List<Folder>) folders;
    }

    public List<Folder> getFolders() {
        return folders;
    }
}
