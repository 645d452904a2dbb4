/*
 * Fills one leaderboard row from a RankResponse, after injectView has bound its views. The row
 * shows the owner's round profile photo, a "#" rank, the owner's display name and a formatted
 * score. Column widths come from the item bundle and are held in static fields, so every row of
 * every instance shares them. A tap on the photo is routed to the listener registered for that
 * view's id.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.responses.RankResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.TextHelp;

import java.util.Map;

public class RankResponseWrapper extends AltazoViewWrapper<RankResponse> {

    @InjectView(R.id.layout_owner)
    LinearLayout layout_owner;
    @InjectView(R.id.imageView_photo)
    RoundedImageView imageView_photo;
    @InjectView(R.id.textView_owner)
    TextView textView_owner;
    @InjectView(R.id.textView_rank)
    TextView textView_rank;
    @InjectView(R.id.textView_score)
    TextView textView_score;

    /**
     * Static and shared by all instances; each stays 0 until a bundle supplies a value.
     */
    static private int rankWidth;
    static private int ownerWidth;
    static private int scoreWidth;

    @Override
    public void injectView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void prePopulateItem(Context context, int i, RankResponse rankResponse, Bundle bundle) {

    }

    @Override
    public void populateItem(Context context, final int position, final RankResponse object, final Map<Integer, AltazoViewWrapperListener<RankResponse>> viewIdListeners, Bundle itemBundle) {

        // The current static value is passed as the fallback. For example, if one row's bundle
        // carried rankWidth 120 and a later row's bundle has no such key, the later row is also
        // given 120.
        rankWidth = BundleHelp.getInt(itemBundle,"rankWidth", rankWidth);
        ownerWidth = BundleHelp.getInt(itemBundle,"ownerWidth", ownerWidth);
        scoreWidth = BundleHelp.getInt(itemBundle,"scoreWidth", scoreWidth);

        imageView_photo.setVisibility(View.VISIBLE);

        AppHelp.getImageLoader().displayImage(object.getOwner().getProfileImage(), imageView_photo, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.profile_zerostate)
                .showImageForEmptyUri(R.drawable.profile_zerostate)
                .build());

        // Rank 3 is shown as "#3".
        textView_rank.setText("#"+ object.getRank());
        textView_rank.setWidth(rankWidth);
        textView_owner.setText(object.getOwner().getDisplay());

        textView_score.setText(TextHelp.formatCurrency(object.getScoreValue(),0));
        textView_score.setWidth(scoreWidth);

        imageView_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener map needs an entry keyed by the photo view's id; position and
                // object are captured from this populate call.
                viewIdListeners.get(v.getId()).OnAction(position, object);
            }
        });

        // The cast requires layout_owner to sit inside a LinearLayout. Only the width on its
        // existing params object is changed.
        LinearLayout.LayoutParams ownerParams = (LinearLayout.LayoutParams) layout_owner.getLayoutParams();
        ownerParams.width = ownerWidth;

    }
}
