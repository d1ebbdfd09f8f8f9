/*
 * Lists Realm region rows, showing one name per row, in an AdapterView. RealmBaseAdapter supplies
 * the items and receives the automaticUpdate flag unchanged. getView reuses rows through a view
 * holder kept in each row's tag.
 */
package com.melsarix.qsc.account.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.realm.RegionRealm;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class RegionListAdapter extends RealmBaseAdapter<RegionRealm> implements ListAdapter {

    private LayoutInflater inflater;

    public RegionListAdapter(Context context, RealmResults<RegionRealm> list, boolean automaticUpdate) {
        super(context, list, automaticUpdate);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionRealm region = getItem(position);
        RegionViewHolder holder;
        // Only a new row is inflated and given a holder, while a recycled row takes the holder
        // from its tag, so findViewById runs once per row.
        if (convertView == null) {
            // Because the parent is null, the layout_ attributes on the item layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.layout_address_provice_list_item, null);
            holder = new RegionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        holder.zoneName.setText(region.getName());
        return convertView;
    }

    private class RegionViewHolder {
        public final TextView zoneName;

        public RegionViewHolder(View view) {
            zoneName = (TextView) view.findViewById(R.id.zoneName);
        }
    }
}
