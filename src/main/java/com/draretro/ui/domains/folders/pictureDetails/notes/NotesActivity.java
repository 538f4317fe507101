package com.draretro.ui.domains.folders.pictureDetails.notes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.analysis3.AnalysisPresenter;
import app.analysis3.AnalysisView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Displays the screen to edit or add notes that are connected to a photo.
 * Loading and saving the note is handled by the {@link #presenter}; the saved note
 * is returned in the result intent.
 */
public class NotesActivity extends BaseActivity implements AnalysisView {
    /**
     * Set by NotesMembersInjector during the Dagger inject call in onCreate, so it is null until
     * that call has run.
     */
    AnalysisPresenter presenter;
    @BindView(R.id.notes_activity_iv_icon)
    ImageView notesIcon;
    @BindView(R.id.notes_activity_tv_notes)
    TextView notesTv;

    @BindView(R.id.notes_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.notes_activity_tv_toolbar_title)
    OpenSansTextView toolbarTv;

    @BindView(R.id.notes_activity_sv_scroll_view)
    ScrollView notesSv;

    /**
     * Called once the presenter has loaded the note; the delayed scroll brings the end of the text
     * into view and asks for the keyboard.
     */
    @Override
    public void showNote(String note) {
        // Display note in the view.
        notesTv.setText(note);
        // On load we scroll to the bottom.
        scrollToBottom();
    }

    @Override
    public void showUpdatedNote(String updatedNote) {
        // Returns the updated note to the calling screen.
        Intent resultIntent = new Intent();
        // The calling screen gets the note under the "kNoteAdded" key together with RESULT_OK.
        resultIntent.putExtra("kNoteAdded", updatedNote);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        // Bind.
        ButterKnife.bind(this);
        // Inject.
        DaggerNotesComponent.builder()
                .applicationComponent(DrareTroApp.getInstance().getAppComponent())
                .build()
                .inject(this);

        // The view is attached before start and getAnalysis so that callbacks such as showNote
        // have a view to reach.
        presenter.setListener(this);
        setupToolbar();
        bindFocusListener();
        presenter.start();

        // Without a "kAnalysisId" extra the presenter is asked for analysis -1.
        final Bundle extras = getIntent().getExtras();
        int analysisId;
        if (extras != null && extras.containsKey("kAnalysisId")) {
            analysisId = extras.getInt("kAnalysisId");
            presenter.getAnalysis(analysisId);
        } else {
            presenter.getAnalysis(-1);
        }

    }

    @Override
    // Kill presenter.
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    // Pause presenter.
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    // Resume presenter.
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through the same save path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back does not call super, so the screen stays open until the presenter answers addNote with
     * showUpdatedNote, which finishes it.
     */
    @Override
    public void onBackPressed() {
        presenter.addNote(notesTv.getText().toString());
    }


    /**
     * On configuration change we scroll the ScrollView to the bottom.
     *
     * @param newConfig The configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        scrollToBottom();
    }

    /**
     * Binds the focus listener to the notes text view and show the correct icon when focused.
     */
    private void bindFocusListener() {
        NotesActivity activity = this;
        // Dims the icon while the note field has focus.
        notesTv.setOnFocusChangeListener((view, hasFocus) -> activity.setIconFocusAlpha(view, hasFocus));
    }

    /**
     * This changes the alpha of the notes icon according to if the edittext view has focus.
     *
     * @param view     The edittext view.
     * @param hasFocus If has focus or not.
     */
    private void setIconFocusAlpha(View view, boolean hasFocus) {
        // Half opacity while the note field is focused, full opacity otherwise.
        if (hasFocus) {
            notesIcon.setAlpha(0.5f);
        } else {
            notesIcon.setAlpha(1.0f);
        }
    }

    /**
     * Scroll down to the bottom of the Scrollview after a short delay and request the keyboard.
     */
    private void scrollToBottom() {
        // Runs 500 ms later on the UI thread. Each call posts a new runnable and none is
        // cancelled, so a load followed by a rotation scrolls twice.
        notesSv.postDelayed(new Runnable() {
            @Override
            public void run() {
                notesSv.fullScroll(ScrollView.FOCUS_DOWN);
                requestKeyboard(NotesActivity.this);
            }
        }, 500);
    }

    /**
     * Request keyboard for the edittext.
     *
     * @param activity The activity whos keyboard is to be presented.
     */
    static void requestKeyboard(NotesActivity activity) {
        activity.focusAndShowKeyboard();
    }

    /**
     * Focus on the edittext and show the keyboard.
     */
    private void focusAndShowKeyboard() {
        // The keyboard is shown only if the field accepted focus; SHOW_IMPLICIT marks it as not
        // explicitly requested by the user.
        if (notesTv.requestFocus()) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(notesTv, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The clickscreen method lets the user tap anywhere in the screen to be able to write notes.
     */
    @OnClick({R.id.notes_activity_tv_notes, R.id.notes_activity_sv_scroll_view, R.id.notes_activity_rl_click_screen})
    void clickScreen() {
        // A tap on the text, the scroll view or the surrounding layout only focuses the field; the
        // keyboard is not requested here.
        focusNotes();
    }

    public void focusNotes() {
        notesTv.requestFocus();
    }
    /**
     * Uses the bound toolbar fields, so it must run after ButterKnife.bind.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbarTv.setText(R.string.notes_activity_title_notes);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

}
