/*
 * Runs suggestion queries for its host and hands the cursor back to it. performFiltering runs off
 * the UI thread, as Filter arranges, and asks the host for a cursor only while the host's view and
 * its window are visible. publishResults hands a new cursor back to the host, and
 * convertResultToString asks the host for a chosen row's text.
 */
package suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.u0_2;

/**
 * Filter that runs suggestion queries through the adapter it belongs to.
 */
public final class SuggestionFilter extends Filter {
  public CursorHost source;

  @Override
  public final CharSequence convertResultToString(Object resultValue) {
    return ((u0_2) source).d((Cursor)resultValue);
  }

  @Override
  public final FilterResults performFiltering(CharSequence constraint) {
    final u0_2 source = (u0_2) this.source;
    // A null constraint is queried as the empty string.
    String query = (constraint == null) ? "" : constraint.toString();
    Cursor cursor = null;
    View view = source.w;
    if (view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE) {
      try {
        cursor = source.h(source.x, query);
        // Reading the count inside the try means a RuntimeException raised while counting is
        // logged and treated as no result.
        if (cursor != null) {
          cursor.getCount();
        }
      } catch (RuntimeException e) {
        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
        cursor = null;
      }
    }
    // An invisible view, a failed query or a null cursor all give count 0 with null values.
    FilterResults results = new FilterResults();
    if (cursor != null) {
      results.count = cursor.getCount();
      results.values = cursor;
    } else {
      results.count = 0;
      results.values = null;
    }
    return results;
  }

  @Override
  public final void publishResults(CharSequence constraint,
          FilterResults results) {
    CursorHost source = this.source;
    Cursor oldCursor = ((BaseCursorAdapter) source).cursor;
    Cursor cursor;
    // Null results, or the same cursor again, leave the host's current cursor in place.
    if ((results.values != null) && (results.values != oldCursor)) {
      cursor = (Cursor) results.values;
      ((u0_2) source).c(cursor);
    }
  }

  /**
   * Marks the adapter that owns this filter.
   */
  public interface CursorHost {
  }

}
