/*
 * Gives chosen child views of each ViewPager page a parallax shift: every view id in the map moves
 * horizontally by its own factor times the page's offset.
 */
package app.colors;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

public class ParallaxPageTransformer implements ViewPager.PageTransformer  {
    /**
     * Keys must be Integer view ids and values Float factors, or the casts in transformPage throw.
     */
    private Map translationFactors;

    public ParallaxPageTransformer(Map translationFactors) {
        this.translationFactors = translationFactors;
    }

    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        // Pages outside (-1, 1] are skipped, so they keep whatever translation was last applied to
        // them.
        if (position <= 1F && position > -1F) {
            for (Object toTranslate: translationFactors.keySet()) {
                View v = view.findViewById((Integer)toTranslate);
                if (v == null)
                    continue;
                // Example: factor 0.5, position -0.4 and width 1000 give a shift of -200 px.
                v.setTranslationX(((Float)translationFactors.get(toTranslate))*position * pageWidth);
            }
        }
    }

}
