// Stand-in for Realm Java (io.realm.RealmBaseAdapter), kept in memory: Realm's AAR needs native
// code that the JVM lacks.
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * A ListView adapter over RealmResults. With automaticUpdate it calls notifyDataSetChanged after
 * every commit of the results' Realm.
 */
public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected RealmResults<T> realmResults;
    protected Context context;
    private final RealmChangeListener listener;

    public RealmBaseAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.context = context;
        this.realmResults = realmResults;
        this.inflater = LayoutInflater.from(context);
        this.listener = !automaticUpdate ? null : new RealmChangeListener() {
            @Override
            public void onChange() {
                notifyDataSetChanged();
            }
        };
        // The listener is registered on the store, not through a Realm instance as in Realm, so
        // closing a Realm does not remove it; only deleteRealm clears it.
        if (listener != null && realmResults != null && realmResults.getStore() != null) {
            RealmStore store = realmResults.getStore();
            store.registrations.add(store.new Registration(null, listener));
        }
    }

    @Override
    public int getCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    @Override
    public T getItem(int i) {
        return realmResults == null ? null : realmResults.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /** Shows other results. */
    public void updateRealmResults(RealmResults<T> queryResults) {
        if (listener != null && queryResults != null && queryResults.getStore() != null
                && (realmResults == null || realmResults.getStore() != queryResults.getStore())) {
            RealmStore store = queryResults.getStore();
            store.registrations.add(store.new Registration(null, listener));
        }
        this.realmResults = queryResults;
        notifyDataSetChanged();
    }
}
