/*
 * Lets the signed-in user edit their display name, quote, profile photo and, if they choose,
 * password, then saves them through a chain of server calls. Initial values arrive as intent
 * extras or saved state under the PARAM_ keys. Text watchers mirror the name and quote fields into
 * private strings, which onSaveInstanceState writes back. A photo is picked or captured through a
 * source dialog and ImageChooserManager, and the path kept in currentOriginalMediaFilePath drives
 * the preview that updatePhotoUI builds off the main thread. Saving runs the password change, the
 * photo re-encode and upload, the account update, and then an object-store search that decides
 * whether to update or create the quote record; each step starts the next from its callback, and
 * the final write finishes the activity.
 */
package com.talmevik.luv4wrd.app.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aviary.android.feather.FeatherActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenVideo;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.api.MediaChooserListener;
import com.kbeanie.imagechooser.api.VideoChooserListener;
import com.makeramen.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.dialogs.MediaSourceSelectDialogFragment;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.FileHelp;
import com.altazo.support.common.help.ImageHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.help.VideoHelp;
import com.altazo.support.common.help.WidgetHelp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own listener for the source dialog and for ImageChooserManager, so the whole
 * pick-to-preview flow returns to this instance.
 */
public class EditProfileActivity extends SupportAppActivity implements
        MediaSourceSelectDialogFragment.OnFragmentInteractionListener,
        MediaChooserListener, ImageChooserListener, VideoChooserListener {

    /*-*********************************************/
    /* Constants                                   */
    /*-*********************************************/
    public static final int REQUEST_CODE_AVIARY = 24;
    /**
     * Bundle key for the measured full height of the password fields. It lets a recreated activity
     * animate without measuring again; 0 means not yet measured.
     */
    private static final String FLY_OUT_LAYOUT_HEIGHT = "Location_Height";

    /**
     * The PARAM_ keys serve both as intent extras from the caller and as saved-state keys, so
     * onCreate reads either source with the same lookups.
     */
    public static final String PARAM_PROFILE_PIC_URL = "ParamProfilePicUrl";
    public static final String PARAM_INSPIRATIONAL_QUOTE = "ParamInspirationalQuote";
    public static final String PARAM_LOCATION = "ParamLocation";
    public static final String PARAM_NAME = "ParamName";
    public static final String[] EXTRA_MIME_TYPES = new String[] { "image/*" };

    /**
     * Saved-state keys for the two media paths, read alongside the PARAM_ keys in onCreate.
     */
    private static final String CURRENT_MEDIA_PATH = "CurrentMediaPath";
    private static final String CURRENT_ALTERED_MEDIA_PATH = "CurrentAlteredMediaPath";

    /*-*********************************************/
    /* Variables                                   */
    /*-*********************************************/
    int flyOutLayoutHeight = 0;
    private int chooserType;
    /**
     * Holds the preview applied by the latest completion callback of updatePhotoUI.
     */
    private Bitmap thumbnailBitmap = null;
    /**
     * Path of the re-encoded file that is actually uploaded. performUpdateProfilePhoto resets and
     * refills it, and an empty value after that step stops the save.
     */
    private String currentAlteredMediaFilePath = null;
    /**
     * Path of the picked or captured file. Empty means no new photo, so onResume shows the remote
     * picture and saving skips the upload.
     */
    private String currentOriginalMediaFilePath = null;

    /**
     * Replaced on each pick. After the system recreates the activity it is null until
     * onActivityResult rebuilds it with reinitializeImageChooser.
     */
    private ImageChooserManager imageChooserManager;

    /*-*********************************************/
    /* Properties: Injected (Finders)              */
    /*-*********************************************/
    @InjectView(R.id.checkBox_changePassword)       CheckBox checkBox_changePassword;
    @InjectView(R.id.editText_name)                 EditText editText_name;
    @InjectView(R.id.editText_newPassword)          EditText editText_newPassword;
    @InjectView(R.id.editText_newPasswordConfirm)   EditText editText_newPasswordConfirm;
    @InjectView(R.id.editText_oldPassword)          EditText editText_oldPassword;
    @InjectView(R.id.editText_quote)                EditText editText_quote;
    @InjectView(R.id.layout_changePasswordFields)   LinearLayout layout_changePasswordFields;
    /**
     * Bound to the layout id imageView_photo. It shows the preview and, when tapped, opens the
     * source dialog.
     */
    @InjectView(R.id.imageView_photo)               RoundedImageView imageButton_photo;

    /*-*********************************************/
    /* Properties: Private                         */
    /*-*********************************************/
    private String profileInspirationalQuote, profileName, profilePicUrl;

    /*-*********************************************/
    /* Construction                                */
    /*-*********************************************/
    public EditProfileActivity() {
        // TAG is an inherited field, set here so log lines carry this class's simple name.
        TAG = EditProfileActivity.class.getSimpleName();
    }

    /*-*********************************************/
    /* Lifecycle                                   */
    /*-*********************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These inherited flags are assigned before super.onCreate, so they are already set when
        // it runs.
        homeUpEnabled           = true;
        homeUpVisible           = true;
        featureIndeterminateProgress = true;
        featureProgress          = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Fills the @InjectView fields. Everything below touches those views, so this call must
        // follow setContentView.
        ButterKnife.inject(this);

        Bundle extra = null;
        if (getIntent() != null) {
            extra = getIntent().getExtras();
        }
        // Saved state replaces the intent extras as a whole. A recreated screen therefore shows
        // the edited values and the chosen file rather than the caller's originals.
        if (savedInstanceState != null) {
            extra = savedInstanceState;
        }
        if (extra != null) {
            profileInspirationalQuote = BundleHelp.getString(extra, PARAM_INSPIRATIONAL_QUOTE, "");
            profileName               = BundleHelp.getString(extra, PARAM_NAME, "");
            profilePicUrl             = BundleHelp.getString(extra, PARAM_PROFILE_PIC_URL, "");
            // Absent keys read as empty strings, which later code treats as no new photo.
            currentOriginalMediaFilePath = BundleHelp.getString(extra, CURRENT_MEDIA_PATH, "");
            currentAlteredMediaFilePath   = BundleHelp.getString(extra, CURRENT_ALTERED_MEDIA_PATH, "");
        }
        // Only saved state carries this key. When the result is 0, onStart measures the layout.
        flyOutLayoutHeight = BundleHelp.getInt(savedInstanceState, FLY_OUT_LAYOUT_HEIGHT, 0);

        // Toggling the box first clears all three password fields, so typed passwords never
        // survive a collapse and re-expand.
        checkBox_changePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editText_oldPassword.setText("");
                editText_newPassword.setText("");
                editText_newPasswordConfirm.setText("");
                if (isChecked) {
                    // Expands from 0 to the measured height: the layout becomes visible when the
                    // animation starts, and focus moves to the old password field when it ends.
                    // Example: with a measured height of 240 the height steps from 0 up to 240.
                    ValueAnimator va = createHeightAnimator(layout_changePasswordFields, 0, EditProfileActivity.this.flyOutLayoutHeight);
                    va.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            layout_changePasswordFields.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            editText_oldPassword.requestFocus();
                        }
                    });
                    va.start();
                } else {
                    int origHeight = EditProfileActivity.this.flyOutLayoutHeight;
                    // Collapses from the measured height back to 0. Focus moves to the checkbox
                    // before the layout goes GONE, so no hidden field keeps it.
                    ValueAnimator va = createHeightAnimator(layout_changePasswordFields, origHeight, 0);
                    va.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            checkBox_changePassword.requestFocus();
                            layout_changePasswordFields.setVisibility(View.GONE);
                        }
                    });
                    va.start();
                }

            }
        });

        imageButton_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers only the capture and gallery sources, passed as enum ordinals. The choice
                // comes back through onMediaSourceSelected.
                ArrayList<Integer> sources = new ArrayList<Integer>();
                sources.add(MediaSourceSelectDialogFragment.MEDIA_SOURCE.CAPTURE_PHOTO.ordinal());
                sources.add(MediaSourceSelectDialogFragment.MEDIA_SOURCE.GALLERY.ordinal());
                MediaSourceSelectDialogFragment f = MediaSourceSelectDialogFragment.newInstance(sources);
                f.setListener(EditProfileActivity.this);
                f.show(getSupportFragmentManager(), f.TAG);
            }
        });
        editText_quote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps profileInspirationalQuote equal to the field's text after every edit, so
                // onSaveInstanceState stores what is on screen.
                profileInspirationalQuote = editText_quote.getText().toString();
            }
        });
        editText_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name field into profileName, for the same reason as the quote
                // watcher.
                profileName = editText_name.getText().toString();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // With no local file chosen, the remote picture is shown, falling back to the zero-state
        // drawable for an empty URL or a failed load. Otherwise the local file is previewed again,
        // because the preview bitmap is not kept in saved state.
        if (TextUtils.isEmpty(currentOriginalMediaFilePath)) {
            AppHelp.getImageLoader().displayImage(profilePicUrl, imageButton_photo, new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageForEmptyUri(R.drawable.profile_zerostate)
                    .showImageOnFail(R.drawable.profile_zerostate)
                    .build());
        } else {
            updatePhotoUI();
        }

        // Pushes the stored strings back into the fields. The watchers fire and store the same
        // text again.
        editText_name.setText(profileName);
        editText_quote.setText(profileInspirationalQuote);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys onCreate reads, so a recreated activity restores the text, the
        // photo URL, both file paths and the measured height.
        outState.putInt(FLY_OUT_LAYOUT_HEIGHT, flyOutLayoutHeight);
        outState.putString(PARAM_INSPIRATIONAL_QUOTE, profileInspirationalQuote);
        outState.putString(PARAM_PROFILE_PIC_URL, profilePicUrl);
        outState.putString(PARAM_NAME, profileName);
        outState.putString(CURRENT_MEDIA_PATH, currentOriginalMediaFilePath);
        outState.putString(CURRENT_ALTERED_MEDIA_PATH, currentAlteredMediaFilePath);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Height 0 means the fly-out has not been measured. The layout is first laid out at its
        // natural size; the listener records that height once, removes itself and then hides the
        // layout.
        if (flyOutLayoutHeight == 0) {
            layout_changePasswordFields.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    flyOutLayoutHeight = layout_changePasswordFields.getHeight();
                    // The listener-removal method was renamed at Jelly Bean, so the older name is
                    // used below that level.
                    if (AppHelp.isAPIJellyBeanAndAbove()) {
                        layout_changePasswordFields.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        layout_changePasswordFields.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    layout_changePasswordFields.setVisibility(View.GONE);
                }
            });
        } else if (!checkBox_changePassword.isChecked()) {
            // A known height needs no measuring. The fields are hidden unless the box is already
            // checked, for example after recreation with the password section open.
            layout_changePasswordFields.setVisibility(View.GONE);
        }
    }

    /*-*********************************************/
    /* Methods                                     */
    /*-*********************************************/
    private boolean isPasswordValid(String password) {
        return true;
    }
    /**
     * Shared failure end of the save chain: hides the progress shown by earlier steps and tells
     * the user.
     */
    private void onSaveFailed() {
        setIndeterminateProgressVisibility(false, null);
        ToastHelp.textError("Unable to save profile");
    }
    /**
     * First step of saving. With the box unchecked the password change is skipped and saving goes
     * straight to the photo step.
     */
    private void performChangePassword() {
        if (!checkBox_changePassword.isChecked()) {
            performUpdateProfilePhoto();
            return;
        }
        String oldPassword          = WidgetHelp.getString(editText_oldPassword);
        String newPassword          = WidgetHelp.getString(editText_newPassword);
        String newPasswordConfirm   = WidgetHelp.getString(editText_newPasswordConfirm);
        // Errors from a previous attempt are cleared before the fields are checked again.
        editText_oldPassword.setError(null);
        editText_newPassword.setError(null);
        editText_newPasswordConfirm.setError(null);
        boolean cancel = false;
        View focusView = null;

        // The checks run in the order confirm, new, match, old, and each failure overwrites
        // focusView, so focus lands on the last failing check. Example: if both the confirmation
        // and the old password are empty, both get errors and the old password field gets focus.
        if (TextUtils.isEmpty(newPasswordConfirm)) {
            editText_newPasswordConfirm.setError(getString(R.string.error_field_required));
            focusView = editText_newPasswordConfirm;
            cancel = true;
        } else if (!isPasswordValid(newPasswordConfirm)) {
            editText_newPasswordConfirm.setError(getString(R.string.error_invalid_password));
            focusView = editText_newPasswordConfirm;
            cancel = true;
        }
        if (TextUtils.isEmpty(newPassword)) {
            editText_newPassword.setError(getString(R.string.error_field_required));
            focusView = editText_newPassword;
            cancel = true;
        } else if (!isPasswordValid(newPassword)) {
            editText_newPassword.setError(getString(R.string.error_invalid_password));
            focusView = editText_newPassword;
            cancel = true;
        }
        // The match test runs only if both new-password checks passed, so an empty field never
        // also reports a mismatch. Example: new abc with confirmation abd puts a mismatch error on
        // the new password field.
        if (!cancel
                && !newPassword.equals(newPasswordConfirm)) {
            editText_newPassword.setError(getString(R.string.error_password_do_not_match));
            focusView = editText_newPassword;
            cancel = true;
        }
        if (TextUtils.isEmpty(oldPassword)) {
            editText_oldPassword.setError(getString(R.string.error_field_required));
            focusView = editText_oldPassword;
            cancel = true;
        } else if (!isPasswordValid(oldPassword)) {
            editText_oldPassword.setError(getString(R.string.error_invalid_password));
            focusView = editText_oldPassword;
            cancel = true;
        }
        // On any error no request is sent. Otherwise the old password, the new password and the
        // confirmation go to the server for the logged-in account.
        if (cancel) {
            focusView.requestFocus();
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("accountId", AppHelp.loggedInUserAccountId());
            params.put("oldPassword", oldPassword);
            params.put("newPassword", newPassword);
            params.put("confirmPassword", newPasswordConfirm);

            // A rejected change stops saving before the photo and profile are touched.
            Altazo.getInstance().api().accountApi().passwordChange(params).ifInvalid(new IAltazoCBIsInvalid() {
                @Override
                public void isInvalid(AltazoResponse altazoResponse) {
                    onSaveFailed();
                }
            }).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                @Override
                public void isValid(AltazoResponse altazoResponse) {
                    // The photo step runs only after the server accepts the password change.
                    performUpdateProfilePhoto();
                }
            }).execute();
        }
    }

    /**
     * Creates the quote record when the search found none or failed. The data JSON holds ownerId
     * and the quote field's current text, for example {"ownerId": <account id>, "quote": "Be
     * kind"}.
     */
    private void performCreateObjectStoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("objectName", "Luv4wrdProfile");
        JsonObject data = new JsonObject();
        data.addProperty("ownerId", AppHelp.loggedInUserAccountId());
        // The quote is read from the field rather than from profileInspirationalQuote; the watcher
        // keeps the two equal.
        data.addProperty("quote", editText_quote.getText().toString());
        params.put("data", data.toString());

        Altazo.getInstance().api().objectStoreApi().createData(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
            @Override
            public void isValid(AltazoResponse altazoResponse) {
                AppHelp.analytic(R.string.anal_profile_edit_success, AppHelp.loggedInUserAccountId());
                // On success it hides the progress, clears the temporary photo, audio and video
                // directories (the photo one is where the chooser stores its files) and closes the
                // screen.
                setIndeterminateProgressVisibility(false, null);
                ToastHelp.textLong(getString(R.string.text_success));
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO), false);
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.AUDIO), false);
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.VIDEO), false);
                EditProfileActivity.this.finish();
            }
        }).execute();
    }
    private void performDeleteObjectStoreData(String objectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("objectName", "Luv4wrdProfile");
        params.put("objectId", objectId);
        Altazo.getInstance().api().objectStoreApi().deleteData(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
            @Override
            public void isValid(AltazoResponse altazoResponse) {
                ToastHelp.textLong("Deleted ObjectStore Success!");
            }
        }).execute();
    }
    /**
     * Looks up this account's quote record to choose between update and create. The criteria JSON
     * is {"ownerId":{"eq":<account id>}}, asking for at most ten records starting at the first.
     */
    private void performSearchObjectStoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("objectName", "Luv4wrdProfile");

        JsonObject criteriaStructure = new JsonObject();

        JsonObject equalsOwnerId = new JsonObject();
        equalsOwnerId.addProperty("eq",AppHelp.loggedInUserAccountId());
        criteriaStructure.add("ownerId", equalsOwnerId);
        params.put("criteria", criteriaStructure.toString());

        params.put("start", 0L);  //0th record
        params.put("limit", 10L);   //limit count

        Altazo.getInstance().api().objectStoreApi().searchData(params)
                .ifInvalid(new IAltazoCBIsInvalid() {
                    @Override
                    public void isInvalid(AltazoResponse altazoResponse) {
                        // A failed search is treated like an empty one and falls back to creating
                        // a record.
                        performCreateObjectStoreData();
                    }
                }).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                    @Override
                    public void isValid(AltazoResponse altazoResponse) {
                        JsonParser parser = new JsonParser();
                        JsonObject jo = (JsonObject) parser.parse(altazoResponse.getJsonString());
                        JsonArray ja = jo.getAsJsonArray("items");
                        // Only the first item's objectId is used, and an empty items array leads
                        // to creating a record instead. Example: items [{"objectId":"a1"}, ...]
                        // leads to updating a1.
                        if (ja.size() > 0) {
                            JsonElement je = ja.get(0);
                            JsonPrimitive objectIdJO = je.getAsJsonObject().getAsJsonPrimitive("objectId");
                            String objectId = objectIdJO.getAsString();
                            Log.d(TAG, "objectId: " + objectId);
                            performUpdateObjectStoreData(objectId);
                        } else {
                            performCreateObjectStoreData();
                        }
                    }
                }).execute();
    }
    /**
     * Overwrites the found record with the same ownerId-and-quote payload that the create step
     * builds. Its success path matches create's and ends the activity.
     */
    private void performUpdateObjectStoreData(String objectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("objectId", objectId);
        params.put("objectName", "Luv4wrdProfile");

        JsonObject data = new JsonObject();
        data.addProperty("ownerId", AppHelp.loggedInUserAccountId());
        data.addProperty("quote", editText_quote.getText().toString());
        params.put("data", data.toString());

        Altazo.getInstance().api().objectStoreApi().updateData(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
            @Override
            public void isValid(AltazoResponse altazoResponse) {
                AppHelp.analytic(R.string.anal_profile_edit_success, AppHelp.loggedInUserAccountId());
                setIndeterminateProgressVisibility(false, null);
                ToastHelp.textLong(getString(R.string.text_success));
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO), false);
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.AUDIO), false);
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.VIDEO), false);
                EditProfileActivity.this.finish();
            }
        }).execute();
    }

    /**
     * Updates the account name, adding assetId only when an upload produced a valid asset. A null
     * or invalid asset leaves assetId out of the request.
     */
    private void performUpdateProfile(AssetResponse profilePhoto) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        if (profilePhoto != null && profilePhoto.isValid()) {
            params.put("assetId", profilePhoto.getAssetId());
        }
        // The name is taken from the field at save time.
        params.put("name", editText_name.getText().toString());

        // The progress shown here is hidden by the object-store success callbacks or when a step
        // fails.
        setIndeterminateProgressVisibility(true, "Updating Profile");
        Altazo.getInstance().api().accountApi().updateAccount(params).ifInvalid(new IAltazoCBIsInvalid() {
            @Override
            public void isInvalid(AltazoResponse altazoResponse) {
                onSaveFailed();
            }
        }).ifValid(new IAltazoCBIsValid<ProfileInfoResponse>() {
            @Override
            public void isValid(ProfileInfoResponse profileInfoResponse) {
                // The quote record is written only after the account update succeeds.
                performSearchObjectStoreData();
            }
        }).execute();
    }
    /**
     * Re-encodes the picked file off the main thread before uploading. If decoding or saving
     * fails, saving stops there.
     */
    private void performUpdateProfilePhoto() {
        // With an empty path there is nothing new to upload, so saving goes straight to the
        // account update with no asset.
        if (TextUtils.isEmpty(currentOriginalMediaFilePath)) {
            performUpdateProfile(null);
        } else {
            // Progress appears before the background work, and the failure paths that call
            // onSaveFailed hide it again.
            setIndeterminateProgressVisibility(true, "Uploading photo");
            AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
                @Override
                public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                    // Cleared first so that a path left by an earlier run can never be uploaded.
                    // The callback below checks it to learn whether this run succeeded.
                    currentAlteredMediaFilePath = null;
                    if (VideoHelp.isVideoFile(currentOriginalMediaFilePath)) {
                        // A video is uploaded as a small frame image together with the original
                        // file. MICRO_KIND is smaller than the MINI_KIND frame that updatePhotoUI
                        // uses for the preview.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(currentOriginalMediaFilePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        File bitmapFile = null;
                        try {
                            bitmapFile = ImageHelp.savebitmap("temp_create",  bitmap);
                        } catch (IOException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }
                        if (bitmapFile != null) {
                            currentAlteredMediaFilePath =  bitmapFile.getAbsolutePath();
                        }
                    } else {
                        Bitmap bitmap   = null;
                        try {
                            bitmap = ImageHelp.bitmapFromFile(currentOriginalMediaFilePath, true);
                        } catch (IOException | OutOfMemoryError | IllegalArgumentException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                            return null;
                        }
                        File bitmapFile = null;
                        try {
                            bitmapFile = ImageHelp.savebitmap("temp_create",  bitmap);
                        } catch (IOException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }

                        if (bitmapFile != null) {
                            currentAlteredMediaFilePath = bitmapFile.getAbsolutePath();
                        }

                    }
                    // Every path of the executor returns null, so the outcome travels in
                    // currentAlteredMediaFilePath rather than in the response.
                    return null;
                }
            }, new AltazoCallback<AltazoResponse>() {
                @Override
                public void isNull() {
                    // An empty altered path means decoding or saving failed, so the chain stops
                    // here.
                    if (TextUtils.isEmpty(currentAlteredMediaFilePath)) {
                        onSaveFailed();
                        return;
                    }
                    performUploadProfileAsset();
                }
            });
        }
    }
    /**
     * Uploads the re-encoded file; for a video, the original file goes along as the attached
     * media. A valid asset response continues to performUpdateProfile.
     */
    private void performUploadProfileAsset() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId",                 AppHelp.loggedInUserAccountId());
        params.put("mediaFilePath",             currentAlteredMediaFilePath);
        // The video test is made on the original path, because the altered file is always an
        // image.
        if (VideoHelp.isVideoFile(currentOriginalMediaFilePath)) {
            params.put("attachedMediaFilePath", currentOriginalMediaFilePath);
        }
        Altazo.getInstance().api().assetApi().addMedia(params).ifInvalid(new IAltazoCBIsInvalid() {
            @Override
            public void isInvalid(AltazoResponse altazoResponse) {
                onSaveFailed();
            }
        }).ifValid(new IAltazoCBIsValid<AssetResponse>() {
            @Override
            public void isValid(AssetResponse assetResponse) {
                performUpdateProfile(assetResponse);
            }
        }).execute();
    }

    /*-*********************************************/
    /* Methods - Media                             */
    /*-*********************************************/
    private void reinitializeImageChooser(int _chooserType) {
        // Rebuilds the chooser after it was lost with a recreated activity. It points at the same
        // temporary photo directory, and reinitialize receives the path kept from the earlier
        // choose() call.
        imageChooserManager = new ImageChooserManager(EditProfileActivity.this, _chooserType, FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO).getAbsolutePath(), true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(currentOriginalMediaFilePath);
    }
    public void onAviary(final String albumCoverMediaFilePath) {
        // On Lollipop and above this does nothing. Below that level it opens the editor with the
        // file as both input and output, so the edited image replaces the file in place and the
        // later RESULT_OK refresh shows it.
        if (AppHelp.isAPILollipopAndAbove()) {
            return;
        } else {
            currentOriginalMediaFilePath = albumCoverMediaFilePath;
            Intent newIntent = new Intent(this, FeatherActivity.class);
            newIntent.setData(Uri.parse("file://" + currentOriginalMediaFilePath));
            newIntent.putExtra("output",                    Uri.parse("file://" + currentOriginalMediaFilePath));
            newIntent.putExtra("extra-api-key-secret",      "YOUR_AVIARY_API_KEY_SECRET");
            startActivityForResult(newIntent, REQUEST_CODE_AVIARY);
        }
    }
    /**
     * Animates a view's layout height from start to end pixels by rewriting its LayoutParams on
     * every frame; callers add listeners and call start. Example: from 240 to 0 shrinks the view
     * to nothing.
     */
    public static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        Log.d(EditProfileActivity.class.getSimpleName(),"start: " + start + " end: " + end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });
        return animator;
    }
    /**
     * Builds the preview off the main thread for the path that is current at call time, and
     * applies it in the completion callback.
     */
    public void updatePhotoUI() {
        final String path = currentOriginalMediaFilePath;
        // One-element holder that carries the bitmap from the background step to the callback,
        // because the executor's own result is always null.
        final Bitmap[] result = new Bitmap[1];
        AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                if (thumbnailBitmap != null) {
                    if (!thumbnailBitmap.isRecycled()) {
                        thumbnailBitmap = null;
                    }
                }
                // Videos are previewed by a MINI_KIND frame and images by a scaled thumbnail of
                // the file.
                if (VideoHelp.isVideoFile(path)) {
                    result[0] = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                } else {
                    // Both bounds are three quarters of the display width, converted with dpToPx
                    // and capped at maxSafeDimension. Example: a width of 360 gives 360 * 6 / 8 =
                    // 270 before conversion; the division comes after the multiply, so no fraction
                    // is lost early.
                    result[0] = ImageHelp.loadThumbnail(path, true, Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx(AppHelp.getDisplayWidth() * 6 / 8)), Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx(AppHelp.getDisplayWidth() * 6 / 8)));
                }
                return null;
            }
        }, new AltazoCallback<AltazoResponse>() {
            @Override
            public void isNull() {
                // A result for a path that has since changed is dropped. A null thumbnail hides
                // the photo view.
                if (!TextUtils.equals(path, currentOriginalMediaFilePath)) {
                    return;
                }
                // The field is only assigned here, on the callback side, after the staleness
                // check.
                thumbnailBitmap = result[0];
                if (thumbnailBitmap != null) {
                    imageButton_photo.setImageBitmap(thumbnailBitmap);
                    imageButton_photo.setVisibility(View.VISIBLE);
                } else {
                    imageButton_photo.setVisibility(View.GONE);
                }
            }
        });
    }

    /*-*********************************************/
    /* Methods - Dialogs                           */
    /*-*********************************************/
    private void showCancelEditDialog() {
        // Asks before leaving without saving. Yes logs the cancel, clears the temporary media
        // directories and finishes; No just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_cancel_edit_profile);
        builder.setTitle(R.string.dialog_cancel_edit_profile_title);
        builder.setPositiveButton(R.string.dialog_yes , new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppHelp.analytic(R.string.anal_profile_edit_cancelled, AppHelp.loggedInUserAccountId());
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO), false);
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.AUDIO), false);
                FileHelp.clearDirectory(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.VIDEO), false);
                EditProfileActivity.this.finish();
            }
        });
        builder.setNegativeButton(R.string.dialog_no , new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //NADA
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*-*********************************************/
    /* Methods: Overrides                          */
    /*-*********************************************/
    @Override
    public void onBackPressed() {
        // Back goes through the confirmation dialog instead of leaving at once.
        showCancelEditDialog();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_profile, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save starts the chain at performChangePassword, Up asks for confirmation like Back, and
        // any other item goes to the superclass.
        boolean handled = true;
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save) {
            performChangePassword();
        } else if (id == android.R.id.home) {
            showCancelEditDialog();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    /*-*********************************************/
    /* Methods: Interface Listeners                 */
    /*-*********************************************/
    @Override
    public void onMediaSourceSelected(MediaSourceSelectDialogFragment.MEDIA_SOURCE mediaSource) {
        // Each source builds a fresh chooser that writes into the temporary photo directory, and
        // shows progress before choose() opens the picker or camera. The returned path becomes the
        // current path, so it is saved if the activity is recreated. On an exception the progress
        // is hidden and a toast is shown.
        switch (mediaSource) {
            case GALLERY:

                chooserType = ChooserType.REQUEST_PICK_PICTURE;
                imageChooserManager = new ImageChooserManager(this, chooserType, FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO).getAbsolutePath(), true);
                imageChooserManager.setImageChooserListener(this);
                try {
                    setIndeterminateProgressVisibility(true, null);
                    currentOriginalMediaFilePath = imageChooserManager.choose();
                } catch (Exception e) {
                    LogCat.logE(TAG, e.getMessage(), e);
                    setIndeterminateProgressVisibility(false, null);
                    ToastHelp.textError("Unable to open media source");
                }

                break;
            case CAPTURE_PHOTO:
                chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
                imageChooserManager = new ImageChooserManager(this, chooserType, FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO).getAbsolutePath(), true);
                imageChooserManager.setImageChooserListener(this);
                try {
                    setIndeterminateProgressVisibility(true, null);
                    currentOriginalMediaFilePath = imageChooserManager.choose();
                } catch (Exception e) {
                    LogCat.logE(TAG, e.getMessage(), e);
                    setIndeterminateProgressVisibility(false, null);
                    ToastHelp.textError("Unable to open media source");
                }

                break;
            default:
        }

    }

    /*-*********************************************/
    /* Methods: Override                           */
    /*-*********************************************/
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {

        // For the chooser request codes, the result goes to ImageChooserManager, which is rebuilt
        // first if it was lost with a recreated activity; the picked file then arrives in
        // onImageChosen or onVideoChosen. A cancelled pick only hides the progress. Unknown codes
        // go only to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_AVIARY:
                break;
            case ChooserType.REQUEST_PICK_PICTURE:
                if (resultCode == RESULT_OK) {
                    if (imageChooserManager == null) {
                        reinitializeImageChooser(ChooserType.REQUEST_PICK_PICTURE);
                    }
                    imageChooserManager.submit(requestCode, data);

                } else {
                    setIndeterminateProgressVisibility(false, null);
                }
                break;
            case ChooserType.REQUEST_CAPTURE_PICTURE:
                if (resultCode == RESULT_OK) {
                    if (imageChooserManager == null) {
                        reinitializeImageChooser(ChooserType.REQUEST_CAPTURE_PICTURE);
                    }
                    imageChooserManager.submit(requestCode, data);
                } else {
                    setIndeterminateProgressVisibility(false, null);
                }
                break;


            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
        // For the editor code and both chooser codes, RESULT_OK refreshes the preview from the
        // current path at once. If a later chooser callback changes the path, this result is stale
        // and updatePhotoUI drops it.
        if (resultCode == RESULT_OK) {
            updatePhotoUI();
        } else {
            setIndeterminateProgressVisibility(false, null);
        }

        // The superclass also receives the results handled here, after the local work.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*-*********************************************/
    /* Interface Implementation                    */
    /*-*********************************************/
    @Override
    public void onError(final String s) {
        // Posts the chooser's error text to the UI thread as an error toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelp.textError(s);
            }
        });
    }
    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        // Works on the UI thread because it updates views. Only local file paths are accepted;
        // others are ignored after the progress is hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the progress that onMediaSourceSelected showed, now that a result has
                // arrived.
                setIndeterminateProgressVisibility(false, null);
                if (chosenImage != null) {
                    String path = chosenImage.getFilePathOriginal();
                    if (path != null) {
                        if (FileHelp.isLocal(path)) {
                            // Below Lollipop this also opens the editor for the same file; then
                            // the preview is rebuilt for the new path.
                            onAviary(path);
                            currentOriginalMediaFilePath = path;
                            updatePhotoUI();
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onVideoChosen(final ChosenVideo chosenVideo) {
        // Same as onImageChosen but without the editor step. The video's path becomes the current
        // media path, and the preview is a frame from the video.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setIndeterminateProgressVisibility(false, null);
                if (chosenVideo != null) {
                    String path = chosenVideo.getVideoFilePath();
                    if (path != null) {
                        if (FileHelp.isLocal(path)) {
                            currentOriginalMediaFilePath = path;
                            updatePhotoUI();
                        }
                    }
                }
            }
        });
    }


}
