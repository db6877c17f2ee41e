/*
 * Adds layout ints and a LayoutInflater to BaseCursorAdapter.
 */
package suggest;

import android.view.LayoutInflater;

public abstract class BaseSuggestionAdapter extends BaseCursorAdapter {
    public int layout;
    public LayoutInflater inflater;
    public int dropDownLayout;
}
