/*
 * Shows a two-column grid of theme previews with an optional banner ad. onCreate inflates
 * theme_layout, init prepares the grid's layout manager and cell spacing, and initAds shows or
 * hides the ad. loadThemeItems then wraps each drawable id in a ThemeItem, and populateGridImage
 * hands that list to RecyclerViewAdapter, which marks and saves the chosen theme.
 */
package com.s16.android;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.s16.app.adapter.RecyclerViewAdapter;
import com.s16.app.model.ThemeItem;
import com.s16.app.utils.AppUtils;
import com.velteno.easy.urdu.keyboard.R;

import java.util.ArrayList;

public class ThemeActivity extends AppCompatActivity {
    private RecyclerView mGridRecyclerView;
    private ArrayList<ThemeItem> mThemeItemsList = new ArrayList<ThemeItem>();
    private GridLayoutManager mGridLayoutManager;
    private RecyclerViewAdapter mGridRecyclerViewAdapter;
    private Context mContext;

    /**
     * Array order fixes each preview's grid slot, and the adapter saves the selected slot index
     * rather than the drawable id, so reordering or inserting entries shifts which preview a saved
     * index points to.
     */
    int[] imgIds = {
            R.drawable.theme_0,
            R.drawable.theme_1,
            R.drawable.theme_2,
            R.drawable.theme_3,
            R.drawable.theme_4,
            R.drawable.theme_5,
            R.drawable.theme_6,
            R.drawable.theme_7,
            R.drawable.theme_8,
            R.drawable.theme_9,
            R.drawable.theme_10,
            R.drawable.theme_11,
            R.drawable.theme_12,
            R.drawable.theme_13
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_layout);
        mContext=this;
        // Order matters: mContext must be set before init() builds the layout manager, and init()
        // must run before loadThemeItems(), which uses mGridRecyclerView and mGridLayoutManager.
        init();
        initAds();
        loadThemeItems();
    }

    private void initAds() {
        AdView adview = findViewById(R.id.adView);
        if (AppUtils.isBannerAdsNeedToShow(this)) {
            adview.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } else {
            adview.setVisibility(View.GONE);
        }
    }

    public void init(){
        // Span count 2 gives two columns, so the 14 previews fill 7 rows.
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mGridRecyclerView = findViewById(R.id.recycler_view);
        // Cell spacing reuses the key_hint_text_size dimension, converted to whole pixels for the
        // screen density.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.key_hint_text_size);
        mGridRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
    }

    private void loadThemeItems() {
        // The list is never cleared, so each call appends another full set of items; onCreate is
        // the only caller.
        for(int i=0;i<imgIds.length;i++) {
            ThemeItem item = new ThemeItem();
            item.setResId(imgIds[i]);
            mThemeItemsList.add(item);
        }
        populateGridImage();
    }

    private void populateGridImage() {
        // The list is created with the field and gets one item per id, so the grid is hidden only
        // when imgIds is empty.
        if (mThemeItemsList != null && mThemeItemsList.size() > 0) {
            mGridRecyclerView.setHasFixedSize(true);
            mGridRecyclerView.setLayoutManager(mGridLayoutManager);
            // The adapter's constructor reads the saved theme position, so the stored choice shows
            // as checked on first display.
            if (mGridRecyclerViewAdapter == null) {
                mGridRecyclerViewAdapter = new RecyclerViewAdapter(mContext);
            }
            mGridRecyclerViewAdapter.setList(mThemeItemsList);
            mGridRecyclerView.setAdapter(mGridRecyclerViewAdapter);
            mGridRecyclerView.setNestedScrollingEnabled(false);
            mGridRecyclerView.setFocusable(false);
            mGridRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mGridRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
