/*
 * Shows the current user's group contacts in a pull-to-refresh list with a search box in the
 * action bar, and acts as the view half of a presenter pair. After injection in onAttach,
 * onViewCreated binds the views, registers for event-bus updates and a notification broadcast, and
 * attaches to ContactsPresenter, which hands back the Callback that later loads go through.
 * onResume and pull-to-refresh ask for a server load while the stored groups are shown at once,
 * and search text narrows the stored list by name. Incoming notification broadcasts become a
 * Message that is written to storage, and onDestroyView undoes the registrations and detaches from
 * the presenter.
 */
package com.p3.bewoplaner.page.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.p3.bewoplaner.Manifest;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.events.GroupUpdatedEvent;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.di.InjectionHelper;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.chat.GroupChatActivity;
import com.p3.bewoplaner.page.chat.SingleChatActivity;
import com.p3.bewoplaner.page.common.BaseFragment;
import com.p3.bewoplaner.utils.Constants;
import com.p3.bewoplaner.utils.ui.EmptyLayout;
import com.p3.bewoplaner.utils.ui.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Contacts list.
 *
 * @see ContactsAdapter
 */
public class ContactsFragment extends BaseFragment implements ContactsView, ContactsAdapter.OnOpenClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Set by injection in onAttach; attaching to it in onViewCreated is what supplies mCallback.
     */
    @Inject
    ContactsPresenter mContactsPresenter;

    /**
     * Id of the current user, given to the adapter and stamped on every Message built from a
     * broadcast.
     */
    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdPreference;

    /**
     * Anchor for the error Snackbar built in showError.
     */
    @BindView(R.id.contacts_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.contacts_recycler_view)
    RecyclerView mContactsRecyclerView;

    @BindView(R.id.contacts_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shows the loading state from attach until the presenter first delivers groups, then is
     * hidden entirely.
     */
    @BindView(R.id.contacts_empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Adapter for contacts list.
     */
    private ContactsAdapter mContactsAdapter;

    /**
     * Horizontal divider item decoration for RecyclerView.
     */
    private RecyclerView.ItemDecoration mHorizontalDividerItemDecoration;

    /**
     * Search View for search box in actionbar.
     */
    private SearchView mSearchView;

    /**
     * Snackbar.
     */
    private Snackbar mSnackbar;

    /**
     * Callback to the presenter.
     */
    private ContactsView.Callback mCallback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu never runs and mSearchView stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Injection must happen here, before onViewCreated uses mContactsPresenter and
        // mUserIdPreference.
        InjectionHelper.getContactsComponent(context).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Views marked with BindView are null until this call, so every later step in this method
        // depends on it.
        mUnbinder = ButterKnife.bind(this, view);

        getActivity().setTitle(R.string.title_contacts);

        // Lets onGroupUpdated receive GroupUpdatedEvent; it is undone first in onDestroyView.
        EventBus.getDefault().register(this);

        // Attaching makes the presenter call setCallback and showProgress, so mCallback is set
        // before onResume loads data.
        mContactsPresenter.attachView(this);

        IntentFilter filter = new IntentFilter(Constants.NOTIFICATION_BROADCAST);
        // only senders holding the app's own signature permission reach this receiver
        getActivity().registerReceiver(mReceiver, filter, Manifest.permission.C2D_MESSAGE, null);

        mHorizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.colorFill)
                .build();
        mContactsRecyclerView.addItemDecoration(mHorizontalDividerItemDecoration);
        mContactsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets the current user id as read once at this point.
        mContactsAdapter = new ContactsAdapter(this, mUserIdPreference.get());
        mContactsRecyclerView.setAdapter(mContactsAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorDefault, R.color.colorDefaultBright);
        // A pull runs refresh, which hides the indicator at once, so loading feedback comes from
        // EmptyLayout and the Snackbar instead.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Closes any open search so the reloaded list is not filtered, then asks for a server load;
     * the presenter saves the result and reloads the list from storage.
     */
    final void refresh() {

        //hide refresh indicator
        mSwipeRefreshLayout.setRefreshing(false);

        //search view should be reset
        resetSearch();

        //force loading contacts from server
        mCallback.loadGroups();
    }

    /**
     * Every return to the screen starts a server fetch and also shows what is already stored, so
     * the list is filled before the network answers; the saved server result replaces it later.
     */
    @Override
    public void onResume() {

        super.onResume();

        //reset search
        resetSearch();
        //load groups from server
        mCallback.loadGroups();

        //also display groups from local storage already
        mCallback.loadGroupsFromDB();
    }

    /**
     * Closes search field in actionbar
     */
    private void resetSearch() {

        //if SearchView in actionbar is open, close it
        if (mSearchView != null && !mSearchView.isIconified()) {

            //search query should be cleared
            mSearchView.setQuery(null, false);
            //search view should be set to iconified
            mSearchView.setIconified(true);
        }
    }

    /**
     * One Snackbar is built on first use and reused; later errors only change its text and show it
     * again.
     */
    @Override
    public void showError(@StringRes int message) {

        //if snackbar is not initialized, do it now
        if (mSnackbar == null) {

            //create snackbar with message
            mSnackbar = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG);
            //set desired colors
            mSnackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.colorDefault));
        }
        //update text
        mSnackbar.setText(message);

        //display snackbar
        mSnackbar.show();
    }

    /**
     * The event bus is unregistered first so no event reaches the cleared adapter; the presenter
     * detach comes last and sets mCallback back to null through setCallback.
     */
    @Override
    public void onDestroyView() {

        EventBus.getDefault().unregister(this);

        //remove adapter
        mContactsAdapter = null;
        mContactsRecyclerView.setAdapter(null);
        //remove decoration
        mContactsRecyclerView.removeItemDecoration(mHorizontalDividerItemDecoration);
        //remove listener
        mSwipeRefreshLayout.setOnRefreshListener(null);

        super.onDestroyView();
        // Matches the registerReceiver call in onViewCreated, so each created view registers and
        // releases the receiver once.
        getActivity().unregisterReceiver(mReceiver);
        //detach view from presenter
        mContactsPresenter.detachView();
    }

    /**
     * Called by the presenter with itself on attach and with null on detach, which is why the
     * receiver and onGroupUpdated check for null.
     */
    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void showProgress() {
        //show loading view
        mEmptyLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        // Hides the whole EmptyLayout, not only its loading state.
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setGroups(ArrayList<Group> groups) {
        // Both full and name-filtered results arrive here and replace the adapter's groups.
        mContactsAdapter.setGroups(groups);
    }

    /**
     * Collapses the search box only when its query is empty, then opens the chat of the tapped
     * group.
     */
    @Override
    public void onOpenGroupMessage(Group group) {

        //if search query is empty
        if (TextUtils.isEmpty(mSearchView.getQuery())) {

            mSearchView.setIconified(true);
        }
        //open chat with group
        startActivity(GroupChatActivity.createIntent(getActivity(), group));
    }

    @Override
    public void onOpenPrivateMessage(Group group) {
        startActivity(SingleChatActivity.createIntent(getActivity(), group));
    }

    /**
     * Keeps the search view from the inflated menu so resetSearch and onOpenGroupMessage can reach
     * it; query changes are sent back to this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.activity_main_menu, menu);

        //retrieve reference to SearchView in ActionBar
        MenuItem menuItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) menuItem.getActionView();

        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        //not used
        return false;
    }

    /**
     * Each change queries storage: empty text restores the full stored list, other text asks for
     * groups whose name contains it. Returning false leaves the default handling to the
     * SearchView.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        //if newText is empty
        if (TextUtils.isEmpty(newText)) {

            //reverse to stored groups
            mCallback.loadGroupsFromDB();

        } else {

            mCallback.loadGroupsContainingName(newText);
        }
        return false;
    }

    /**
     * Registered in onViewCreated and released in onDestroyView; ignores broadcasts while no
     * presenter callback is set.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        @SuppressWarnings("ConstantConditions")
        public void onReceive(Context context, Intent intent) {

            // The Message is built from the bundle fields, marked DELIVERED and tied to the
            // current user; the group id is passed separately so the matching stored group can be
            // updated.
            if(mCallback != null) {
                //Get Bundle
                Bundle bundle = intent.getBundleExtra(Constants.MESSAGE);

                //Create message
                Message message = new Message(bundle.getString(Constants.MESSAGE_ID), bundle.getLong(Constants.GROUP_ID), bundle.getLong(
                        Constants.CREATED_AT), bundle.getString(Constants.MESSAGE_TEXT), bundle.getString(Constants.FILE), bundle.getString(Constants.SMALLER_IMAGE), bundle.getString(Constants.FILENAME), null, bundle.getLong(
                        Constants.USER_ID),  bundle.getString(Constants.USERNAME), bundle.getString(Constants.USER_AVATAR),
                        Message.Status.DELIVERED, false, mUserIdPreference.get(), false);

                //Store message in db and reload contact list
                mCallback.storeGroupLocally(bundle.getLong(Constants.GROUP_ID), message);
            }
        }
    };

    /**
     * Runs on the main thread for each GroupUpdatedEvent. If the presenter is detached, attaching
     * again sets mCallback through setCallback before the stored groups are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupUpdated(GroupUpdatedEvent groupUpdatedEvent) {

        if (mCallback == null)
            mContactsPresenter.attachView(this);

        mCallback.loadGroupsFromDB();
    }

}
