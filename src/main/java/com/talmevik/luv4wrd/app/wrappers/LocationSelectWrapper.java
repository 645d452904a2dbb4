/*
 * Fills a location row with the location's name as title and a formatted address line as subtitle.
 * populateItem collects address parts into a four-slot array while counting them, then picks the
 * string resource for that count and formats the parts with MessageFormat; with no parts the
 * subtitle is hidden. The checked text view is bound by injectView but not set here.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.TextHelp;

import java.text.MessageFormat;
import java.util.Map;

public class LocationSelectWrapper extends
        AltazoViewWrapper<LocationResponse>
{
    @InjectView(android.R.id.text1) CheckedTextView checkedTextView_check;

    @InjectView(R.id.textView_subtitle) TextView textView_subtitle;

    @InjectView(R.id.textView_title) TextView textView_title;

    public LocationSelectWrapper()
    {

    }

    @Override
    public void injectView(View rootView)
    {
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void prePopulateItem(Context context, int position,
                                LocationResponse object, Bundle bundle)
    {

    }

    @Override
    public void populateItem(Context context, int position,
                             LocationResponse object,
                             Map<Integer, AltazoViewWrapperListener<LocationResponse>> viewIdListeners, Bundle bundle)
    {

        textView_title.setText(object.getName());

        // -1 marks that there is no address part to show
        int count = 0;
        // Four slots match the four format resources, one for each part count.
        String[] addressParts = new String[4];

        // Only the zip code is collected. A non-empty zip makes count 1, so zip "12345" gives
        // addressParts[0] = "12345"; an empty or null zip goes to the next branch, since count is
        // still 0, and drops count to -1.
        if (!TextUtils.isEmpty(object.getZip()))
        {
            addressParts[count++] = object.getZip();
        }
        else if (count == 0)
        {
            count--;
        }
        else
        {
            addressParts[count++] = TextHelp.EMPTY;
        }

        if (count == -1)
        {
            textView_subtitle.setVisibility(View.GONE);
        }
        else
        {
            // Visibility is set back to VISIBLE because an earlier populate may have hidden it.
            textView_subtitle.setVisibility(View.VISIBLE);

            if (count == 1)
            {
                // MessageFormat puts the parts in as arguments from 0 upward, so with count 1 the
                // zip "12345" becomes argument 0.
                textView_subtitle.setText(MessageFormat.format(
                        context.getString(R.string.format_address_1_zip),
                        addressParts[0]));
            }
            else if (count == 2)
            {
                textView_subtitle.setText(MessageFormat.format(
                        context.getString(R.string.format_address_2_zip),
                        addressParts[0], addressParts[1]));
            }
            else if (count == 3)
            {
                textView_subtitle.setText(MessageFormat.format(
                        context.getString(R.string.format_address_3_zip),
                        addressParts[0], addressParts[1], addressParts[2]));
            }
            else if (count == 4)
            {
                textView_subtitle.setText(MessageFormat.format(
                        context.getString(R.string.format_address_4_zip),
                        addressParts[0], addressParts[1], addressParts[2],
                        addressParts[3]));
            }
        }

    }
}
