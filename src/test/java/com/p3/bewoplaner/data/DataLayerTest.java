/*
 * Robolectric tests of the group and message repositories and of the string preferences, all taken
 * from the running application's component. Groups and messages are written with update and read
 * back through specifications that carry a user id. Every row here belongs to USER except one
 * message, which is kept to check that queries are filtered by user. The group test walks one
 * group through four updates: a stored group takes an incoming update only when its last message
 * is as new or newer, and it keeps its read mark. The message test checks removal by id and
 * newest-first ordering within a group.
 */
package com.p3.bewoplaner.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.specifications.GroupByIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.GroupSpecification;
import com.p3.bewoplaner.data.repository.specifications.MessageByGroupIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.MessageByIdSpecification;
import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * User id given to every specification and set on every group; a message built with user 8
     * below must stay out of this user's queries.
     */
    private static final long USER = 7;

    /**
     * Taken from the component held by the Robolectric application instance, so every test shares
     * the same repositories and preferences.
     */
    private final ApplicationComponent mComponent =
            ((BewoplanerApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    private final GroupRealmRepository mGroups = mComponent.provideGroupRealmRepository();
    private final MessageRealmRepository mMessages = mComponent.provideMessageRealmRepository();

    /**
     * Builds a delivered message whose text is derived from its id; createdAt is handed over
     * exactly as given.
     */
    static Message message(String id, long groupId, long createdAt, long userId) {
        return new Message(id, groupId, createdAt, "text " + id, null, null, null, null, 1, "Ann", null,
                Message.Status.DELIVERED, false, userId, false);
    }

    /**
     * Group owned by USER with an empty, non-null member list and the given last message.
     */
    private static Group group(long id, String name, Message lastMessage) {
        Group group = new Group();
        group.id = id;
        group.name = name;
        group.lastMessage = lastMessage;
        group.userId = USER;
        group.users = new ArrayList<>();
        return group;
    }

    private Group storedGroup(long id) {
        // Reads the group back by its id, passed as a string, and blocks for the result; single()
        // fails the test if no group or more than one is emitted.
        return mGroups.queryForOneById(String.valueOf(id), new GroupByIdSpecification(USER)).toBlocking().single();
    }

    @Test
    public void groupUpdateKeepsNewerMessageAndReadMark() {
        // Starting state: last message m2 at time 200, already marked read.
        Message read = message("m2", 1, 200, USER);
        read.isRead = true;
        mGroups.update(Collections.singletonList(group(1, "Team", read)), new GroupByIdSpecification(USER)).await();

        // An update whose message is older (100 against the stored 200) is dropped as a whole, so
        // neither the name nor the last message changes.
        mGroups.update(Collections.singletonList(group(1, "Old", message("m1", 1, 100, USER))),
                new GroupByIdSpecification(USER)).await();
        assertEquals("Team", storedGroup(1).name);
        assertEquals("m2", storedGroup(1).lastMessage.id);

        // Same message id and time as the stored one: the update is taken, so the name changes,
        // yet the read mark on m2 survives although the incoming copy is unread.
        mGroups.update(Collections.singletonList(group(1, "Renamed", message("m2", 1, 200, USER))),
                new GroupByIdSpecification(USER)).await();
        assertEquals("Renamed", storedGroup(1).name);
        assertTrue(storedGroup(1).isRead());

        // A newer message (300 against 200) replaces m2, and the group reads as unread because m3
        // carries no read mark.
        mGroups.update(Collections.singletonList(group(1, "Renamed", message("m3", 1, 300, USER))),
                new GroupByIdSpecification(USER)).await();
        assertFalse(storedGroup(1).isRead());
    }

    @Test
    public void updateGroupMessageChangesOnlyTheLastMessageOfStoredGroups() {
        mGroups.update(Collections.singletonList(group(1, "Team", message("m1", 1, 100, USER))),
                new GroupByIdSpecification(USER)).await();

        // The incoming group has a null name, and the stored name "Team" survives, so only the
        // last message is taken over.
        mGroups.updateGroupMessage(group(1, null, message("m2", 1, 150, USER)), new GroupByIdSpecification(USER)).await();
        // Group 2 was never stored; the size check below shows this call does not create it.
        mGroups.updateGroupMessage(group(2, "Unknown", message("m9", 2, 150, USER)), new GroupByIdSpecification(USER)).await();

        assertEquals("Team", storedGroup(1).name);
        assertEquals("m2", storedGroup(1).lastMessage.id);
        // Lists all of USER's groups; a count of one means the unknown group 2 was not inserted.
        List<Group> all = mGroups.queryForAll(new GroupSpecification(USER)).toBlocking().single();
        assertEquals(1, all.size());
    }

    @Test
    public void messageQueriesAreScopedToTheUserNewestFirstAndRemoveOnlyTheMatch() {
        // Five messages in mixed time order: a, b and c in group 1 for USER, x in group 1 for user
        // 8, and y in group 2 for USER.
        mMessages.update(Arrays.asList(message("a", 1, 100, USER), message("c", 1, 300, USER),
                message("b", 1, 200, USER), message("x", 1, 400, 8), message("y", 2, 500, USER)),
                new MessageByIdSpecification(USER)).await();

        MessageByIdSpecification byId = new MessageByIdSpecification(USER);
        byId.setMessageId("b");
        // Removes only message b; a and c stay.
        mMessages.remove(byId).await();

        MessageByGroupIdSpecification byGroup = new MessageByGroupIdSpecification(USER);
        byGroup.setGroupId(1);
        // Of group 1's four messages, b was removed and x belongs to user 8, so c (300) and then a
        // (100) remain, newest first.
        List<Message> stored = mMessages.queryForAll(byGroup).toBlocking().single();
        assertEquals(2, stored.size());
        assertEquals("c", stored.get(0).id);
        // createdAt was written as 300 and reads back as 300000, so the value is multiplied by
        // 1000 between writing and reading.
        assertEquals(300000, stored.get(0).createdAt);
        assertEquals("a", stored.get(1).id);
    }

    @Test
    public void preferenceIsUnsetAfterDelete() {
        StringPreference token = mComponent.provideLoginToken();
        // isSet becomes true after set and false again after delete.
        token.set("secret");
        assertTrue(token.isSet());
        token.delete();
        assertFalse(token.isSet());
        StringPreference account = mComponent.provideAccountNumber();
        account.set("42");
        // The second way of removing a value, and it also leaves the preference unset.
        account.deleteFromSecurePreference();
        assertFalse(account.isSet());
    }
}
