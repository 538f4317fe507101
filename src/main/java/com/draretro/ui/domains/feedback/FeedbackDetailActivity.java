/*
 * Shows one case's feedback. The activity sets up the toolbar with Up and a title, then adds
 * FeedbackDetailFragment with the same extras the activity was started with.
 */
package com.draretro.ui.domains.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansTextView;

import butterknife.ButterKnife;

/**
 * Hosts FeedbackDetailFragment for one case: the fragment gets this activity's extras
 * (kCaseCardID, kStudyTitle). The toolbar shows the folder title when one is passed.
 */
public class FeedbackDetailActivity extends BaseActivity {

    Toolbar toolbar;
    OpenSansTextView toolbarTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // With no action bar the Up arrow is not shown, and the title text is still set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because toolbarTv shows it.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        String title = getIntent().getStringExtra("kStudyTitle");
        // A missing or empty kStudyTitle falls back to the generic case feedback string.
        toolbarTv.setText(TextUtils.isEmpty(title) ? getString(R.string.case_feedback) : title);

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FeedbackDetailFragment fragment = new FeedbackDetailFragment();
            // The whole extras bundle is passed on, so kCaseCardID reaches the fragment under its
            // own key.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.feedback_detail_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up just closes this activity and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
