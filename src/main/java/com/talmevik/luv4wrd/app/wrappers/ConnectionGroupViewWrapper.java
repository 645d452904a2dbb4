/*
 * Renders one connection group in a list row. After injectView binds the annotated views from the
 * row's root, populateItem loads the group's thumbnail, sets the name, shows the description only
 * when it has text, and shows a check box only when the caller passed a listener keyed by the
 * check box's id. The nested wrapper pairs each group response with the checked flag that the
 * check box mirrors.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.widget.SquareImageView;

import java.util.Map;

public class ConnectionGroupViewWrapper extends
        AltazoViewWrapper<ConnectionGroupViewWrapper.ConnectionGroupResponseWrapper>
{
    @InjectView(R.id.checkBox_check) CheckBox checkBox_check;

    @InjectView(R.id.imageView_photo) SquareImageView imageView_photo;

    @InjectView(R.id.textView_description) TextView textView_locationDisplay;

    @InjectView(R.id.textView_name) TextView textView_name;

    public ConnectionGroupViewWrapper()
    {

    }

    @Override
    public void injectView(View rootView)
    {
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void prePopulateItem(Context context, int position,
                                final ConnectionGroupResponseWrapper object, Bundle bundle)
    {

    }

    @Override
    public void populateItem(Context context, final int position,
                             final ConnectionGroupResponseWrapper object,
                             final Map<Integer, AltazoViewWrapperListener<ConnectionGroupResponseWrapper>> viewIdListeners,
                             Bundle bundle)
    {
        // The launcher icon is shown while loading, for an empty URL and on failure; the loaded
        // image is cached in memory and on disk.
        AppHelp.getImageLoader().displayImage(object.response.getThumbnailURL(),
                imageView_photo,
                new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageForEmptyUri(R.drawable.ic_launcher)
                        .showImageOnLoading(R.drawable.ic_launcher)
                        .showImageOnFail(R.drawable.ic_launcher).build());

        textView_name.setText(object.response.getName());

        // TextUtils.isEmpty treats null and "" alike, so either hides the line; both branches set
        // visibility so no earlier populate leaves it in the wrong state.
        if (!TextUtils.isEmpty(object.response.getDescription()))
        {
            textView_locationDisplay.setText(object.response.getDescription());
            textView_locationDisplay.setVisibility(View.VISIBLE);
        }
        else
        {
            textView_locationDisplay.setVisibility(View.GONE);
        }

        if (viewIdListeners != null)
        {
            // With no entry for the check box's id, or no map at all, the check box is hidden.
            if (viewIdListeners.containsKey(checkBox_check.getId()))
            {
                checkBox_check.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // The listener is looked up at click time and gets the row position and
                        // the wrapper, for example position 3 and the group shown in that row.
                        viewIdListeners
                                .get(checkBox_check.getId())
                                .OnAction(position, object);
                    }
                });
                checkBox_check.setVisibility(View.VISIBLE);
                // Checked state is copied from the wrapper's flag on each populate; the click
                // handler does not write isChecked back.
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
     * Pairs a ConnectionGroupResponse with the selection flag shown in the row's check box;
     * isChecked starts false.
     */
    public static class ConnectionGroupResponseWrapper
    {
        public boolean isChecked = false;

        public ConnectionGroupResponse response;

        public ConnectionGroupResponseWrapper()
        {

        }

        public ConnectionGroupResponseWrapper(
                ConnectionGroupResponse connectionGroup)
        {
            this();
            response = connectionGroup;
        }
    }
}
