/*
 * Robolectric test of the contacts list: after login it loads two rows in a set order, shows the
 * group avatar and the unread last message in bold, and saves users to Realm. After another user
 * posts and the list is refreshed, the group moves to the top with the new text under its name. A
 * case-insensitive search filters the rows, and a clear query brings them back. A row tapped right
 * after the data changes opens nothing.
 */
package com.p3.bewoplaner.page.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.p3.bewoplaner.AppHost;
import com.p3.bewoplaner.BackendTestCase;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.repository.models.UserRealm;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends BackendTestCase {

    @Test
    public void contactsAreLoadedStoredListedRefreshedAndSearched() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.login(true);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.contacts_recycler_view);
        // Both the adapter count and the laid-out children must be 2 before getChildAt can be
        // used.
        AppHost.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        List<String> texts = AppHost.texts(main);
        assertTrue(texts.indexOf("Bernd Koch") < texts.indexOf("Wohngruppe Nord"));
        assertTrue(texts.contains("Hallo Anna, wie geht es dir?"));
        ImageView groupAvatar = (ImageView) list.getChildAt(1).findViewById(R.id.contact_avatar);
        assertEquals(R.drawable.avatar_help_group, shadowOf(groupAvatar.getDrawable()).getCreatedFromResId());
        TextView unread = (TextView) list.getChildAt(0).findViewById(R.id.contact_message_last);
        // Bold text marks the unread last message of the private chat.
        assertEquals(Typeface.BOLD, unread.getTypeface().getStyle());
        Realm realm = AppHost.component().provideRealmProvider().provide();
        // Loading contacts also saved member user 3 in Realm.
        assertNotNull(realm.where(UserRealm.class).equalTo(UserRealm.ID, 3L).findFirst());

        AppHost.sendAs(mBackend, "clara.wolf", "herbst2026", 10, "Neuigkeiten");
        // The contacts fragment is the one attached to android.R.id.content.
        ContactsFragment contacts = (ContactsFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        contacts.refresh();
        // The new text directly follows the group name and comes before "Bernd Koch", so the group
        // row has moved to the top.
        AppHost.await(() -> AppHost.texts(main).indexOf("Neuigkeiten") == AppHost.texts(main).indexOf("Wohngruppe Nord") + 1
                && AppHost.texts(main).indexOf("Neuigkeiten") < AppHost.texts(main).indexOf("Bernd Koch"));

        // "NORD" in upper case still matches "Wohngruppe Nord", leaving one row.
        contacts.onQueryTextChange("NORD");
        AppHost.await(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(AppHost.texts(main).contains("Bernd Koch"));
        contacts.onQueryTextChange("");
        AppHost.await(() -> list.getAdapter().getItemCount() == 2);

        // a row tapped while the list is redrawn opens nothing
        while (shadowOf(AppHost.application()).getNextStartedActivity() != null) {
            // the main screen was started before
        }
        // The click comes before the list is laid out again, and the next line expects it to start
        // no activity.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        assertNull(shadowOf(AppHost.application()).getNextStartedActivity());
    }
}
