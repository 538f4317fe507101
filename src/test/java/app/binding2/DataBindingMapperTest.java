package app.binding2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil through the registered root mapper, as the screens inflate their layouts. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void mappedLayoutsInflateToTheirBindingsAndTheSignUpFlowsMapperComesFirst() {
        ViewDataBinding spot = DataBindingUtil.inflate(inflater, R.layout.fragment_spot_details, null, false);
        assertTrue(spot instanceof SpotDetailBinding);
        assertNotNull(((SpotDetailBaseBinding) spot).chipsLayout);
        assertSame(spot, DataBindingUtil.getBinding(spot.getRoot()));

        // fragment_sign_up is also the generated mapper's (for a binding that stays out): the
        // sign-up flow's mapper answers first.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, null, false) instanceof SignUpBinding);
        // The e-mail edit dialog's tag is answered with its binding.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.dialog_edit_email, null, false) instanceof LoadingFormBinding);
    }
}
