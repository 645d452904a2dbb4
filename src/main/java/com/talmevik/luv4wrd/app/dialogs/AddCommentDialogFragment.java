package com.talmevik.luv4wrd.app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.NoteResponse;
import com.altazo.support.common.app.SupportAppDialogFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.ToastHelp;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a comment and adds it to an album as a note. The dialog stays open while the comment is
 * sent and closes once the server has it. The listener is the parent fragment or, failing that,
 * the activity, when either implements OnFragmentInteractionListener; otherwise there is none.
 */
public class AddCommentDialogFragment extends SupportAppDialogFragment {

    public static final String ALBUM_ID = "AlbumId";

    private long albumId;
    private EditText editText_comment;
    private OnFragmentInteractionListener mListener;

    public AddCommentDialogFragment() {
        TAG = AddCommentDialogFragment.class.getSimpleName();
    }

    public static AddCommentDialogFragment newInstance(long albumId) {
        AddCommentDialogFragment fragment = new AddCommentDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ALBUM_ID, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Shown from fragments' child managers and from activities; most callers listen to nothing.
        if (getParentFragment() instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) getParentFragment();
        } else if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumId = BundleHelp.getLong(getArguments(), ALBUM_ID, 0L);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_add_comment, null, false);
        editText_comment = (EditText) view.findViewById(R.id.editText_comment);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_add_comment)
                .setView(view)
                .setPositiveButton(R.string.text_post_comment, null)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        // The post button is wired here rather than in the builder, so a tap does not close the
        // dialog before the comment is saved.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        performCreateNote(button);
                    }
                });
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mListener != null) {
            mListener.onDetachAddCommentDialog();
        }
        mListener = null;
    }

    /**
     * Sends the trimmed comment. The post button is disabled while the request runs, so one tap
     * makes one note.
     */
    private void performCreateNote(final View postButton) {
        String comment = editText_comment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            editText_comment.setError(getString(R.string.error_field_required));
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("notableType", ClassNameApiMap.ALBUM);
        params.put("notableId", albumId);
        params.put("comment", comment);

        postButton.setEnabled(false);
        Altazo.getInstance().api().noteApi().createNote(params)
                .ifValid(new IAltazoCBIsValid<NoteResponse>() {
                    @Override
                    public void isValid(NoteResponse noteResponse) {
                        ToastHelp.textShort(R.string.toast_success);
                        if (mListener != null) {
                            mListener.onFinishAddComment();
                        }
                        dismissAllowingStateLoss();
                    }
                })
                .ifInvalid(new IAltazoCBIsInvalid() {
                    @Override
                    public void isInvalid(AltazoResponse altazoResponse) {
                        ToastHelp.textError(altazoResponse.getMessage());
                    }
                })
                .ifNull(new IAltazoCBIsNull() {
                    @Override
                    public void isNull() {
                        ToastHelp.textError(R.string.error_adding_comment);
                    }
                })
                .onFinished(new IAltazoCBOnFinished() {
                    @Override
                    public void onFinished() {
                        postButton.setEnabled(true);
                    }
                })
                .execute();
    }

    public interface OnFragmentInteractionListener {
        /**
         * Called whenever the dialog goes away, posted or not.
         */
        void onDetachAddCommentDialog();

        /**
         * Called once the comment has been saved.
         */
        void onFinishAddComment();
    }
}
