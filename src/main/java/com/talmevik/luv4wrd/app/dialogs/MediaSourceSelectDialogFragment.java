package com.talmevik.luv4wrd.app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppDialogFragment;

import java.util.ArrayList;

/**
 * Lets the user pick one of the media sources passed in. Sources that were not passed stay hidden.
 */
public class MediaSourceSelectDialogFragment extends SupportAppDialogFragment {

    // Arguments
    public static final String AVAILABLE_SOURCES = "AvailableSources";

    // Interaction Mode
    public enum MEDIA_SOURCE {
        /**
         * Ordinals are the values callers pass to newInstance. Reordering or inserting constants
         * changes which rows appear.
         */
        CAPTURE_PHOTO,
        CAPTURE_VIDEO,
        GALLERY
    }

    // Fields
    private ArrayList<MEDIA_SOURCE> availableSources;

    // UI
    @InjectView(R.id.layout_browseFiles) LinearLayout layout_browseFiles;
    @InjectView(R.id.layout_capturePhoto) LinearLayout layout_capturePhoto;
    @InjectView(R.id.layout_captureVideo) LinearLayout layout_captureVideo;

    @InjectView(R.id.textView_browseFiles) TextView textView_browseFiles;
    @InjectView(R.id.textView_capturePhoto) TextView textView_capturePhoto;
    @InjectView(R.id.textView_captureVideo) TextView textView_captureVideo;

    // DIALOG FRAGMENT INTERACTION LISTENER
    public interface OnFragmentInteractionListener {
        public void onMediaSourceSelected(MEDIA_SOURCE mediaSource);
    }

    // Listener
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MediaSourceSelectDialogFragment.
     */
    public static MediaSourceSelectDialogFragment newInstance(ArrayList<Integer> availableSources) {
        // Sources are given as MEDIA_SOURCE ordinals. For example, [0, 2] means CAPTURE_PHOTO and
        // GALLERY.
        MediaSourceSelectDialogFragment fragment = new MediaSourceSelectDialogFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(AVAILABLE_SOURCES, availableSources);
        fragment.setArguments(args);
        return fragment;
    }

    // Required empty public constructor
    public MediaSourceSelectDialogFragment() {
        // Filled only in onCreate, from the arguments.
        TAG = MediaSourceSelectDialogFragment.class.getSimpleName();
        // Initialize the available sources
        availableSources = new ArrayList<>();
    }

    // --------------------------------------------------
    // Override Lifecycle Methods
    // --------------------------------------------------
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Save the available sources
        ArrayList<Integer> availableInts = getArguments().getIntegerArrayList(AVAILABLE_SOURCES);
        // Walking the enum rather than the ints keeps enum order, ignores duplicates and drops
        // numbers with no constant. For example, [2, 0, 0, 7] yields CAPTURE_PHOTO, GALLERY.
        for(MEDIA_SOURCE e: MEDIA_SOURCE.values()) {
            if(availableInts.contains(e.ordinal())) {
                availableSources.add(e);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflate the contentView
        View contentView =  getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_media_source_select,  null, false);
        // bind view to butterknife
        ButterKnife.inject(this, contentView);

        // If allowable, ViewOnClick Listeners for: capture photo
        boolean isAvailable = availableSources.contains(MEDIA_SOURCE.CAPTURE_PHOTO);
        // Sources not listed are GONE and get no click listener, so they cannot be picked.
        layout_capturePhoto.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable)
            layout_capturePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If our listener is set then inform the listener that the user selected this option...
                    if(mListener != null) {
                        // The dialog is dismissed below whether or not a listener is set.
                        mListener.onMediaSourceSelected(MEDIA_SOURCE.CAPTURE_PHOTO);
                    }
                    // Dismiss the dialog
                    getDialog().dismiss();
                }
            });

        // If allowable, ViewOnClick Listeners for: capture video
        isAvailable = availableSources.contains(MEDIA_SOURCE.CAPTURE_VIDEO);
        layout_captureVideo.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable)
            layout_captureVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If our listener is set then inform the listener that the user selected this option...
                    if(mListener != null) {
                        mListener.onMediaSourceSelected(MEDIA_SOURCE.CAPTURE_VIDEO);
                    }
                    // Dismiss the dialog
                    getDialog().dismiss();
                }
            });

        // If allowable, ViewOnClick Listeners for: gallery
        isAvailable = availableSources.contains(MEDIA_SOURCE.GALLERY);
        layout_browseFiles.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable)
            layout_browseFiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If our listener is set then inform the listener that the user selected this option...
                    if(mListener != null) {
                        mListener.onMediaSourceSelected(MEDIA_SOURCE.GALLERY);
                    }
                    // Dismiss the dialog
                    getDialog().dismiss();
                }
            });


        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cancel and back press only dismiss the dialog. The listener is not told.
        builder.setTitle(R.string.title_select_media)
                .setView(contentView)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismiss the dialog
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true);
        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener so a detached activity is not called. The listener is not kept in the
        // arguments, so setListener must be called again after recreation.
        mListener = null;
    }

    // The activity or a listener that wants to receive info about the selection...
    public void setListener(OnFragmentInteractionListener listener) {
        // Set this before the user can tap a row. A tap with no listener still closes the dialog.
        mListener = listener;
    }

}
