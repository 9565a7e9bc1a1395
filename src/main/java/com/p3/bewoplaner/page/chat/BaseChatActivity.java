/*
 * Base screen for one chat conversation. onCreate checks the launch extras, binds views, injects
 * presenters and sets up a reversed, paged message list; it then waits for a ChatView.Callback,
 * set through setCallback. Paging, sending, resending, uploading and downloading are all forwarded
 * to that callback. Results come back through the ChatView methods, which update the shared
 * BaseChatAdapter, the loading/empty layout and a reused Snackbar. Subclasses supply the adapter,
 * toolbar, extra-image action and message loading, and setGroupFromArguments runs
 * cancelNotification, loadMessages and setToolbar in that order. onDestroy undoes the EventBus
 * registration, layout listener, scroll listener and chat component that onCreate set up.
 */
package com.p3.bewoplaner.page.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.events.InvalidTokenEvent;
import com.p3.bewoplaner.data.events.LogoutDirectlyEvent;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.di.InjectionHelper;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.common.RuntimePermissionActivity;
import com.p3.bewoplaner.page.login.LoginPresenter;
import com.p3.bewoplaner.page.main.LogoutNavigation;
import com.p3.bewoplaner.utils.EndlessScrollListener;
import com.p3.bewoplaner.utils.FileUtils;
import com.p3.bewoplaner.utils.SystemUtils;
import com.p3.bewoplaner.utils.ui.EmptyLayout;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseChatActivity extends RuntimePermissionActivity implements ChatView, BaseChatAdapter.MessageClickListener, LogoutNavigation {

    /**
     * Created by the subclass through getAdapter during onCreate. Because the layout is reversed,
     * adapter position 0 is drawn at the bottom of the screen.
     */
    protected BaseChatAdapter mBaseChatAdapter;

    @Inject
    LoginPresenter mLoginPresenter;

    @Inject
    ChatPresenter mChatPresenter;

    @Inject
    SystemUtils mSystemUtils;

    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdPreference;

    /**
     * Only ever written false in this class, in both onPostCreate and onDestroy.
     */
    @Inject
    @Named(AppPrefsConstants.CHAT_OPENED)
    BooleanPreference mChatOpenedPref;

    @BindView(R.id.chat_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.chat_send_message)
    ImageView mSendMessageImageView;

    @BindView(R.id.chat_message)
    EmojiconEditText mChatMessageEmojiEditText;

    @BindView(R.id.chat_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.emoji_button)
    ImageView mEmojiButton;

    @BindView(R.id.chat_empty_layout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.chat_toolbar_single_title)
    TextView mSingleChatTitleTextView;

    @BindView(R.id.chat_toolbar_group_title)
    TextView mGroupTitleTextView;

    @BindView(R.id.chat_toolbar_group_members)
    TextView mGroupMembersTextView;

    @BindView(R.id.chat_toolbar_image_view)
    ImageView mChatImageView;

    @BindView(R.id.chat_toolbar_extra_image)
    ImageView mExtraImageView;

    protected static final String GROUP_ARG = "group_arg";
    protected static final String MESSAGE_ARG = "message_arg";
    /**
     * Passed to requestAppPermissions. The granted callback receives it and hands it to
     * selectFile.
     */
    private static final int STORAGE_REQUEST_CODE = 9999;
    /**
     * Matched in onActivityResult to recognise the file chooser's result.
     */
    private static final int SELECT_FILE = 5055;
    /**
     * Passed to EndlessScrollListener as the threshold for triggering onLoad.
     */
    private static final int VISIBLE_THRESHOLD = 25;
    /**
     * Built lazily on the first showError call and reused after that.
     */
    private Snackbar mSnackbar;
    protected EndlessScrollListener mEndlessScrollListener;
    /**
     * Null until setCallback runs. onLoad checks for null, but the try-again click, messageSent
     * and the file handlers call it directly.
     */
    protected ChatView.Callback mCallback;
    protected Group mGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // One of the two extras is enough. The check runs before super.onCreate, so a bare intent
        // fails before any setup.
        if (!getIntent().hasExtra(GROUP_ARG) && !getIntent().hasExtra(MESSAGE_ARG)) {
            throw new RuntimeException("Arguments are missing. Please use createIntentMethodInstead;");
        }
        super.onCreate(savedInstanceState);
        // Needed for onInvalidToken to receive events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Stays disabled until messageTextChanged sees text that is not blank.
        mSendMessageImageView.setEnabled(false);

        // Injection happens here, so the injected fields are already set when getAdapter and
        // setupRecyclerView run.
        InjectionHelper.getChatComponent(this).inject(this);

        mBaseChatAdapter = getAdapter();

        // Retries paging through the callback, so it needs setCallback to have been called before
        // the user taps.
        mEmptyLayout.setOnTryAgainClickListener(view -> mCallback.fetchMoreMessagesByGroupId());

        setupRecyclerView();
        EmojIconActions emojIcon = new EmojIconActions(this, mCoordinatorLayout, mChatMessageEmojiEditText, mEmojiButton);
        emojIcon.ShowEmojIcon();

        // Shown until the presenter calls hideLoading or showEmptyMessage.
        showLoading();

        // prevent soft keyboard panning up the activity
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Removed again in onDestroy with the same listener instance.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
    }

    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // stackFromEnd plus reverseLayout puts position 0 at the bottom. Scrolling upward reaches
        // higher positions, which is where the endless listener fires.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mBaseChatAdapter.setMessageClickListener(this);
        mRecyclerView.setAdapter(mBaseChatAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mEndlessScrollListener = new EndlessScrollListener(VISIBLE_THRESHOLD, linearLayoutManager) {
            @Override
            public boolean onLoad() {
                boolean loading = false;
                if (mCallback != null) {
                    if (!mCallback.isLoading()) {
                        mCallback.fetchMoreMessagesByGroupId();
                        loading = true;
                    }
                }
                return loading;
            }
        };

        mRecyclerView.addOnScrollListener(mEndlessScrollListener);
    }

    protected abstract BaseChatAdapter getAdapter();

    @OnClick(R.id.chat_toolbar_image_view)
    void extraImageViewClicked() {
        extraImageClicked();
    }

    protected abstract void extraImageClicked();

    @Override
    public void setCallback(ChatView.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void messagesLoaded(ArrayList<Message> messages, boolean isFirstPage) {
        // The first page resets paging, replaces the list and jumps to the newest item; later
        // pages are appended.
        if (isFirstPage) {
            mEndlessScrollListener.reset();
            mBaseChatAdapter.setMessages(messages);
            mRecyclerView.scrollToPosition(0);
        } else {
            mBaseChatAdapter.addMessages(messages);
        }
    }

    @Override
    public void showError(@StringRes int errorRes) {
        // The Snackbar is created with the first error's text and keeps its colour. Every call,
        // including the first, sets the text again before showing.
        if (mSnackbar == null) {
            mSnackbar = Snackbar.make(mCoordinatorLayout, errorRes, Snackbar.LENGTH_LONG);
            mSnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorDefault));
        }
        mSnackbar.setText(errorRes);
        mSnackbar.show();
    }

    @Override
    public void showLoading() {
        mEmptyLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Hides the whole layout rather than just its spinner. Showing it again relies on
        // showLoading or showEmptyMessage.
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessagesLoading() {
        // Drives the adapter's own in-list loading row, separate from the full-screen EmptyLayout.
        mBaseChatAdapter.setLoading(true);
    }

    @Override
    public void hideMessagesLoading() {
        mBaseChatAdapter.setLoading(false);
    }

    @Override
    public void showEmptyMessage() {
        mEmptyLayout.setEmptyText(getString(R.string.chat_no_messages));
        mEmptyLayout.showEmpty();
    }

    @OnClick(R.id.chat_attachment)
    void attachmentClicked() {
        // Check if permission was granted and requests accordingly
        requestAppPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, R.string.permission_storage_explained,
                STORAGE_REQUEST_CODE, requestCode -> selectFile(requestCode));
    }

    @OnClick(R.id.chat_toolbar_back_button)
    void backPressed() {
        onBackPressed();
    }

    @OnClick(R.id.chat_send_message)
    void messageSent() {
        // The voucher check is started before the text is sent. Clearing the field afterwards
        // triggers messageTextChanged, which disables the send button again.
        mLoginPresenter.checkIfVoucherStillAvailable(this);
        mCallback.sendMessage(mChatMessageEmojiEditText.getText().toString());
        mChatMessageEmojiEditText.setText("");
    }

    @OnTextChanged(value = R.id.chat_message, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void messageTextChanged(Editable editable) {
        // Enabled only when the trimmed text has at least one character, so "   " keeps the button
        // disabled.
        mSendMessageImageView.setEnabled(!TextUtils.isEmpty(editable.toString()) && editable.toString().trim().length() > 0);
    }

    final void selectFile(int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the document picker is used, so onActivityResult can take a
            // persistable permission on the chosen Uri.
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        // Accepts any MIME type, limited to files on the device, and grants read access to the
        // result.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.chat_select_file)), SELECT_FILE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLoginPresenter.checkIfVoucherStillAvailable(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful SELECT_FILE result that carries both an intent and a Uri.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == SELECT_FILE) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        int takeFlags = data.getFlags();
                        // Keeps only the read and write grant bits of the returned flags before
                        // passing them to takePersistableUriPermission.
                        takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                        try {
                            // A failure here is only printed, and the file is still sent below.
                            getContentResolver().takePersistableUriPermission(uri, takeFlags);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Re-attaches the presenter when it is detached, before the callback is asked
                    // to upload.
                    if (!mChatPresenter.isAttached()) {
                        mChatPresenter.attachView(this);
                    }
                    mCallback.sendFile(uri);
                }
            }
        }
    }

    @Override
    public void logoutDirectly() {
        // Hands logout to an EventBus subscriber and closes this screen.
        EventBus.getDefault().post(new LogoutDirectlyEvent());
        finish();
    }

    @Override
    public void showToastMessage(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fileClicked(Message message, int itemPosition) {
        if (!mChatPresenter.isAttached()) {
            mChatPresenter.attachView(this);
        }
        // The local name is the text after the last '/', e.g. "uploads/42/report.pdf" gives
        // "report.pdf".
        String[] split = message.filePath.split("/");
        String fileName = split[split.length - 1];
        // Saves to the app's external files directory when it exists. Otherwise it uses a folder
        // named after the app under the external storage root, creating that folder first.
        File directory = getExternalFilesDir(null);
        if (directory != null) {
            mCallback.downloadFile(message, directory + "/" + fileName, itemPosition);
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/" + fileName);
            file.getParentFile().mkdirs();
            mCallback.downloadFile(message, file.getAbsolutePath(), itemPosition);
        }
    }

    @Override
    public void localFileClicked(Uri uri) {
        File file = getFile(uri);
        // The type passed to the viewer is derived from the resolved file's path.
        openFile(uri, FileUtils.getFileTypeFromFilePath(file.getAbsolutePath()));
    }

    @Override
    public void resendMessage(Message message) {
        mLoginPresenter.checkIfVoucherStillAvailable(this);
        if (!mChatPresenter.isAttached()) {
            mChatPresenter.attachView(this);
        }
        mCallback.resendMessage(message);
    }

    @Override
    public MediaType getMediaType(Uri fileUri) {
        return MediaType.parse(getContentResolver().getType(fileUri));
    }

    @Override
    public File getFile(Uri fileUri) {
        return FileUtils.getFile(this, fileUri);
    }

    @Override
    public void enableMessageRetry(String messageId) {
        mBaseChatAdapter.enableMessageRetry(messageId);
    }

    @Override
    public void showItemProgress(int itemPosition, int progress) {
        // Only this adapter update is posted through runOnUiThread; the other adapter calls run on
        // the caller's thread.
        runOnUiThread(() -> mBaseChatAdapter.setItemProgress(itemPosition, progress));
    }

    @Override
    public void stopItemProgress(int itemPosition) {
        mBaseChatAdapter.stopItemProgress(itemPosition);
    }

    @Override
    public void fileDownloadedSuccessfully(String filePath, String fileType) {
        // Turns the saved path into a content Uri using the FileProvider authority packageName +
        // ".provider" before opening it.
        Uri file = FileProvider.getUriForFile(BaseChatActivity.this, getApplicationContext().getPackageName() + ".provider", new File(filePath));
        openFile(file, fileType);
    }

    private void openFile(Uri uri, String fileType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri , fileType);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Shows a toast instead of starting anything when no installed app can view this type.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToastMessage(R.string.error_could_not_open_file);
        }
    }

    @Override
    public void lastMessageUpdated(Message newMessage, String oldMessageId) {
        mBaseChatAdapter.updateMessage(newMessage, oldMessageId);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mChatOpenedPref.set(false);
    }

    @Override
    protected void onDestroy() {
        // Listeners, the EventBus subscription and the chat component are released before
        // super.onDestroy.
        mChatOpenedPref.set(false);
        if (mEndlessScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mEndlessScrollListener);
        }
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
        EventBus.getDefault().unregister(this);
        InjectionHelper.destroyChatComponent();
        // Detaching the adapter lets the list drop its references to the adapter's views.
        mRecyclerView.setAdapter(null);
        mEmptyLayout.setOnTryAgainClickListener(null);
        super.onDestroy();
    }

    /**
     * Scrolls to the newest message once each time the soft keyboard opens.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        // Keeps the scroll to a single call per opening, even though global layout fires many
        // times.
        private boolean mKeyboardShown = false;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight =  getWindow().getDecorView().getHeight();
            // r.bottom is the position above soft keypad or device button.
            // If keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            // For example, with a decor height of 2000 and r.bottom of 1200, the keypad height is
            // 800, which exceeds 300, so the keyboard counts as open.
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
                if (!mKeyboardShown) {
                    mRecyclerView.scrollToPosition(0);
                    mKeyboardShown = true;
                }            }
            else {
                // keyboard is closed
                mKeyboardShown = false;
            }
        }
    };

    @Override
    public void addOneMessage(Message message) {
        mBaseChatAdapter.addMessage(message);
        // When the listener reports visible item 0, the whole list is also refreshed before
        // scrolling.
        if (mEndlessScrollListener.getVisibleItem() == 0) {
            mBaseChatAdapter.notifyDataSetChanged();
        }
        mRecyclerView.scrollToPosition(0);
    }

    protected void setGroupFromArguments() {
        // Null when only MESSAGE_ARG was supplied. cancelNotification skips that case.
        mGroup = getIntent().getParcelableExtra(GROUP_ARG);
        cancelNotification();
        loadMessages();
        setToolbar();
    }

    protected abstract void loadMessages();

    protected abstract void setToolbar();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidToken(InvalidTokenEvent invalidTokenEvent) {
        finish();
    }

    protected void cancelNotification() {
        if (mGroup != null) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // The notification id is the group id cast to int, so group 42 cancels notification
            // 42.
            notificationManager.cancel((int)mGroup.id);
        }
    }

}
