/*
 * Full-screen viewer for a single image. onCreate loads the caseImageIdKey extra with Picasso,
 * fits and center-crops it into the view, and finishes at once if the extra is absent. Closing by
 * tap or by back applies the slide-in-up and stays-in-place animations, the same pair showMessage
 * uses to open it.
 */
package com.draretro.ui.domains.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.squareup.picasso.Picasso;

public class ZoomedInPictureActivity extends AppCompatActivity {

    @BindView(R.id.zoomed_in_iv)
    ImageView zoomedInIv;

    @OnClick
    void close() {
        finish();
        // The transition is set after finish() so it applies to this exit.
        overridePendingTransition(R.anim.slide_in_up, R.anim.stays_in_place);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_up, R.anim.stays_in_place);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zoomed_in_picture);
        ButterKnife.bind(this);

        // Hides the status bar for this window while the image is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        if (getIntent().hasExtra("caseImageIdKey")) {
            String caseImageId = getIntent().getStringExtra("caseImageIdKey");

            Picasso.get().load(caseImageId).fit().centerCrop().into(zoomedInIv);
        } else {
            finish();
        }
    }
}
