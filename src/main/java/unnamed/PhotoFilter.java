/*
 * Keeps an ordered list of SubFilters; apply copies the input to a mutable ARGB_8888 bitmap and
 * runs each step on that same copy, so each step sees the previous step's output.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Chain of SubFilters run in the order they were added. apply works on a copy, so the input
 * bitmap is never changed.
 */
public class PhotoFilter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Returns a new mutable ARGB_8888 copy of the input with every sub-filter applied. */
    public Bitmap apply(Bitmap input) {
        // With no sub-filters the result is a plain copy.
        Bitmap output = input.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) {
            subFilter.process(output);
        }
        return output;
    }
}
