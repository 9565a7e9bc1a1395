/*
 * Drives a chat screen for one group, using Realm as the store the view is filled from. Server
 * pages are saved to Realm first and then read back, and the view gets slices of 25 tracked by
 * mPage and mOffset. Text and files are sent optimistically: a PENDING row is stored and shown,
 * then replaced by the server copy or rewritten as FAILED. Attachments are downloaded with resume,
 * and the group's last message is kept current. Rows are stored with createdAt in seconds, while
 * mMessages and the view hold it multiplied by 1000.
 */
package com.p3.bewoplaner.page.chat;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.api.common.ErrorHandlingResponseConverter;
import com.p3.bewoplaner.data.api.responses.MessageResponse;
import com.p3.bewoplaner.data.api.responses.MessagesResponse;
import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.data.events.GroupUpdatedEvent;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.data.repository.specifications.GroupByIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.MessageByGroupIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.MessageByIdSpecification;
import com.p3.bewoplaner.di.scopes.ActivityScope;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.mvp.MVPAbstractPresenter;
import com.p3.bewoplaner.utils.FileUtils;
import com.p3.bewoplaner.utils.SystemUtils;
import com.p3.bewoplaner.utils.rx.RxUtils;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Completable;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class ChatPresenter extends MVPAbstractPresenter<ChatView> implements ChatView.Callback {
    /**
     * Sentinel that resetMessages puts into mGroupId; getGroupId returns it until a load method
     * sets a real group.
     */
    private static final int GROUP_ID_NOT_SET = -999;
    /**
     * Size of each slice handed to the view, and the in-memory minimum below which
     * fetchMoreMessagesByGroupId stops paging.
     */
    private static final int LIMIT = 25;
    /**
     * While mPage equals this, a loaded slice scrolls to the bottom and the full-screen loading
     * indicator is used.
     */
    private static final int FIRST_PAGE = 1;

    @Inject
    ChatService mChatService;

    @Inject
    GroupRealmRepository mGroupRealmRepository;

    @Inject
    RealmProvider mRealmProvider;

    @Inject
    MessageRealmRepository mMessageRealmRepository;

    @Inject
    SystemUtils mSystemUtils;

    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdPreference;

    @Inject
    @Named(AppPrefsConstants.NAME)
    StringPreference mProfileNamePreference;

    @Inject
    @Named(AppPrefsConstants.AVATAR)
    StringPreference mAvatarPreference;

    /**
     * Group every load, send and group lookup works on. The load and fetch methods set it, and
     * sends use it to tag new messages and uploads.
     */
    private long mGroupId = GROUP_ID_NOT_SET;

    /**
     * True while the server may hold more pages. afterAttachView and resetMessages set it, and
     * each server page overwrites it with hasMorePages.
     */
    private boolean mFetchMore;

    /**
     * True from fetchMoreMessagesByGroupId until the following DB read succeeds or fails;
     * isLoading reports it.
     */
    private boolean mLoading = false;
    /**
     * Serves both as the server page requested next and as the count of slices shown. It advances
     * only in loadMessagesFromDBSuccessful, together with mOffset.
     */
    private int mPage = FIRST_PAGE;
    /**
     * Start index in mMessages of the next slice given to the view. It grows by LIMIT after each
     * slice.
     */
    private int mOffset;

    /**
     * The group's messages from the last DB read, plus those appended since. fetchNewMessages uses
     * contains on it to tell new messages from known ones.
     */
    private ArrayList<Message> mMessages = new ArrayList<>();
    /**
     * Pairs of a server-confirmed message and the local id it replaces, queued while no view was
     * attached. fetchNewMessages replays and clears them.
     */
    private ArrayList<Pair<Message, String>> mMessageToUpdate = new ArrayList<>();

    @Inject
    ChatPresenter() {
    }

    /**
     * Requests page mPage only while mFetchMore holds. Each message is marked DELIVERED, read and
     * owned by the current user before messagesSuccess writes the page to Realm and reloads from
     * there. Once the server reports no more pages, this call only hides the paging indicator.
     */
    @Override
    public void loadMessagesFromServerByGroupId(long groupId) {
        if(mFetchMore) {
            mGroupId = groupId;
            Subscription subscription = mChatService.getMessages(groupId, mPage)
                    .compose(RxUtils.provideDefaultTransformer())
                    .flatMap(new ErrorHandlingResponseConverter<>())
                    .flatMap(new Func1<MessagesResponse, Observable<ArrayList<Message>>>() {
                        @Override
                        public Observable<ArrayList<Message>> call(MessagesResponse messageResponse) {
                            ArrayList<Message> messages = messageResponse.response.messages;
                            for(int i = 0, size = messages.size(); i < size; i++) {
                                messages.get(i).status = Message.Status.DELIVERED;
                                messages.get(i).isRead = true;
                                messages.get(i).userId = mUserIdPreference.get();
                            }
                            // Set before the list is emitted, so the next call already knows
                            // whether another page exists.
                            mFetchMore = messageResponse.response.hasMorePages;
                            return Observable.just(messageResponse.response.messages);
                        }
                    })
                    .subscribe(this::messagesSuccess, this::messagesError);

            addSubscription(subscription);
        }else{
            getView().hideMessagesLoading();
        }
    }

    /**
     * Polls page 0 and looks at the last message of the answer. If mMessages lacks it, too much is
     * new, so paging restarts from page one. Otherwise the messages not yet known are saved, and
     * updateMessages emits them to fetchNewMessagesSuccess.
     */
    @Override
    public void fetchNewMessages(long groupId){
        mGroupId = groupId;
        Subscription subscription = mChatService.getMessages(mGroupId, 0)
                .compose(RxUtils.provideDefaultTransformer())
                .flatMap(new ErrorHandlingResponseConverter<>())
                .flatMap(new Func1<MessagesResponse, Observable<List<Message>>>() {
                    @Override
                    public Observable<List<Message>> call(MessagesResponse messageResponse) {
                        Observable<List<Message>> observable;
                        if((messageResponse.response.messages != null) && (!messageResponse.response.messages.isEmpty())){
                            Message lastMessage = messageResponse.response.messages.get(messageResponse.response.messages.size()-1);
                            lastMessage.status = Message.Status.DELIVERED;
                            lastMessage.isRead = true;
                            if(!mMessages.contains(lastMessage)){
                                // Copied first because resetMessages sets mGroupId to
                                // GROUP_ID_NOT_SET; the copy makes the reload target the same
                                // group.
                                long selectedGroupId = mGroupId;
                                resetMessages();
                                loadMessagesFromServerByGroupId(selectedGroupId);
                                // Emitting null makes fetchNewMessagesSuccess add nothing; the
                                // restarted load reaches the view through messagesSuccess instead.
                                observable = Observable.just(null);
                            }else{
                                // Replays replacements that were confirmed while no view was
                                // attached, then clears the queue so none is replayed twice.
                                for(int i = 0; i < mMessageToUpdate.size(); i++){
                                    Pair<Message, String> pair = mMessageToUpdate.get(i);
                                    if(isAttached()){
                                        getView().lastMessageUpdated(pair.first, pair.second);
                                    }
                                }
                                mMessageToUpdate.clear();

                                ArrayList<Message> messages = new ArrayList<>();

                                // Walks the answer from last to first, so new messages are
                                // collected in reverse order: for answer [a, b, c] with b and c
                                // new, the list is [c, b].
                                for(int i = messageResponse.response.messages.size() - 1; i >= 0; i--){
                                    Message message = messageResponse.response.messages.get(i);
                                    message.status = Message.Status.DELIVERED;
                                    message.isRead = true;
                                    message.userId = mUserIdPreference.get();

                                    if(!mMessages.contains(message)){
                                        messages.add(message);
                                    }
                                }

                                observable = mMessageRealmRepository.updateMessages(messages, new MessageByIdSpecification(mUserIdPreference.get()));
                            }
                        }else{
                            // A null or empty answer emits null, which fetchNewMessagesSuccess
                            // ignores.
                            observable = Observable.just(null);
                        }

                        return observable;
                    }
                })
                .subscribe(this::fetchNewMessagesSuccess, this::fetchNewMessagesError);

        addSubscription(subscription);
    }

    /**
     * Appends each message both to mMessages and to the view. It stops at the first message found
     * while detached, so mMessages gains only what the view was shown.
     */
    void fetchNewMessagesSuccess(List<Message> messages) {
        if(messages != null){
            for(int i = 0; i < messages.size(); i++){
                if(isAttached()) {
                    Message message = messages.get(i);
                    mMessages.add(message);
                    getView().addOneMessage(message);
                }else{
                    break;
                }
            }
        }
    }

    /**
     * Shown only while attached; the network state chooses between the offline and the generic
     * error.
     */
    void fetchNewMessagesError(Throwable throwable) {
        Log.e("fetchNewMessages", "onError", throwable);

        if(isAttached()) {
            if (mSystemUtils.isNetworkUnavailable()) {
                getView().showError(R.string.error_no_internet_connection);
            } else {
                getView().showError(R.string.error_something_went_wrong);
            }
        }
    }

    /**
     * Returns paging to its start so the next server load requests page one. mMessages is not
     * cleared here; the next DB read replaces it.
     */
    @Override
    public void resetMessages() {
        mGroupId = GROUP_ID_NOT_SET;

        mLoading = false;
        mPage = FIRST_PAGE;
        mOffset = 0;

        mFetchMore = true;
    }

    /**
     * Writes the fetched page to Realm on the io scheduler, then reloads the whole group on the
     * main thread. The view is filled only from the DB read, never from this list. Failures are
     * only logged.
     */
    void messagesSuccess(ArrayList<Message> messages) {
        mMessageRealmRepository.update(messages, new MessageByIdSpecification(mUserIdPreference.get()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        loadMessagesFromDBByGroupId(mGroupId, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(ChatPresenter.class.getSimpleName(), throwable.getMessage(), throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Clears both indicators and shows the offline or generic error, depending on network state.
     */
    void messagesError(Throwable throwable) {
        Log.e(ChatPresenter.class.getSimpleName(), throwable.getMessage(), throwable);
        getView().hideLoading();
        getView().hideMessagesLoading();

        if (mSystemUtils.isNetworkUnavailable()) {
            getView().showError(R.string.error_no_internet_connection);
        } else {
            getView().showError(R.string.error_something_went_wrong);
        }
    }

    /**
     * Records the group, then runs the shared DB read below.
     */
    @Override
    public void loadMessagesFromDBByGroupId(long groupId, boolean fetchWhenFinished) {
        mGroupId = groupId;

        loadMessagesFromDBByGroupId();
    }

    /**
     * Queries every message of mGroupId for the current user and copies the result into an
     * ArrayList before handing it to the success or error handler.
     */
    private void loadMessagesFromDBByGroupId() {
        MessageByGroupIdSpecification messageByGroupIdSpecification = new MessageByGroupIdSpecification(mUserIdPreference.get());
        messageByGroupIdSpecification.setGroupId(mGroupId);

        mMessageRealmRepository.queryForAll(messageByGroupIdSpecification)
                .map(messages -> new ArrayList<>(messages))
                .compose(RxUtils.provideDefaultTransformer())
                .subscribe(messages-> loadMessagesFromDBSuccessful(messages),
                        throwable -> loadMessagesError(throwable));
    }

    /**
     * Replaces mMessages with the DB result and ends loading, then gives the view the slice from
     * mOffset to limit. With 60 messages the slices are 0 to 25 (page one, scrolled to the
     * bottom), then 25 to 50, then 50 to 60. At offset 75, limit is 60, so nothing is sent and
     * paging stops advancing.
     */
    void loadMessagesFromDBSuccessful(ArrayList<Message> messages) {
        if(isAttached()) {
            mMessages.clear();
            mMessages.addAll(messages);

            mLoading = false;
            getView().hideLoading();
            getView().hideMessagesLoading();

            if (!mMessages.isEmpty()) {
                int limit;

                // Clamps the slice end to the list size. Offset 50 with 60 messages gives 60, not
                // 75.
                if (mOffset + LIMIT > mMessages.size()) {
                    limit = mMessages.size();
                } else {
                    limit = mOffset + LIMIT;
                }

                // An offset equal to the size still passes: with 50 messages and offset 50, an
                // empty slice is sent and paging advances.
                if(mOffset <= limit) {
                    boolean scrollToBottom;

                    if (mPage == FIRST_PAGE) {
                        scrollToBottom = true;
                    } else {
                        scrollToBottom = false;
                    }

                    getView().messagesLoaded(new ArrayList<>(mMessages.subList(mOffset, limit)),
                            scrollToBottom);

                    // On the first page while offline, the first message of the DB result becomes
                    // the group's last message. It is copied as read, with createdAt divided by
                    // 1000 back to the seconds form that stores take.
                    if (scrollToBottom && mSystemUtils.isNetworkUnavailable()) {
                        Message oldMessage = mMessages.get(0);
                        Message message = new Message(oldMessage.id, oldMessage.groupId, oldMessage.createdAt / 1000, oldMessage.message,
                                oldMessage.filePath, oldMessage.smallerImage, oldMessage.originalFilename, oldMessage.uri,
                                oldMessage.senderId, oldMessage.senderName, oldMessage.senderAvatar, oldMessage.status,
                                true, oldMessage.userId, oldMessage.fileDownloaded);

                        storeGroupLocally(mGroupId, message);
                    }

                    // Page and offset advance together, so the next server page and the next local
                    // slice stay in step.
                    mPage++;
                    mOffset += LIMIT;
                }
            } else {
                getView().showEmptyMessage();
            }
        }
    }

    /**
     * Only ends loading; unlike the server path, no error is shown.
     */
    void loadMessagesError(Throwable throwable) {
        if(isAttached()) {
            mLoading = false;
            getView().hideLoading();
            getView().hideMessagesLoading();
        }
    }

    /**
     * Fewer than LIMIT messages in memory means the first slice already held everything: with 12
     * messages the call only hides the indicator. Otherwise it marks loading and shows the
     * indicator that fits the page. Offline, it serves the next slice from the DB with an error;
     * online, it asks the server for page mPage.
     */
    @Override
    public void fetchMoreMessagesByGroupId() {
        if (mMessages.size() < LIMIT) {
            getView().hideMessagesLoading();
            return;
        }

        mLoading = true;

        if (mPage == FIRST_PAGE) {
            getView().showLoading();
        } else {
            getView().showMessagesLoading();
        }

        if (mSystemUtils.isNetworkUnavailable()) {
            loadMessagesFromDBByGroupId();
            getView().showError(R.string.error_no_internet_connection);
        } else {
            loadMessagesFromServerByGroupId(mGroupId);
        }
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Turns a picked Uri into a PENDING file message with a unique id, no text, and the local path
     * as both filePath and smallerImage. The upload starts only after that row is stored. Offline,
     * the row is rewritten as FAILED and the list reloaded. Online, the message is shown at once
     * and uploaded as multipart with the group id as a form field.
     */
    @Override
    public void sendFile(Uri fileUri) {
        File file = getView().getFile(fileUri);

        if (file != null && file.exists()) {
            // The last path segment becomes the original file name: "/x/y/photo.jpg" gives
            // "photo.jpg".
            String[] splitPath = file.getAbsolutePath().split("/");

            Message message = new Message(
                    findUniqueRandomId(mRealmProvider, mUserIdPreference.get()),
                    mGroupId,
                    System.currentTimeMillis() / 1000,
                    null,
                    file.getPath(),
                    file.getPath(),
                    splitPath[splitPath.length - 1],
                    fileUri.toString(),
                    mUserIdPreference.get(),
                    mProfileNamePreference.get(),
                    mAvatarPreference.get(),
                    Message.Status.PENDING, true,
                    mUserIdPreference.get(),
                    false);

            storeMessageLocally(message)
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            if (mSystemUtils.isNetworkUnavailable()) {
                                getView().showError(R.string.error_no_internet_connection);

                                // The FAILED copy reuses the same id, so it overwrites the pending
                                // row; passing true reloads the list from page one.
                                message.status = Message.Status.FAILED;
                                message.isRead = true;

                                storeMessageLocally(message, message.id, true);
                                storeGroupLocally(mGroupId, message);
                            } else {
                                checkForEmptyMessageAndHideIt();

                                // Scaled to milliseconds for display only. Any later store of this
                                // object divides it back first.
                                message.createdAt *= 1000;

                                getView().addOneMessage(message);

                                RequestBody requestFile = RequestBody.create(getView().getMediaType(fileUri), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                                String descriptionString = String.valueOf(mGroupId);
                                RequestBody groupId = RequestBody.create(
                                        MultipartBody.FORM, descriptionString);

                                mChatService.sendFile(groupId, body)
                                        .compose(RxUtils.provideDefaultTransformer())
                                        .flatMap(new ErrorHandlingResponseConverter<>())
                                        .subscribe(new Subscriber<MessageResponse>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                Log.e("sendFile", "onError", throwable);

                                                // Back to seconds before storing.
                                                // storeMessageLocally multiplies it again once the
                                                // store completes.
                                                message.createdAt /= 1000;
                                                message.status = Message.Status.FAILED;
                                                message.isRead = true;

                                                storeMessageLocally(message, message.id, false);
                                                storeGroupLocally(mGroupId, message);

                                                if (isAttached()) {
                                                    if (mSystemUtils.isNetworkUnavailable()) {
                                                        getView().showError(R.string.error_no_internet_connection);
                                                    } else {
                                                        getView().showError(R.string.error_something_went_wrong);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onNext(MessageResponse baseResponse) {
                                                // The local pending row is deleted and the server
                                                // copy stored under its own id. Passing the local id
                                                // with false makes the view replace that row in
                                                // place instead of reloading.
                                                deleteLocalMessage(message);

                                                baseResponse.response.message.status = Message.Status.DELIVERED;
                                                baseResponse.response.message.isRead = true;
                                                storeMessageLocally(baseResponse.response.message, message.id, false);

                                                storeGroupLocally(mGroupId, baseResponse.response.message);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.e("sendFile", "onError", throwable);

                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        } else {
            getView().showToastMessage(R.string.error_file_not_found);
        }
    }

    /**
     * A message already marked downloaded only stops the row's progress and reports the file type.
     * Otherwise its filePath is treated as the remote URL and fetched into the given local path.
     * On success the view is told, and the message is stored with fileDownloaded set.
     */
    @Override
    public void downloadFile(Message message, String filePath, int itemPosition) {
        if (message.fileDownloaded) {
            getView().stopItemProgress(itemPosition);
            getView().fileDownloadedSuccessfully(filePath, FileUtils.getFileTypeFromFilePath(filePath));
        } else {
            downloadFileFromUrl(message.filePath, filePath, itemPosition)
                    .compose(RxUtils.provideDefaultTransformer())
                    .subscribe(
                            new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    Log.e("ChatPresenter", "downloadFile", throwable);

                                    if (isAttached()) {
                                        getView().stopItemProgress(itemPosition);

                                        if (mSystemUtils.isNetworkUnavailable()) {
                                            getView().showError(R.string.error_no_internet_connection);
                                        } else {
                                            getView().showError(R.string.error_something_went_wrong);
                                        }
                                    }
                                }

                                @Override
                                public void onNext(String fileType) {
                                    if (isAttached()) {
                                        getView().fileDownloadedSuccessfully(filePath, fileType);

                                        // The shown message holds createdAt times 1000, so it is
                                        // stored in seconds and scaled back once stored, before its
                                        // row is drawn again. This store only happens while a view
                                        // is attached.
                                        message.fileDownloaded = true;
                                        message.createdAt /= 1000;
                                        storeMessageLocally(message)
                                                .subscribe(() -> {
                                                    // Restores milliseconds for display once the seconds
                                                    // value is stored.
                                                    message.createdAt *= 1000;
                                                    if (isAttached()) {
                                                        getView().stopItemProgress(itemPosition);
                                                    }
                                                });
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * Retries a FAILED message. Offline, only the retry control is re-enabled. An empty text means
     * a file message, which is rebuilt from its stored uri and uploaded again; anything else is
     * posted again as text to message.groupId. Each success deletes the local row and stores the
     * server copy with a full reload from the DB.
     */
    @Override
    public void resendMessage(Message message) {
        if (mSystemUtils.isNetworkUnavailable()) {
            getView().enableMessageRetry(message.id);
            getView().showError(R.string.error_no_internet_connection);
        } else if (TextUtils.isEmpty(message.message)) {
            Uri fileUri = Uri.parse(message.uri);
            File file = getView().getFile(fileUri);

            if ((file != null) && (file.exists())) {
                RequestBody requestFile = RequestBody.create(getView().getMediaType(fileUri), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                // The upload tags the form with mGroupId, while the text branch takes the group
                // from the message itself.
                String descriptionString = String.valueOf(mGroupId);
                RequestBody groupId = RequestBody.create(
                        MultipartBody.FORM, descriptionString);

                mChatService.sendFile(groupId, body)
                        .compose(RxUtils.provideDefaultTransformer())
                        .flatMap(new ErrorHandlingResponseConverter<>())
                        .subscribe(new Subscriber<MessageResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.e("resendMessage", "onError", throwable);

                                if (isAttached()) {
                                    getView().enableMessageRetry(message.id);

                                    if (mSystemUtils.isNetworkUnavailable()) {
                                        getView().showError(R.string.error_no_internet_connection);
                                    } else {
                                        getView().showError(R.string.error_retry_failed);
                                    }
                                }
                            }

                            @Override
                            public void onNext(MessageResponse baseResponse) {
                                deleteLocalMessage(message);

                                baseResponse.response.message.status = Message.Status.DELIVERED;
                                baseResponse.response.message.isRead = true;
                                storeMessageLocally(baseResponse.response.message, message.id, true);

                                storeGroupLocally(mGroupId, baseResponse.response.message);
                            }
                        });
            } else {
                // The stored uri no longer resolves to an existing file, so no upload is
                // attempted.
                getView().showError(R.string.error_file_does_not_exist_anymore);
            }
        } else {
            mChatService.sendMessage(message.groupId, message.message)
                    .compose(RxUtils.provideDefaultTransformer())
                    .flatMap(new ErrorHandlingResponseConverter<>())
                    .subscribe(new Subscriber<MessageResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.e("resendMessage", "onError", throwable);

                            if (isAttached()) {
                                getView().enableMessageRetry(message.id);

                                if (mSystemUtils.isNetworkUnavailable()) {
                                    getView().showError(R.string.error_no_internet_connection);
                                } else {
                                    getView().showError(R.string.error_retry_failed);
                                }
                            }
                        }

                        @Override
                        public void onNext(MessageResponse baseResponse) {
                            deleteLocalMessage(message);

                            baseResponse.response.message.status = Message.Status.DELIVERED;
                            storeMessageLocally(baseResponse.response.message, message.id, true);

                            storeGroupLocally(mGroupId, baseResponse.response.message);
                        }
                    });
        }
    }

    /**
     * Text counterpart of sendFile. It stores a PENDING row with createdAt in seconds, and only
     * after that store completes does it pick between marking FAILED offline or showing and
     * posting the text.
     */
    @Override
    public void sendMessage(String message) {
        Message messageObject = new Message(
                findUniqueRandomId(mRealmProvider, mUserIdPreference.get()),
                mGroupId,
                System.currentTimeMillis() / 1000,
                message,
                null,
                null,
                null,
                null,
                mUserIdPreference.get(),
                mProfileNamePreference.get(),
                mAvatarPreference.get(),
                Message.Status.PENDING,
                true,
                mUserIdPreference.get(),
                false);

        storeMessageLocally(messageObject)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        if (mSystemUtils.isNetworkUnavailable()) {
                            getView().showError(R.string.error_no_internet_connection);

                            messageObject.status = Message.Status.FAILED;
                            messageObject.isRead = true;

                            storeMessageLocally(messageObject, messageObject.id, true);
                            storeGroupLocally(mGroupId, messageObject);
                        } else {
                            checkForEmptyMessageAndHideIt();

                            messageObject.createdAt *= 1000;

                            getView().addOneMessage(messageObject);

                            mChatService.sendMessage(mGroupId, message)
                                    .compose(RxUtils.provideDefaultTransformer())
                                    .flatMap(new ErrorHandlingResponseConverter<>())
                                    .subscribe(new Subscriber<MessageResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            Log.e("sendMessage", "onError", throwable);

                                            // The row is rewritten as FAILED under the same id,
                                            // and the shown row is replaced through the false
                                            // flag.
                                            messageObject.status = Message.Status.FAILED;

                                            messageObject.createdAt /= 1000;
                                            messageObject.isRead = true;

                                            storeMessageLocally(messageObject, messageObject.id, false);
                                            storeGroupLocally(mGroupId, messageObject);

                                            if (isAttached()) {
                                                if (mSystemUtils.isNetworkUnavailable()) {
                                                    getView().showError(R.string.error_no_internet_connection);
                                                } else {
                                                    getView().showError(R.string.error_something_went_wrong);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNext(MessageResponse baseResponse) {
                                            // The pending row is replaced by the server copy,
                                            // which has its own id; the local id tells the view
                                            // which row to swap.
                                            deleteLocalMessage(messageObject);

                                            baseResponse.response.message.status = Message.Status.DELIVERED;
                                            baseResponse.response.message.isRead = true;

                                            storeMessageLocally(baseResponse.response.message, messageObject.id, false);
                                            storeGroupLocally(mGroupId, baseResponse.response.message);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("sendMessage", "onError", throwable);
                    }

                    @Override
                    public void onNext(Object object) {

                    }
                });
    }

    /**
     * Upserts one message by id for the current user on the io scheduler, then continues on the
     * main thread with createdAt scaled to milliseconds: 1200 becomes 1200000. With false, the
     * entry with messageToDeleteId is swapped for this message in mMessages and in the view, or
     * queued while detached. With true, paging restarts and the first slice is reloaded.
     */
    private void storeMessageLocally(Message message, String messageToDeleteId, boolean fetchFromDbWhenFinish) {
        message.userId = mUserIdPreference.get();
        MessageByIdSpecification messageByIdSpecification = new MessageByIdSpecification(mUserIdPreference.get());
        messageByIdSpecification.setMessageId(message.id);

        mMessageRealmRepository.update(Collections.singletonList(message), messageByIdSpecification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        message.createdAt *= 1000;

                        if (!fetchFromDbWhenFinish) {
                            Message messageToDelete = new Message();
                            messageToDelete.id = messageToDeleteId;

                            // removeFromList receives a Message that carries only
                            // messageToDeleteId, before the stored message is appended.
                            messageToDelete.removeFromList(mMessages);

                            mMessages.add(message);

                            if (!isAttached()) {
                                mMessageToUpdate.add(new Pair<>(message, messageToDeleteId));
                            } else {
                                getView().lastMessageUpdated(message, messageToDeleteId);
                            }
                        } else {
                            // Restarting at page one makes the reload deliver the newest slice and
                            // scroll to the bottom.
                            mPage = FIRST_PAGE;
                            mOffset = 0;

                            loadMessagesFromDBByGroupId();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("addMessage", "onError", throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Deletes the Realm row with this id on the io scheduler. No result reaches the view, so there
     * is no switch back to the main thread.
     */
    private void deleteLocalMessage(Message messageToDelete) {
        MessageByIdSpecification messageByIdSpecification = new MessageByIdSpecification(mUserIdPreference.get());
        messageByIdSpecification.setMessageId(messageToDelete.id);

        mMessageRealmRepository.remove(messageByIdSpecification)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("deleteLocalMessage", "onError", throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Stores a message passed in from outside, with createdAt in seconds. Once stored, and only
     * while attached, it is scaled, appended and shown. The group's last message is updated
     * without waiting for that store.
     */
    @Override
    public void saveMessage(Message message) {
        storeMessageLocally(message).subscribe(() -> {
            if(isAttached()) {
                checkForEmptyMessageAndHideIt();

                message.createdAt *= 1000;
                mMessages.add(message);

                getView().addOneMessage(message);
            }
        });

        storeGroupLocally(mGroupId, message);
    }

    /**
     * Hides the first-load indicator only when the chat was empty, as for the first message in a
     * new group.
     */
    private void checkForEmptyMessageAndHideIt() {
        if (mMessages.isEmpty()) {
            getView().hideLoading();
        }
    }

    /**
     * Unlike the three-argument form, this one neither sets userId nor scales createdAt. It
     * returns an unsubscribed Completable, so nothing is stored until the caller subscribes, and
     * completion arrives on the main thread.
     */
    private Completable storeMessageLocally(Message message) {
        MessageByIdSpecification messageByIdSpecification = new MessageByIdSpecification(mUserIdPreference.get());
        messageByIdSpecification.setMessageId(message.id);

        return mMessageRealmRepository.update(message, messageByIdSpecification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Records the message as the group's last message. GroupUpdatedEvent is posted only when no
     * view is attached, so other screens learn of the change.
     */
    private void storeGroupLocally(long groupId, Message message) {
        Group group = new Group();
        group.id = groupId;
        group.lastMessage = message;

        mGroupRealmRepository.updateGroupMessage(group, new GroupByIdSpecification(mUserIdPreference.get()))
                .subscribe(() -> {
                    if(!isAttached()) {
                        EventBus.getDefault().post(new GroupUpdatedEvent());
                    }
                });
    }

    /**
     * Reads group mGroupId from Realm. If it is found, the view gets it; if not, every group is
     * fetched from the server. Read errors are ignored.
     */
    @Override
    public void findGroupById() {
        Subscription subscription = mGroupRealmRepository.queryForOneById(String.valueOf(mGroupId), new GroupByIdSpecification(mUserIdPreference.get()))
                .compose(RxUtils.provideDefaultTransformer())
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Group group) {
                        if (group != null) {
                            getView().setGroup(group);
                        } else {
                            loadGroups();
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Fetches all groups, picks mGroupId among them, and passes the match on to groupsSuccess.
     */
    private void loadGroups() {
        Subscription subscription = mChatService
                .getGroups()
                .compose(RxUtils.provideDefaultTransformer())
                .flatMap(new ErrorHandlingResponseConverter<>())
                .flatMap(chatResponse -> getGroupById(chatResponse.response.groups))
                .subscribe(group -> groupsSuccess(group), throwable -> groupsError(throwable));
        addSubscription(subscription);
    }

    /**
     * Linear search by id; it emits null when no group matches.
     */
    private Observable<Group> getGroupById(ArrayList<Group> groups) {
        Group group = null;

        for(Group currentGroup : groups) {
            if(currentGroup.id == mGroupId) {
                group = currentGroup;
                break;
            }
        }

        return Observable.just(group);
    }

    void groupsError(Throwable throwable) {
        Log.e(ChatPresenter.class.getSimpleName(), throwable.getMessage(), throwable);

        if (mSystemUtils.isNetworkUnavailable()) {
            getView().showError(R.string.error_no_internet_connection);
        } else {
            getView().showError(R.string.error_something_went_wrong);
        }
    }

    /**
     * Shows the group and caches it in Realm; the update's result is not observed.
     */
    void groupsSuccess(Group group) {
        getView().setGroup(group);

        mGroupRealmRepository.update(group, new GroupByIdSpecification(mUserIdPreference.get()))
                .subscribe();
    }

    @Override
    public long getGroupId() {
        return mGroupId;
    }

    /**
     * Registers this presenter as the view's callback and re-enables server paging for the new
     * view.
     */
    @Override
    protected void afterAttachView(@NonNull ChatView view) {
        super.afterAttachView(view);
        view.setCallback(this);
        mFetchMore = true;
    }

    /**
     * The callback is cleared before the base class detaches the view.
     */
    @Override
    protected void beforeDetachView(@NonNull ChatView view) {
        view.setCallback(null);
        super.beforeDetachView(view);
    }

    /**
     * Builds an Observable that runs the whole download when subscribed and emits the file type
     * taken from the local path. A non-empty local file is resumed with a Range request and opened
     * for appending. A 206 answer appends the rest; any other answer replaces the file, unless the
     * file already matches the answer's length.
     */
    private Observable<String> downloadFileFromUrl(@NonNull String fileUrl, @NonNull String filePath, int itemPosition) {

        return Observable.create(subscriber -> {
            HttpURLConnection urlConnection = null;
            FileOutputStream fileOutput = null;
            try {
                URL url = new URL(fileUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                //local file the download is written to
                File file = new File(filePath);
                // Read before connecting; it decides both the Range header and the append mode.
                long fileCurrentSize = file.length();
                //this will be useful to resume the download
                if (fileCurrentSize > 0) {
                    //resume file
                    urlConnection.setRequestProperty("Range", "bytes=" + file.length() + "-");
                    fileOutput = new FileOutputStream(file, true);
                } else {
                    //nothing downloaded yet, download the whole file
                    fileOutput = new FileOutputStream(file);
                }

                urlConnection.connect();

                // only a partial answer (206) holds just the rest of a resumed file; any other
                // answer holds the whole file
                boolean resumed = urlConnection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                //length of the response body, -1 if unknown
                int totalSize = urlConnection.getContentLength();
                // A file already matching the length of a whole-file answer counts as complete.
                if (!resumed && fileCurrentSize == totalSize) {
                    //nothing is read when the sizes match
                    fileOutput.close();
                    subscriber.onNext(FileUtils.getFileTypeFromFilePath(filePath));
                    subscriber.onCompleted();
                } else {

                    InputStream inputStream = urlConnection.getInputStream();
                    if (!resumed) {
                        // the whole file came, so it replaces what was on disk
                        fileOutput.getChannel().truncate(0);
                    }

                    long downloadedSize = file.length();
                    // Turns the body length into the whole file's length. Resuming with 400 bytes
                    // on disk and 600 sent gives 1000, so progress starts at 40. After truncation,
                    // downloadedSize is 0 and the total is the body length.
                    totalSize += downloadedSize;
                    byte[] buffer = new byte[1024];
                    int bufferLength;
                    int downloadPercentage = 0;

                    while ((bufferLength = inputStream.read(buffer, 0, buffer.length)) >= 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        // Percent of the whole file: 450 of 1000 bytes gives 45.
                        int progress = (int) (downloadedSize * 100 / totalSize);
                        // The view is updated only when progress has risen by at least two points
                        // since the last report, for example at 2, then 4, limiting calls per
                        // buffer read.
                        if (progress - downloadPercentage > 1) {
                            downloadPercentage = progress;
                            if (isAttached()) {
                                getView().showItemProgress(itemPosition, downloadPercentage);
                            }
                        }
                    }
                    //close the output stream when complete
                    fileOutput.close();
                    subscriber.onNext(FileUtils.getFileTypeFromFilePath(filePath));
                    subscriber.onCompleted();
                }
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(e);
                subscriber.onCompleted();
            } finally {
                // the connection and the file are let go however the download ends
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (fileOutput != null) {
                        fileOutput.close();
                    }
                } catch (IOException ignored) {
                }
            }
        });
    }

    /**
     * Draws ids of the form "_" plus a random int until no MessageRealm of this user has that id.
     * Lookups run inside a Realm transaction, which is committed and the Realm closed before the
     * id is returned. It is static, so it can be called without a presenter.
     */
    public static String findUniqueRandomId(RealmProvider realmProvider, long userId) {
        String randomId = generateRandomId();

        MessageByIdSpecification messageByIdSpecification = new MessageByIdSpecification(userId);
        messageByIdSpecification.setMessageId(randomId);

        Realm realm = realmProvider.provide();

        realm.beginTransaction();
        boolean safe = false;
        while (!safe) {
            MessageRealm messageRealm = messageByIdSpecification.toRealmQuery(realm).findFirst();
            if (messageRealm == null) {
                safe = true;
            } else {
                randomId = generateRandomId();
                messageByIdSpecification.setMessageId(randomId);
            }
        }

        realm.commitTransaction();
        realm.close();

        return randomId;
    }

    /**
     * An underscore followed by any int, negative ones included, such as "_7" or "_-42"; each call
     * uses a new Random.
     */
    private static String generateRandomId() {
        return "_" + new Random().nextInt();
    }
}
