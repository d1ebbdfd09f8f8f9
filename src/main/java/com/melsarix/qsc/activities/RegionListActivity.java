/*
 * Lets the user drill down through regions stored in Realm, starting from the top-level list. A
 * tap on a region with children replaces the adapter's results with those children, sorted by id.
 * A tap on a region without children posts a RegionSelectEvent on EventBus and finishes. Region
 * types 0, 1 and 2 fill the province, city and district fields, which persist across taps so the
 * event carries every chosen level.
 */
package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.region.RegionListAdapter;
import com.melsarix.qsc.account.region.RegionSelectEvent;
import com.melsarix.qsc.base.RealmActivity;
import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RegionListActivity extends RealmActivity implements AdapterView.OnItemClickListener {

    private RegionListAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        initViews();
        setupAdapter();
    }

    private void fetchRegions() {
    }

    private void setupAdapter() {
        Realm db = getDefaultRealm();
        // A count of zero means no regions are stored yet, so fetchRegions is called before the
        // query.
        if (db.where(RegionRealm.class).count() <= 0) {
            fetchRegions();
        }
        RealmResults<RegionRealm> regions = RealmConstants.Region.getRegions(db, 0);
        adapter = new RegionListAdapter(this, regions, true);
        listView.setAdapter(adapter);
    }

    @Override
    protected void requestPermissions() {
        super.requestPermissions();
        // Re-queries the top-level list and hands it to the adapter, which returns the screen to
        // its first level. The null check covers a call made before setupAdapter has run.
        RealmResults<RegionRealm> regions = RealmConstants.Region.getRegions(getDefaultRealm(), 0);
        if (adapter != null) {
            adapter.updateRealmResults(regions);
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_region_select);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        listView = (ListView) findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);
    }

    /**
     * Selection built up across taps. Levels that were not chosen keep id 0 and a null name.
     */
    private String province, city, district;
    private int provinceId, cityId, districtId;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RegionRealm region = adapter.getItem(position);
        switch (region.getType()) {
            case 0:
                // A special province leaves the province name as it was (null on a fresh screen)
                // but still records its id.
                if (!RealmConstants.Region.isSpecialProvince(region.getId())) {
                    province = region.getName();
                }
                provinceId = region.getId();
                if (region.getSubRegions() == null || region.getSubRegions().isEmpty()) {
                    // Clears city and district so values from an earlier branch do not leak into
                    // the event.
                    cityId = districtId = 0;
                    city = district = null;
                    postSelection();
                    finish();
                } else {
                    showSubRegions(region);
                }
                break;
            case 1:
                // The city name gets a fixed suffix character appended before it is stored.
                city = region.getName() + "市";
                cityId = region.getId();
                if (region.getSubRegions() == null || region.getSubRegions().isEmpty()) {
                    districtId = 0;
                    district = null;
                    postSelection();
                    finish();
                } else {
                    showSubRegions(region);
                }
                break;
            // A district is always treated as the last level, and its children are never checked.
            case 2:
                district = region.getName();
                districtId = region.getId();
                postSelection();
                finish();
                break;
            // Unknown types are ignored and the list stays as it is.
            default:
                break;
        }
    }

    private void postSelection() {
        EventBus.getDefault().post(new RegionSelectEvent(province, provinceId, city, cityId, district, districtId));
    }

    private void showSubRegions(RegionRealm region) {
        RealmList<RegionRealm> regions = region.getSubRegions();
        // Callers already check for children, and this guard makes an empty list a no-op as well.
        if (regions == null || regions.isEmpty()) {
            return;
        }

        RealmQuery<RegionRealm> query = regions.where();
        // Sorting by id gives the children a stable order that does not depend on their order in
        // the RealmList.
        RealmResults<RegionRealm> sortedRegions = query.findAllSorted("id");
        adapter.updateRealmResults(sortedRegions);
    }
}
