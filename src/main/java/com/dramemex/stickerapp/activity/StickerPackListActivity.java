/*
 * Shows the shipped sticker packs twice: as a sectioned list and as tabbed pages, one page per
 * pack. Taps in either view go to one handler, which toggles a sticker's selection or, for a
 * premium sticker without premium, opens PurchaseActivity. The share button hands a copy of the
 * selection to StickerShareActivity. The static premium flag is shared with PurchaseActivity
 * through handlePurchaseResult and becomes true once billing reports a purchase.
 */
package com.dramemex.stickerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dramemex.stickerapp.R;
import com.dramemex.stickerapp.adapter.StickerPackAdapter;
import com.dramemex.stickerapp.adapter.StickerPackListSectionedAdapter;
import com.dramemex.stickerapp.content.ContentHelper;
import com.dramemex.stickerapp.model.Sticker;
import com.dramemex.stickerapp.model.StickerPack;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ads.AdLoader;
import app.ui.binding.StickerPackListBinding;
import app.ui.binding.StickerPackListDataBinding;
import billing.BillingClient;
import billing.BillingResponse;
import kotlin.Unit;

/**
 * Lists the shipped sticker packs; the stickers the user selects are shared to WhatsApp as a pack.
 */
public final class StickerPackListActivity extends BaseActivity {

    public static final Companion COMPANION = new Companion();

    /** Whether the user owns the premium subscription; only a bought purchase turns it on. */
    private static boolean premium;

    /**
     * Stickers in the order they were selected; a sticker that is deselected is removed.
     */
    private final ArrayList<Sticker> selectedStickers = new ArrayList<>();

    private StickerPackListDataBinding listBinding;
    private StickerPackAdapter stickerPackAdapter;
    private StickerPackListSectionedAdapter sectionedAdapter;
    private BillingClient billingClient;

    public static final class Companion {
        private Companion() {
        }
    }

    public static boolean isPremium() {
        return premium;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StickerPackListBinding binding = StickerPackListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        listBinding = binding.listBinding;
        setSupportActionBar(listBinding.toolBarBinding.toolbar);

        ContentHelper.INSTANCE.initialize(this);
        List<StickerPack> stickerPacks = ContentHelper.INSTANCE.getStickerPacks();
        // Both adapters get the same Sticker objects, the sectioned one in its own copy of the
        // list, so a flag toggled through either view shows in both.
        stickerPackAdapter = new StickerPackAdapter(stickerPacks, (packPosition, stickerPosition, sticker) -> {
            onStickerSelected((Integer) packPosition, (Integer) stickerPosition, (Sticker) sticker);
            return Unit.INSTANCE;
        });
        sectionedAdapter = new StickerPackListSectionedAdapter(new ArrayList<>(stickerPacks), (section, position, sticker) -> {
            onStickerSelected(section, position, sticker);
            return Unit.INSTANCE;
        });
        listBinding.recyclerPackList.setLayoutManager(new LinearLayoutManager(this));
        listBinding.recyclerPackList.setAdapter(sectionedAdapter);

        // A page a pack, and a tab a pack: the tab's position is its page.
        listBinding.viewPagerStickers.setAdapter(stickerPackAdapter);
        // Tabs are added in pack order, so a tab's position equals its pack's page index in the
        // pager.
        for (StickerPack stickerPack : stickerPacks) {
            listBinding.tabStickers.addTab(listBinding.tabStickers.newTab().setText(stickerPack.getName()));
        }
        listBinding.tabStickers.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listBinding.viewPagerStickers.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Type 1 routes the click to onShareButtonClick.
        listBinding.btnShare.setOnClickListener(new ActivityClickListener(this, 1));

        // One listener is given to both the ad loader and the billing connection.
        StickerPackListListener listener = new StickerPackListListener(this);
        new AdLoader(listener).loadAd();
        billingClient = new BillingClient(new FirebaseComponentDispatcher(0));
        billingClient.startConnection(listener);
    }

    /**
     * Toggles the selection of a pack's sticker in both lists; a premium sticker without premium
     * opens the purchase screen.
     */
    private void onStickerSelected(int packPosition, int stickerPosition, Sticker sticker) {
        // The premium check comes before the toggle, so a locked sticker is never marked selected.
        if (sticker.isPremium() && !premium) {
            startActivity(new Intent(this, PurchaseActivity.class));
            return;
        }
        // The flag is flipped, then the list follows it. Example: a first tap selects and adds the
        // sticker, and a second tap deselects and removes it.
        sticker.setSelected(!sticker.isSelected());
        if (sticker.isSelected()) {
            selectedStickers.add(sticker);
        } else {
            selectedStickers.remove(sticker);
        }
        // The pager is told of the one sticker that changed; the sectioned list is redrawn whole.
        stickerPackAdapter.notifyStickerChanged(packPosition, stickerPosition);
        sectionedAdapter.notifyDataSetChanged();
    }

    /**
     * Called by ActivityClickListener for any type but 0. With no sticker selected it only says so.
     */
    public static void onShareButtonClick(StickerPackListActivity activity, View view) {
        // With nothing selected, only a dialog appears and no screen opens.
        if (activity.selectedStickers.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.select_stickers_first)
                    .setPositiveButton(android.R.string.ok, new DismissDialogListener())
                    .show();
        } else {
            // The share screen gets a copy, so later taps here do not change the list handed over.
            StickerShareActivity.Companion.start(activity, new ArrayList<>(activity.selectedStickers));
        }
    }

    /** Billing is set up: the purchases bought before count. */
    public static void handleBillingSetup(StickerPackListActivity activity, BillingResponse billingResult) {
        // A failed setup leaves premium as it was.
        if (billingResult.responseCode == BillingResponse.OK) {
            handlePurchaseResult(billingResult, activity.billingClient.queryPurchases());
        }
    }

    public static void handleNativeAdLoaded(StickerPackListActivity activity, NativeAd nativeAd) {
        // The loaded native ad is shown in the list's ad template.
        activity.listBinding.nativeAdTemplate.setNativeAd(nativeAd);
    }

    /**
     * Purchase results of the billing service: a bought purchase turns premium on.
     */
    public static void handlePurchaseResult(BillingResponse billingResult, List purchases) {
        // Premium is only ever set to true. An error, a null list or an empty list leaves it as it
        // was; for example, OK with no purchases changes nothing.
        if (billingResult.responseCode == BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            premium = true;
        }
    }
}
