/*
 * Loads and stores the current user's groups for the contacts screen and pushes them to the
 * attached ContactsView. Attaching gives the view this object as its Callback and shows progress;
 * detaching clears it. Server loads go through ChatService, stamp each group and its last message
 * with the current user, save members and groups to the Realm repositories, then reload from
 * storage, so setGroups is only ever fed from stored data. Name search and notification messages
 * also go through storage; storage errors are logged, and server-load failures are shown as a
 * message.
 */
package com.p3.bewoplaner.page.contacts;

import android.support.annotation.NonNull;
import android.util.Log;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.api.common.ErrorHandlingResponseConverter;
import com.p3.bewoplaner.data.api.responses.GroupResponse;
import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.UserRealmRepository;
import com.p3.bewoplaner.data.repository.specifications.GroupByIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.GroupByNameSpecification;
import com.p3.bewoplaner.data.repository.specifications.GroupSpecification;
import com.p3.bewoplaner.data.repository.specifications.UserByIdSpecification;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.mvp.MVPAbstractPresenter;
import com.p3.bewoplaner.utils.SystemUtils;
import com.p3.bewoplaner.utils.rx.RxUtils;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for contacts list.
 *
 * @see ContactsAdapter
 */
class ContactsPresenter extends MVPAbstractPresenter<ContactsView> implements ContactsView.Callback {

    @Inject
    UserRealmRepository mUserRealmRepository;
    @Inject
    GroupRealmRepository mGroupRealmRepository;

    @Inject
    ChatService mChatService;

    /**
     * Current user id; every group query and update here is scoped by it.
     */
    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdReference;
    @Inject
    SystemUtils mSystemUtils;

    /**
     * The fields are filled by injection after this empty constructor runs.
     */
    @Inject
    ContactsPresenter() {
    }

    @Override
    protected void afterAttachView(@NonNull ContactsView view) {

        super.afterAttachView(view);

        // Handing over this presenter is what lets the view's loads and searches reach it.
        view.setCallback(this);

        view.showProgress();
    }

    @Override
    protected void beforeDetachView(@NonNull ContactsView view) {

        // Clearing the callback first makes the fragment's receiver and event handler see that no
        // presenter is attached.
        view.setCallback(null);

        super.beforeDetachView(view);
    }

    @Override
    public void loadGroups() {

        // Response errors are turned into failures by the converter, groups are stamped and their
        // members saved, then the list goes to groupsSuccess or any failure to groupsError.
        Subscription subscription = mChatService.getGroups()
                .flatMap(new ErrorHandlingResponseConverter<>())
                .flatMap(new Func1<GroupResponse, Observable<ArrayList<Group>>>() {

                    @Override
                    public Observable<ArrayList<Group>> call(GroupResponse groupResponse) {

                        // A null group list skips the stamping and is passed on unchanged.
                        if (groupResponse.response.groups != null) {
                            for (Group group : groupResponse.response.groups) {
                                // Stamping each group and its last message with the current user
                                // id ties the saved rows to this user, so the user-scoped queries
                                // later find them.
                                group.userId = mUserIdReference.get();
                                if (group.lastMessage != null) {
                                    group.lastMessage.status = Message.Status.DELIVERED;
                                    group.lastMessage.userId = mUserIdReference.get();
                                }

                                // Each group's members are saved in a separate subscription that
                                // the group load does not wait for; its errors are only logged.
                                mUserRealmRepository.update(group.users, new UserByIdSpecification())
                                        .subscribe(() -> { }, throwable -> loadGroupsError(throwable));

                            }
                        }

                        return Observable.just(groupResponse.response.groups);
                    }
                })
                .compose(RxUtils.provideDefaultTransformer())
                .subscribe(
                        groups -> groupsSuccess(groups)
                        ,
                        throwable -> groupsError(throwable));

        addSubscription(subscription);
    }

    /**
     * Picks the message by network state, for example no connection gives the no-internet text and
     * anything else the generic one.
     */
    final void groupsError(Throwable throwable) {

        //if there is no network connection
        if (mSystemUtils.isNetworkUnavailable()) {

            getView().showError(R.string.error_no_internet_connection);
        } else {

            getView().showError(R.string.error_something_went_wrong);
        }
    }

    /**
     * Saves the server groups on an IO thread and, back on the main thread, reloads from storage,
     * so the view shows the saved rows rather than the raw response.
     */
    final void groupsSuccess(ArrayList<Group> groups) {

        mGroupRealmRepository.update(groups, new GroupByIdSpecification(mUserIdReference.get()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        loadGroupsFromDB();
                    }


                     @Override
                    public void onError(Throwable e) {

                        Log.e(ContactsPresenter.class.getSimpleName(), e.getMessage(), e);
                        // the stored groups are still shown, and the failure is told
                        loadGroupsFromDB();
                        // The save completes asynchronously, so the view may have detached in the
                        // meantime.
                        if (isAttached()) {
                            groupsError(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });

    }

    /**
     * Reads every stored group of the current user and copies them into an ArrayList, the type
     * setGroups expects.
     */
    @Override
    public void loadGroupsFromDB() {

        GroupSpecification groupSpecification = new GroupSpecification(mUserIdReference.get());

        mGroupRealmRepository.queryForAll(groupSpecification)
                .map(list -> new ArrayList<>(list))
                .compose(RxUtils.provideDefaultTransformer())
                .subscribe(
                        groups -> loadGroupsFromDBSuccessful(groups)
                        ,
                        throwable -> loadGroupsError(throwable));
    }

    /**
     * Same path as loadGroupsFromDB but limited to groups whose name matches the given text for
     * this user.
     */
    @Override
    public void loadGroupsContainingName(String name) {

        GroupByNameSpecification groupByNameSpecification = new GroupByNameSpecification(name, mUserIdReference.get());

        mGroupRealmRepository.queryForAll(groupByNameSpecification)
                .map(list -> new ArrayList<>(list))
                .compose(RxUtils.provideDefaultTransformer())
                .subscribe(
                        groups -> loadGroupsFromDBSuccessful(groups)
                        ,
                        throwable -> loadGroupsError(throwable));
    }

    /**
     * Queries finish asynchronously, so results that arrive after detach are dropped instead of
     * reaching a gone view.
     */
    final void loadGroupsFromDBSuccessful(ArrayList<Group> groups) {

        if (isAttached()) {

            getView().hideProgress();
            getView().setGroups(groups);
        }
    }

    /**
     * Builds a Group holding only the id and the new last message and passes it to
     * updateGroupMessage; on completion the list is reloaded so the new message shows.
     */
    @Override
    public void storeGroupLocally(long groupId, Message message) {

        Group group = new Group();
        group.id = groupId;
        group.lastMessage = message;

        mGroupRealmRepository.updateGroupMessage(group, new GroupByIdSpecification(mUserIdReference.get()))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        loadGroupsFromDB();
                    }


                    @Override
                    public void onError(Throwable e) {
                        loadGroupsError(e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Storage errors end only in this log line; nothing is shown to the user.
     */
    final void loadGroupsError(Throwable throwable) {

        Log.e(ContactsPresenter.class.getSimpleName(), throwable.getMessage(), throwable);
    }
}
