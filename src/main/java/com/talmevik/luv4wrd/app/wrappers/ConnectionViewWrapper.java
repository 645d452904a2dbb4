/*
 * Renders one connection in a list row. Once injectView has bound the annotated views from the row
 * root, populateItem loads the profile image into the rounded photo, sets the display name, shows
 * the location line only when it has text, and shows the check box only when a listener is
 * registered under its id. The nested wrapper carries the response with checked and group flags;
 * only isChecked is read here.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;

import java.util.Map;

public class ConnectionViewWrapper extends
        AltazoViewWrapper<ConnectionViewWrapper.ConnectionResponseWrapper>
{
    @InjectView(R.id.checkBox_check)
    CheckBox checkBox_check;

    @InjectView(R.id.imageView_photo)
    RoundedImageView imageView_photo;

    @InjectView(R.id.textView_locationDisplay)
    TextView textView_locationDisplay;

    @InjectView(R.id.textView_name)
    TextView textView_name;

    public ConnectionViewWrapper()
    {

    }

    @Override
    public void injectView(View rootView)
    {
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void prePopulateItem(Context context, int position,
                                ConnectionResponseWrapper object, Bundle bundle)
    {

    }

    @Override
    public void populateItem(Context context, final int position,
                             final ConnectionResponseWrapper object,
                             final Map<Integer, AltazoViewWrapperListener<ConnectionResponseWrapper>> viewIdListeners, Bundle bundle)
    {
        // Every later step reads this response, so a wrapper made with the no-argument
        // constructor, whose response is null, cannot be populated.
        ConnectionResponse response = (object).response;

        imageView_photo.setBackgroundResource(R.drawable.shape_nooutline);
        // The launcher icon is shown while loading, for an empty URL and on failure; results are
        // cached in memory and on disk.
        AppHelp.getImageLoader().displayImage(response.getProfileImage(),
                imageView_photo,
                new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ic_launcher)
                        .showImageForEmptyUri(R.drawable.ic_launcher)
                        .showImageOnLoading(R.drawable.ic_launcher)
                        .cacheInMemory(true).cacheOnDisk(true).build());

        textView_name.setText(response.getDisplay());

        // Null and "" both count as empty and hide the location line; setting visibility in both
        // branches stops an earlier item's state carrying over.
        if (!TextUtils.isEmpty(response.getLocationDisplay()))
        {
            textView_locationDisplay.setText(response.getLocationDisplay());
            textView_locationDisplay.setVisibility(View.VISIBLE);
        }
        else
        {
            textView_locationDisplay.setVisibility(View.GONE);
        }

        // The check box appears only when the map is non-null and holds a key equal to the check
        // box's id; otherwise it is GONE.
        if (viewIdListeners != null)
        {
            if (viewIdListeners.containsKey(checkBox_check.getId()))
            {
                checkBox_check.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // Fetched from the captured map at click time, the listener gets the row
                        // position and the whole wrapper, so it can read or change isChecked.
                        viewIdListeners
                                .get(checkBox_check.getId())
                                .OnAction(position, object);
                    }
                });
                checkBox_check.setVisibility(View.VISIBLE);
                checkBox_check.setChecked(object.isChecked);
            }
            else
            {
                checkBox_check.setVisibility(View.GONE);
            }
        }
        else
        {
            checkBox_check.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a ConnectionResponse plus two flags, both false by default; isChecked sets the row's
     * check box state.
     */
    public static class ConnectionResponseWrapper
    {
        public boolean isChecked = false;

        public boolean isGroup = false;

        public ConnectionResponse response;

        public ConnectionResponseWrapper()
        {

        }

        public ConnectionResponseWrapper(ConnectionResponse connection)
        {
            this();
            response = connection;
        }
    }
}
