/*
 * Shares one album, either a post or a challenge, to email, Facebook, Instagram, SMS or Twitter,
 * and tells the caller how it went through OnFinishedListener. Every public method first asks the
 * Altazo invite API for an invite URL for the logged-in account and the album. While that request
 * runs it shows the activity's indeterminate progress, and it shows the same error dialog when the
 * response is invalid, null or throws. A valid URL is turned into an intent or dialog for the
 * chosen target. Instagram and Twitter first download the album cover into the temp photo
 * directory through AltazoTask, and they start the invite request only from that task's valid
 * callback, handing on the saved file's absolute path in the response message. The listener's
 * onFinished is called from each invite request's onFinished callback, and onError is called for a
 * missing Instagram app, unmounted external storage or a failed Twitter download.
 */
package com.talmevik.luv4wrd.app.help;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Telephony;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.TwitterShareActivity;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.SocialSelectDialogFragment;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.interfaces.IAltazoCBOnPreExecute;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.InviteResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.FileHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.ToastHelp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static share helpers and keeps no fields, so calls for different albums or targets
 * share no state. All results are delivered through callbacks rather than return values.
 */
public class SocialHelp
{
	/**
	 * Does nothing and calls no listener method when the activity or album is null or the album is
	 * not valid. Otherwise it returns at once, and the email chooser opens later from the invite
	 * request's valid callback.
	 */
	public static void sharePostViaEmail(final SupportAppActivity activity, final AlbumResponse albumResponse, final OnFinishedListener listener)
	{
		if (activity != null && albumResponse != null && albumResponse.isValid())
		{
			// The invite API takes its arguments as a map keyed "accountId" and "albumId". The
			// three other targets build the same map, so a change to the keys has to be made in
			// every method.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("accountId", AppHelp.loggedInUserAccountId());
			params.put("albumId", albumResponse.getAlbumId());

			// The callbacks are registered on the request builder in turn, and nothing is sent
			// until the closing execute() call.
			Altazo.getInstance().api().inviteApi().getInviteUrlForAlbum(params)
					.onPreExecute
							(
									new IAltazoCBOnPreExecute()
									{
										@Override
										public boolean onPreExecute()
										{
											if (activity != null)
												activity.setIndeterminateProgressVisibility(true, null);

											return true;
										}
									}
							)
					.onFinished
							(
									new IAltazoCBOnFinished()
									{
										// Hides the progress shown in onPreExecute and then
										// reports the EMAIL target to the listener. The listener
										// is only told that the request has ended, not whether an
										// email was actually sent.
										@Override
										public void onFinished()
										{
											if (activity != null)
												activity.setIndeterminateProgressVisibility(false, null);

											if (listener != null)
												listener.onFinished(SocialSelectDialogFragment.SOCIAL_TARGET.EMAIL);
										}
									}
							)
					.ifInvalid
							(
									new IAltazoCBIsInvalid()
									{
										// The invalid, null and exception handlers all show the
										// same generic share-link error dialog, so the user cannot
										// tell these three cases apart.
										@Override
										public void isInvalid(AltazoResponse altazoResponse)
										{
											// The error dialog has a title, a message and a single
											// OK button. The two null arguments leave out the
											// other button and its text.
											ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
											dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
										}
									}
							)
					.ifNull
							(
									new IAltazoCBIsNull()
									{
										@Override
										public void isNull()
										{
											ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
											dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
										}
									}
							)
					.onException
							(
									new IAltazoCBOnException()
									{
										@Override
										public void onException(AltazoException e)
										{
											ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
											dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
										}
									}
							)
					.ifValid
							(
									new IAltazoCBIsValid<InviteResponse>()
									{
										// Runs only when the invite API returns a usable
										// InviteResponse. It builds an email and lets the user
										// choose the mail app.
										@Override
										@SuppressWarnings("deprecation")
										public void isValid(InviteResponse inviteResponse)
										{
											if (activity != null)
											{
												// ACTION_SENDTO with "mailto:" data narrows the
												// chooser to apps that handle email addresses,
												// rather than every app that can share text.
												Intent intent = new Intent(Intent.ACTION_SENDTO);
												// The subject names the album kind. An album type of
												// exactly "post" uses post_name, and any other type
												// uses post_challenge_name.
												intent.putExtra(Intent.EXTRA_SUBJECT, MessageFormat.format(AppHelp.string(R.string.format_share_email_subject), albumResponse.getAlbumType().equals("post")? AppHelp.string(R.string.post_name) : AppHelp.string(R.string.post_challenge_name)));
												intent.setData(Uri.parse("mailto:"));
												// Html.fromHtml turns the body into styled text. For
												// example, the title "Sunset" with URL u becomes
												// "Sunset", a blank line, and a link reading "Invite
												// link" that points at u.
												intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(MessageFormat.format("{0}<br><br><a href=\"{1}\">Invite link</a>", albumResponse.getTitle(), inviteResponse.getUrl())));
												// Wrapping the intent in a chooser shows the app
												// picker every time, even when the user has set a
												// default mail app.
												activity.startActivity(Intent.createChooser(intent, AppHelp.string(R.string.chooser_email_title)));
											}
										}
									}
							)
					.execute();
		}
	}

	/**
	 * Uses the same guard and invite request as the email share. On a valid URL it prefers the
	 * native Facebook share dialog and falls back to the web feed dialog.
	 */
	public static void sharePostViaFacebook(final SupportAppActivity activity, final AlbumResponse albumResponse, final OnFinishedListener listener)
	{
		if (activity != null && albumResponse != null && albumResponse.isValid())
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("accountId", AppHelp.loggedInUserAccountId());
			params.put("albumId", albumResponse.getAlbumId());

			Altazo.getInstance().api().inviteApi().getInviteUrlForAlbum(params)
				.onPreExecute
						(
								new IAltazoCBOnPreExecute()
								{
									@Override
									public boolean onPreExecute()
									{
										if (activity != null)
											activity.setIndeterminateProgressVisibility(true, null);

										return true;
									}
								}
						)
				.onFinished
						(
								new IAltazoCBOnFinished()
								{
									@Override
									public void onFinished()
									{
										if (activity != null)
											activity.setIndeterminateProgressVisibility(false, null);

										if (listener != null)
											listener.onFinished(SocialSelectDialogFragment.SOCIAL_TARGET.FACEBOOK);
									}
								}
						)
				.ifInvalid
						(
								new IAltazoCBIsInvalid()
								{
									@Override
									public void isInvalid(AltazoResponse altazoResponse)
									{
										ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
										dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
									}
								}
						)
				.ifNull
						(
								new IAltazoCBIsNull()
								{
									@Override
									public void isNull()
									{
										ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
										dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
									}
								}
						)
				.onException
						(
								new IAltazoCBOnException()
								{
									@Override
									public void onException(AltazoException e)
									{
										ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
										dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
									}
								}
						)
				.ifValid
						(
								new IAltazoCBIsValid<InviteResponse>()
								{
									@Override
									public void isValid(InviteResponse inviteResponse)
									{
										// The share fields are read from the album once and then
										// reused by both dialog paths. The title names the kind,
										// post or challenge, the album title becomes the
										// description, and the location description becomes the
										// caption.
										String name = MessageFormat.format(AppHelp.string(R.string.format_share_facebook_title), albumResponse.getAlbumType().equals("post")? AppHelp.string(R.string.post_name) : AppHelp.string(R.string.post_challenge_name));
										String link = inviteResponse.getUrl();
										String description = albumResponse.getTitle();
										// The picture is the cover asset's full-size URL or the
										// largest smaller one that getFullURLOrSmaller returns.
										String picture = albumResponse.getCoverAsset().getFullURLOrSmaller();
										String caption = albumResponse.getLocationDescription();

										if (activity != null)
										{
											// canPresentShareDialog checks whether the installed
											// Facebook app can show the native share dialog. When
											// it cannot, the web feed dialog in the else branch is
											// used.
											if (FacebookDialog.canPresentShareDialog(AppHelp.get(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
											{
												FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(activity);
												builder.setLink(link);
												builder.setName(name);
												builder.setDescription(description);
												builder.setPicture(picture);
												builder.setCaption(caption);

												// The pending call is registered with the activity's
												// UiLifecycleHelper, so the native dialog's result
												// comes back through that helper and not through a
												// listener in this method.
												activity.getUiLifecycleHelper().trackPendingDialogCall(builder.build().present());
											}
											else
											{
												// The web feed dialog takes the same five values as
												// a Bundle, keyed by the feed parameter names
												// "name", "link", "description", "picture" and
												// "caption".
												Bundle params = new Bundle();
												params.putString("name", name);
												params.putString("link", link);
												params.putString("description", description);
												params.putString("picture", picture);
												params.putString("caption", caption);

												// The feed dialog uses the currently active Facebook
												// session. Its outcome is shown to the user by the
												// completion listener below.
												WebDialog webDialog = new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), params).setOnCompleteListener
																(
																		new WebDialog.OnCompleteListener()
																		{
																			@Override
																			public void onComplete(Bundle values, FacebookException error)
																			{
																				if (activity != null)
																				{
																					// Picks one of three dialogs. No error with a post
																					// id gives success, no error without a post id or a
																					// FacebookOperationCanceledException gives
																					// cancelled, and any other error gives a failure.
																					if (error == null)
																					{
																						// When the value of the post_id key in the resulting Bundle is null, the user clicked the "Cancel" button, or the dialog closes automatically
																						final String postId = values.getString("post_id");

																						if (postId != null)
																						{
																							// The success message names the album kind with the
																							// same "post" test used for the title.
																							ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.text_success), MessageFormat.format(AppHelp.string(R.string.dialog_success_facebook_share), albumResponse.getAlbumType().equals("post") ? AppHelp.string(R.string.post_name) : AppHelp.string(R.string.post_challenge_name)), null, null, AppHelp.string(R.string.dialog_ok), -1);
																							dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
																						}
																						else
																						{
																							ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.text_cancelled), AppHelp.string(R.string.dialog_cancelled_facebook_share), null, null, AppHelp.string(R.string.dialog_ok), -1);
																							dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
																						}
																					}
																					else if (error instanceof FacebookOperationCanceledException)
																					{
																						ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.text_cancelled), AppHelp.string(R.string.dialog_cancelled_facebook_share), null, null, AppHelp.string(R.string.dialog_ok), -1);
																						dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
																					}
																					else
																					{
																						// Any Facebook error other than a cancellation lands
																						// here with a generic share error, and the exception
																						// itself is neither logged nor shown.
																						ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.text_error), AppHelp.string(R.string.dialog_error_facebook_share), null, null, AppHelp.string(R.string.dialog_ok), -1);
																						dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
																					}
																				}
																			}
																		}
																)
																.build();

												webDialog.show();
											}
										}
									}
								}
						)
				.execute();
		}
	}

	/**
	 * Checks for the Instagram app before any other guard. A missing app is therefore reported as
	 * INSTAGRAM_NOT_INSTALLED even when the activity or album is null.
	 */
	public static void sharePostViaInstagram(final SupportAppActivity activity, final AlbumResponse albumResponse, final OnFinishedListener listener)
	{
		if (! isInstagramInstalled())
		{
			if (listener != null)
				listener.onError(ERRORS.INSTAGRAM_NOT_INSTALLED, SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM);
		}
		else
		{
			// A null activity, a null album or an invalid album does nothing further and calls no
			// listener method.
			if (activity != null && albumResponse != null && albumResponse.isValid())
			{
				// AltazoTask runs the cover download as the executor and passes its response to
				// the callback below. The invite request therefore starts only after the image has
				// been saved.
				AltazoTask.execute
						(
								Altazo.getInstance(),
								new IAltazoExecutor<AltazoResponse>()
								{
									@Override
									public AltazoResponse execute(IAltazoProgressListener iAltazoProgressListener, IAltazoAbortController iAltazoAbortController) throws AltazoException
									{
										// fileName starts as null and stays null when the cover
										// has no URL. In that case the download is skipped and a
										// valid response with a null message is still returned.
										String fileName = null;
										String fullImageURL = albumResponse.getCoverAsset().getFullURLOrSmaller();

										if (! TextUtils.isEmpty(fullImageURL))
										{
											// Takes the text after the last slash as the local
											// file name, so "a/b/cover.jpg" gives "cover.jpg". A
											// URL with no slash gives index -1 + 1 = 0 and uses
											// the whole URL.
											fileName = fullImageURL.substring(fullImageURL.lastIndexOf("/") + 1);

											InputStream inputStream = null;
											OutputStream outputStream = null;

											try
											{
												// The stream is opened before the storage check, so
												// the finally block has to close it even when
												// storage is not mounted.
												inputStream = new BaseImageDownloader(activity).getStream(fullImageURL, null);

												// Only the MEDIA_MOUNTED state allows writing.
												// Read-only, removed and other states take the else
												// branch.
												String state = Environment.getExternalStorageState();

												if (state.equals(Environment.MEDIA_MOUNTED))
												{
													// Covers with the same file name share one temp
													// file, so a later download replaces an earlier one.
													File imageFile = new File(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO), fileName);

													// Creates any missing parent directories before the
													// file. An existing file is kept here and then
													// truncated when the FileOutputStream opens it.
													if (! imageFile.exists())
													{
														imageFile.getParentFile().mkdirs();
														imageFile.createNewFile();
													}

													// From here on fileName holds the absolute path,
													// which is what the response message hands to the
													// share intent.
													fileName = imageFile.getAbsolutePath();

													outputStream = new FileOutputStream(imageFile);

													int count;
													byte[] buffer = new byte[1024];

													// Copies in 1024-byte chunks until read returns -1.
													// A 2500-byte image is written as 1024, 1024 and 452
													// bytes.
													while ((count = inputStream.read(buffer)) != -1)
														outputStream.write(buffer, 0, count);
												}
												else
												{
													// Reports the unmounted storage to the listener from
													// inside the executor. Returning null then means the
													// invite request is never started.
													if (listener != null)
														listener.onError(ERRORS.EXTERNAL_MEDIA_NOT_MOUNTED, SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM);

													return null;
												}
											}
											catch (Exception e)
											{
												// A failed download or write is only logged. Unlike
												// the Twitter path, the Instagram listener gets no
												// onError here.
												Log.e(AppHelp.string(R.string.app_name), e.getMessage(), e);
												return null;
											}
											finally
											{
												// Each stream is closed in its own try, so a failure
												// closing the input stream still lets the output
												// stream be closed. Close errors are only logged.
												if (inputStream != null)
												{
													try
													{
														inputStream.close();
													}
													catch (IOException e)
													{
														Log.e(AppHelp.string(R.string.app_name), e.getMessage(), e);
													}
												}

												if (outputStream != null)
												{
													try
													{
														outputStream.close();
													}
													catch (IOException e)
													{
														Log.e(AppHelp.string(R.string.app_name), e.getMessage(), e);
													}
												}
											}
										}

										// The response serves only to carry the local file path in
										// its message field and mark it valid, so the callback
										// treats it as a usable image.
										AltazoResponse response = new AltazoResponse();
										response.setMessage(fileName);
										response.setValid(true);

										return response;
									}
								},
								new AltazoCallback<AltazoResponse>()
								{
									// This is the only callback method overridden. The invite
									// request starts only from here, when the executor's response
									// is delivered as valid.
									@Override
									public void isValid(final AltazoResponse image)
									{
										// Calls the base behaviour first, before starting the
										// network request.
										super.isValid(image);

										// Builds the same account and album map as the email share
										// and asks for an invite URL once the image is on disk.
										Map<String, Object> params = new HashMap<String, Object>();
										params.put("accountId", AppHelp.loggedInUserAccountId());
										params.put("albumId", albumResponse.getAlbumId());

										Altazo.getInstance().api().inviteApi().getInviteUrlForAlbum(params)
												.onPreExecute
														(
																new IAltazoCBOnPreExecute()
																{
																	@Override
																	public boolean onPreExecute()
																	{
																		if (activity != null)
																			activity.setIndeterminateProgressVisibility(true, null);

																		return true;
																	}
																}
														)
												.onFinished
														(
																new IAltazoCBOnFinished()
																{
																	@Override
																	public void onFinished()
																	{
																		if (activity != null)
																			activity.setIndeterminateProgressVisibility(false, null);

																		if (listener != null)
																			listener.onFinished(SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM);
																	}
																}
														)
												.ifInvalid
														(
																new IAltazoCBIsInvalid()
																{
																	@Override
																	public void isInvalid(AltazoResponse altazoResponse)
																	{
																		ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
																		dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
																	}
																}
														)
												.ifNull
														(
																new IAltazoCBIsNull()
																{
																	@Override
																	public void isNull()
																	{
																		ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
																		dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
																	}
																}
														)
												.onException
														(
																new IAltazoCBOnException()
																{
																	@Override
																	public void onException(AltazoException e)
																	{
																		ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
																		dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
																	}
																}
														)
												.ifValid
														(
																new IAltazoCBIsValid<InviteResponse>()
																{
																	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
																	@Override
																	public void isValid(InviteResponse inviteResponse)
																	{
																		if (activity != null)
																		{
																			// Honeycomb and later use the content
																			// ClipboardManager with a labelled ClipData. Older
																			// versions use the deprecated text ClipboardManager,
																			// which takes plain text only. Both copy the same
																			// text: title, invite URL and app name.
																			if (AppHelp.isAPIHoneycombAndAbove())
																			{
																				ClipboardManager clipboard = (ClipboardManager) AppHelp.get().getSystemService(Context.CLIPBOARD_SERVICE);
																				ClipData clip = ClipData.newPlainText(MessageFormat.format(AppHelp.string(R.string.format_post_share_link_label), albumResponse.getAlbumType().equals("post")? AppHelp.string(R.string.post_name) : AppHelp.string(R.string.post_challenge_name)), MessageFormat.format(AppHelp.string(R.string.format_post_share_link_w_tag), albumResponse.getTitle(), inviteResponse.getUrl(), AppHelp.string(R.string.app_name)));
																				clipboard.setPrimaryClip(clip);
																			}
																			else
																			{
																				// The same CLIPBOARD_SERVICE is cast to the older
																				// android.text.ClipboardManager type on
																				// pre-Honeycomb devices, which is why the
																				// deprecation warning is suppressed for this line
																				// only.
																				@SuppressWarnings("deprecation")
																				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) AppHelp.get().getSystemService(Context.CLIPBOARD_SERVICE);
																				clipboard.setText(MessageFormat.format(AppHelp.string(R.string.format_post_share_link_w_tag), albumResponse.getTitle(), inviteResponse.getUrl(), AppHelp.string(R.string.app_name)));
																			}

																			// The share intent below carries only the image, so
																			// the toast tells the user that the caption and link
																			// are waiting on the clipboard.
																			ToastHelp.textLong(AppHelp.string(R.string.toast_share_link_copied_to_clipboard));

																			Intent shareIntent = new Intent(Intent.ACTION_SEND);
																			shareIntent.setType("image/*");
																			// The check is on the response object, not on its
																			// message. When the cover had no URL, the message is
																			// null, and the concatenation still produces a file
																			// URI string.
																			if (image != null)
																				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + image.getMessage()));
																			// Setting the package sends the intent straight to
																			// Instagram without a chooser. This relies on the
																			// install check made at the start of the method.
																			shareIntent.setPackage("com.instagram.android");

																			activity.startActivity(shareIntent);
																		}
																	}
																}
														)
												.execute();
									}
								}
						);
			}
		}
	}

	/**
	 * Uses the same guard and invite request as the other shares. On a valid URL it opens the SMS
	 * app with the message already filled in and no recipient.
	 */
	public static void sharePostViaSMS(final SupportAppActivity activity, final AlbumResponse albumResponse, final OnFinishedListener listener)
	{
		if (activity != null && albumResponse != null && albumResponse.isValid())
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("accountId", AppHelp.loggedInUserAccountId());
			params.put("albumId", albumResponse.getAlbumId());

			Altazo.getInstance().api().inviteApi().getInviteUrlForAlbum(params)
				.onPreExecute
						(
								new IAltazoCBOnPreExecute()
								{
									@Override
									public boolean onPreExecute()
									{
										if (activity != null)
											activity.setIndeterminateProgressVisibility(true, null);

										return true;
									}
								}
						)
				.onFinished
						(
								new IAltazoCBOnFinished()
								{
									@Override
									public void onFinished()
									{
										if (activity != null)
											activity.setIndeterminateProgressVisibility(false, null);

										if (listener != null)
											listener.onFinished(SocialSelectDialogFragment.SOCIAL_TARGET.SMS);
									}
								}
						)
				.ifInvalid
						(
								new IAltazoCBIsInvalid()
								{
									@Override
									public void isInvalid(AltazoResponse altazoResponse)
									{
										ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
										dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
									}
								}
						)
				.ifNull
						(
								new IAltazoCBIsNull()
								{
									@Override
									public void isNull()
									{
										ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
										dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
									}
								}
						)
				.onException
						(
								new IAltazoCBOnException()
								{
									@Override
									public void onException(AltazoException e)
									{
										ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
										dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
									}
								}
						)
				.ifValid
						(
								new IAltazoCBIsValid<InviteResponse>()
								{
									@TargetApi(Build.VERSION_CODES.KITKAT)
									@Override
									public void isValid(InviteResponse inviteResponse)
									{
										if (activity != null)
										{
											// The format gets the album kind as {0}, the invite
											// URL as {1} and the album title as {2}.
											String smsMessage = MessageFormat.format(AppHelp.string(R.string.format_share_sms), albumResponse.getAlbumType().equals("post") ? AppHelp.string(R.string.post_name) : AppHelp.string(R.string.post_challenge_name), inviteResponse.getUrl(), albumResponse.getTitle());

											// From KitKat on, the default SMS app is targeted
											// through smsto: and an explicit package. Earlier
											// versions use the older mms-sms content type with
											// ACTION_VIEW.
											if (AppHelp.isAPIKitKatAndAbove())
											{
												// getDefaultSmsPackage may return no package. In
												// that case the intent is left open to any app that
												// handles smsto:.
												String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activity);

												Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
												sendIntent.putExtra("sms_body", smsMessage);

												if (! TextUtils.isEmpty(defaultSmsPackageName))
													sendIntent.setPackage(defaultSmsPackageName);

												activity.startActivity(sendIntent);
											}
											else
											{
												// The pre-KitKat intent is matched by the
												// vnd.android-dir/mms-sms type. The empty "address"
												// extra leaves the recipient blank.
												Intent smsIntent = new Intent(Intent.ACTION_VIEW);
												smsIntent.setType("vnd.android-dir/mms-sms");
												smsIntent.putExtra("address", "");
												smsIntent.putExtra("sms_body", smsMessage);
												activity.startActivity(smsIntent);
											}
										}
									}
								}
						)
				.execute();
		}
	}

	/**
	 * Downloads the cover like the Instagram share, gets an invite URL, and then opens
	 * TwitterShareActivity with the tweet text, optional coordinates and the image path as extras.
	 */
	public static void sharePostViaTwitter(final SupportAppActivity activity, final AlbumResponse albumResponse, final OnFinishedListener listener)
	{
		if (activity != null && albumResponse != null && albumResponse.isValid())
		{
			// As on Instagram, the invite request is started only from the callback's isValid, so
			// storage failures and download failures stop the flow before any network request for
			// the link.
			AltazoTask.execute
					(
							Altazo.getInstance(),
							new IAltazoExecutor<AltazoResponse>()
							{
								@Override
								public AltazoResponse execute(IAltazoProgressListener iAltazoProgressListener, IAltazoAbortController iAltazoAbortController) throws AltazoException
								{
									String fileName = null;
									String fullImageURL = albumResponse.getCoverAsset().getFullURLOrSmaller();

									if (! TextUtils.isEmpty(fullImageURL))
									{
										fileName = fullImageURL.substring(fullImageURL.lastIndexOf("/") + 1);

										InputStream inputStream = null;
										OutputStream outputStream = null;

										try
										{
											inputStream = new BaseImageDownloader(activity).getStream(fullImageURL, null);

											String state = Environment.getExternalStorageState();

											if (state.equals(Environment.MEDIA_MOUNTED))
											{
												File imageFile = new File(FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO), fileName);

												if (! imageFile.exists())
												{
													imageFile.getParentFile().mkdirs();
													imageFile.createNewFile();
												}

												fileName = imageFile.getAbsolutePath();

												outputStream = new FileOutputStream(imageFile);

												int count;
												byte[] buffer = new byte[1024];

												while ((count = inputStream.read(buffer)) != -1)
													outputStream.write(buffer, 0, count);
											}
											else
											{
												// Storage that is not mounted is reported with the
												// TWITTER target, and returning null keeps the
												// invite request from starting.
												if (listener != null)
													listener.onError(ERRORS.EXTERNAL_MEDIA_NOT_MOUNTED, SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER);

												return null;
											}
										}
										catch (Exception e)
										{
											Log.e(AppHelp.string(R.string.app_name), e.getMessage(), e);

											// Unlike the Instagram path, a failed download or
											// write is reported as TWITTER_EXCEPTION, not just
											// logged.
											if (listener != null)
												listener.onError(ERRORS.TWITTER_EXCEPTION, SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER);

											return null;
										}
										finally
										{
											if (inputStream != null)
											{
												try
												{
													inputStream.close();
												}
												catch (IOException e)
												{
													Log.e(AppHelp.string(R.string.app_name), e.getMessage(), e);
												}
											}

											if (outputStream != null)
											{
												try
												{
													outputStream.close();
												}
												catch (IOException e)
												{
													Log.e(AppHelp.string(R.string.app_name), e.getMessage(), e);
												}
											}
										}
									}

									// When the cover URL is empty, this valid response carries a
									// null path, and that null reaches the "MediaPath" extra.
									AltazoResponse response = new AltazoResponse();
									response.setMessage(fileName);
									response.setValid(true);

									return response;
								}
							},
							new AltazoCallback<AltazoResponse>()
							{
								@Override
								public void isValid(final AltazoResponse image)
								{
									super.isValid(image);

									Map<String, Object> params = new HashMap<String, Object>();
									params.put("accountId", AppHelp.loggedInUserAccountId());
									params.put("albumId", albumResponse.getAlbumId());

									// The handlers are registered in a different order here, with
									// ifInvalid before onFinished. Each is still its own named
									// slot on the builder.
									Altazo.getInstance().api().inviteApi().getInviteUrlForAlbum(params)
										.onPreExecute
												(
														new IAltazoCBOnPreExecute()
														{
															@Override
															public boolean onPreExecute()
															{
																if (activity != null)
																	activity.setIndeterminateProgressVisibility(true, null);

																return true;
															}
														}
												)
										.ifInvalid
												(
														new IAltazoCBIsInvalid()
														{
															@Override
															public void isInvalid(AltazoResponse altazoResponse)
															{
																ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
																dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
															}
														}
												)
										.onFinished
												(
														new IAltazoCBOnFinished()
														{
															@Override
															public void onFinished()
															{
																if (activity != null)
																	activity.setIndeterminateProgressVisibility(false, null);

																if (listener != null)
																	listener.onFinished(SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER);
															}
														}
												)
										.ifNull
												(
														new IAltazoCBIsNull()
														{
															@Override
															public void isNull()
															{
																ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
																dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
															}
														}
												)
										.onException
												(
														new IAltazoCBOnException()
														{
															@Override
															public void onException(AltazoException e)
															{
																ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(AppHelp.string(R.string.title_error), AppHelp.string(R.string.dialog_error_getting_share_link), null, null, AppHelp.string(R.string.dialog_ok), -1);
																dialog.show(activity.getSupportFragmentManager(), dialog.TAG);
															}
														}
												)
										.ifValid
												(
														new IAltazoCBIsValid<InviteResponse>()
														{
															@Override
															public void isValid(InviteResponse inviteResponse)
															{
																if (activity != null)
																{
																	// Works out a length budget for the tweet from the
																	// invite URL's length, the app name plus one
																	// character, and two separator characters. Only the
																	// title is shortened to fit.
																	int urlLength = inviteResponse.getUrl().length();
																	int tagLength = (AppHelp.string(R.string.app_name).length() + 1);
																	int separators = 2;
																	int initialMessageLength = (urlLength + tagLength + separators);
																	// The title is trimmed only when the fixed part plus
																	// the title exceeds 118 characters. For example, a
																	// 23-character URL and a 3-character app name give
																	// 23 + 4 + 2 = 29, so titles up to 89 characters are
																	// left alone.
																	boolean trim = ((initialMessageLength + albumResponse.getTitle().length()) > 118);

																	// A trimmed title keeps 114 minus the fixed length,
																	// then gets "...". With a fixed part of 29 that is
																	// 85 characters plus 3, for a total of 29 + 88 =
																	// 117.
																	String message = MessageFormat.format(AppHelp.string(R.string.format_share_twitter), (trim ? (albumResponse.getTitle().substring(0, (114 - initialMessageLength))) + "..." : albumResponse.getTitle()), inviteResponse.getUrl(), AppHelp.string(R.string.app_name));
																	Double latitude = null;
																	Double longitude = null;
																	Boolean displayCoordinates = false;

																	// Coordinates are treated as absent when either
																	// value equals Double.MIN_VALUE, the smallest
																	// positive double. In that case no latitude or
																	// longitude is sent and DisplayCoordinates stays
																	// false.
																	if (! albumResponse.getLatitude().equals(Double.MIN_VALUE) && ! albumResponse.getLongitude().equals(Double.MIN_VALUE))
																	{
																		latitude = albumResponse.getLatitude();
																		longitude = albumResponse.getLongitude();
																		displayCoordinates = true;
																	}
																	// The path comes from the download task's response
																	// message. It is the absolute path of the saved
																	// cover, or null when the cover had no URL.
																	String imagePath = image.getMessage();

																	// TwitterShareActivity reads these extras under the
																	// keys "Tweet", "Latitude", "Longitude",
																	// "DisplayCoordinates" and "MediaPath". The two
																	// coordinate keys are present only when both values
																	// are known.
																	Bundle extras = new Bundle();
																	extras.putString("Tweet", message);
																	if (latitude != null && longitude != null)
																	{
																		extras.putDouble("Latitude", latitude);
																		extras.putDouble("Longitude", longitude);
																	}
																	extras.putBoolean("DisplayCoordinates", displayCoordinates);
																	extras.putString("MediaPath", imagePath);

																	IntentHelp.build(activity, TwitterShareActivity.class).addExtras(extras).startActivity();
																}
															}
														}
												)
										.execute();
								}
							}
					);
		}
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when no app with the Instagram package name
	 * is installed, and that exception is the only signal used here.
	 */
	private static boolean isInstagramInstalled()
	{
		boolean exist;

		try
		{
			// Flag 0 asks for the basic application info only. Just whether the call succeeds
			// matters, and its result is discarded.
			AppHelp.get().getPackageManager().getApplicationInfo("com.instagram.android", 0);
			exist = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			exist = false;
		}

		return exist;
	}

	/**
	 * The reasons passed to OnFinishedListener.onError, each paired with the share target it came
	 * from.
	 */
	public enum ERRORS
	{
		EXTERNAL_MEDIA_NOT_MOUNTED,
		TWITTER_EXCEPTION,
		INSTAGRAM_NOT_INSTALLED,
		;
	}

	/**
	 * The callback through which the share helpers report back. onFinished comes from an invite
	 * request's onFinished callback, and onError from the install, storage or download checks.
	 */
	public interface OnFinishedListener
	{
		/**
		 * Called with the target after its invite-link request has ended and the progress
		 * indicator has been hidden.
		 */
		public void onFinished(SocialSelectDialogFragment.SOCIAL_TARGET target);

		/**
		 * Called when a share cannot proceed. For Instagram and Twitter it can be called from
		 * inside the download executor, before any invite request starts.
		 */
		public void onError(ERRORS error, SocialSelectDialogFragment.SOCIAL_TARGET target);
	}
}
