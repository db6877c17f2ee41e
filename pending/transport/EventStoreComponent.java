/*
 * Serves two unrelated callbacks from the same pair of fields, which each method casts to its own
 * types. d(...) reads store as a library name and provider as a VersionNameProvider, and builds a
 * LibraryVersion from a Context it resolves from the container. apply(...) reads store as
 * eventStoreD0 and provider as a transport context: it gathers the lists o(...) returns for that
 * priority and then for the other priorities while the count limit allows, loads the
 * event_metadata rows for the gathered ids, and rebuilds each event that has rows.
 */
package transport;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;

import d8.h_2;
import d8.j_2;
import d8.s_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import k8.i_2;
import k8.p_2;

import oa.r_2;

public final class EventStoreComponent implements oa.d_2, p_2.a_2 {
    public final Object store,
    provider;

    public EventStoreComponent(Object store, Object provider) {
        this.store = store;
        this.provider = provider;
    }

    public Object d(r_2 container) {
        Context androidContext = (Context) container.a(Context.class);
        String version = ((LibraryVersionComponents.VersionNameProvider<?>) provider).getVersionName(androidContext);
        return new LibraryVersion((String) store, version);
    }

    public Object apply(Object db) {
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) db;
        p_2 eventStoreD0 = (p_2) store;

        // The value is later reduced by the number of events gathered, so despite its name it
        // works as a count limit.
        int maxBlockSizeBytes = eventStoreD0.d.c();
        s_2 transportContext = (s_2) provider;

        List<i_2> eventsToReturn = eventStoreD0.o(sqLiteDatabase, (j_2) transportContext, maxBlockSizeBytes);

        // The context's own priority was queried above and is skipped; e.g. with a limit of 100
        // and 30 events so far, the next priority may add at most 70, and the loop stops once
        // nothing is left.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.d()) {
                int maxBlockSizeBytesLeft = eventStoreD0.d.c() - eventsToReturn.size();
                if (maxBlockSizeBytesLeft <= 0) {
                    break;
                }

                // The copy keeps b() and c() of the original context and differs only in priority.
                j_2.a_2 copiedContextBuilder = s_2.a();
                copiedContextBuilder.b(transportContext.b());
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }

                copiedContextBuilder.c = priority;
                copiedContextBuilder.b = transportContext.c();
                List<i_2> nextEvents = eventStoreD0.o(sqLiteDatabase, copiedContextBuilder.a(), maxBlockSizeBytesLeft);
                eventsToReturn.addAll(nextEvents);
            }
        }

        Map<Long, Set<p_2.b_2>> eventIdToMetadata = new HashMap();
        StringBuilder sb = new StringBuilder("event_id IN (");

        // Ids come from b() of each event and are joined by commas, e.g. ids 4, 7 and 9 give
        // event_id IN (4,7,9).
        for (int i = 0; i < eventsToReturn.size(); i++) {
            sb.append(((i_2) eventsToReturn.get(i)).b());
            if (i < eventsToReturn.size() - 1) {
                sb.append(',');
            }
        }

        sb.append(')');

        Cursor cursor = sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);

        long eventId;
        try {
            // Rows are grouped by event_id into one set per event; the finally block closes the
            // cursor even if reading throws.
            while (cursor.moveToNext()) {
                eventId = cursor.getLong(0);
                Set<p_2.b_2> set = eventIdToMetadata.get(eventId);
                if (set != null) {
                    set.add(new p_2.b_2(cursor.getString(1), cursor.getString(2)));
                } else {
                    set = new HashSet<p_2.b_2>();
                    set.add(new p_2.b_2(cursor.getString(1), cursor.getString(2)));
                    eventIdToMetadata.put(eventId, set);

                }
            }
        } finally {
            cursor.close();
        }

        ListIterator<i_2> iterator = eventsToReturn.listIterator();
        Iterator<p_2.b_2> metadataIterator;

        // The inner do-while skips events that have no metadata rows and returns the list once the
        // iterator is exhausted, keeping the original order.
        while (true) {
            i_2 eventInternal;
            do {
                if (!iterator.hasNext()) {
                    return eventsToReturn;
                }

                eventInternal = iterator.next();
            } while (!eventIdToMetadata.containsKey(eventInternal.b()));

            h_2.a_2 metadataBuilder = eventInternal.a().i();
            metadataIterator = eventIdToMetadata.get(eventInternal.b()).iterator();

            while (metadataIterator.hasNext()) {
                p_2.b_2 next = metadataIterator.next();
                metadataBuilder.a(next.a, next.b);
            }

            eventId = eventInternal.b();
            s_2 transportContext2 = eventInternal.c();
            h_2 metadata = metadataBuilder.b();

            // ListIterator.set swaps the rebuilt event in at the current position without
            // disturbing the iteration.
            iterator.set(new k8.b_2(eventId, transportContext2, metadata));
        }
    }
}
