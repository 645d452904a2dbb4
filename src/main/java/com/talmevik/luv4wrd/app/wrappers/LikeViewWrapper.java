/*
 * Shows who made a like. After injectView binds the photo and name views, populateItem reads the
 * like's owner and displays that owner's profile image and display name. No click listeners are
 * attached, so the row has no click handling of its own.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.responses.LikeResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;

import java.util.Map;

public class LikeViewWrapper extends AltazoViewWrapper<LikeResponse>
{
    @InjectView(R.id.imageView_photo)
    RoundedImageView imageView_photo;

    @InjectView(R.id.textView_name)
    TextView textView_name;

    public LikeViewWrapper()
    {

    }

    @Override
    public void injectView(View rootView)
    {
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void prePopulateItem(Context context, int position,
                                LikeResponse object, Bundle bundle)
    {
    }

    @Override
    public void populateItem(Context context, int position,
                             LikeResponse object,
                             Map<Integer, AltazoViewWrapperListener<LikeResponse>> viewIdListeners, Bundle bundle)
    {
        imageView_photo.setBackgroundResource(R.drawable.shape_nooutline);
        // The launcher icon fills in while loading, for an empty URL and on failure, and the
        // loaded image is cached in memory and on disk; getOwner must return a non-null owner,
        // since this call and the name line both dereference it.
        AppHelp.getImageLoader().displayImage(object.getOwner().getProfileImage(),
                imageView_photo,
                new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ic_launcher)
                        .showImageForEmptyUri(R.drawable.ic_launcher)
                        .showImageOnLoading(R.drawable.ic_launcher)
                        .cacheInMemory(true).cacheOnDisk(true).build());

        textView_name.setText(object.getOwner().getDisplay());
    }
}
