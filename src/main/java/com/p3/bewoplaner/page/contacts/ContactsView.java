/*
 * Defines what the contacts screen must offer: progress display, a group list and error messages
 * given as string resources. Its nested Callback is how the view reports requests to load groups,
 * filter them by name or store one locally.
 */
package com.p3.bewoplaner.page.contacts;

import android.support.annotation.StringRes;

import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.mvp.MVPView;

import java.util.ArrayList;

interface ContactsView extends MVPView {


    void hideProgress();

    void showProgress();

    void setCallback(Callback callback);

    void setGroups(ArrayList<Group> groups);

    void showError(@StringRes int stringRes);

    interface Callback {

        void loadGroups();

        void loadGroupsFromDB();

        void loadGroupsContainingName(String name);

        void storeGroupLocally(long groupId, Message message);
    }
}
