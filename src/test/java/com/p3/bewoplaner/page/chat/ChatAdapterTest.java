/*
 * Checks how the chat adapter lays out its rows: messages newest first, a date row after the last
 * message of each day, an optional loading row at the very end, and mPositionOffset, which turns
 * an adapter position into an index in mMessages by subtracting the date rows above it.
 */
package com.p3.bewoplaner.page.chat;

import static org.junit.Assert.assertEquals;

import com.p3.bewoplaner.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    /**
     * The message is set to a fixed December day and hour at minute 0; the day decides where date
     * rows fall.
     */
    private static Message message(String id, long senderId, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, day, hour, 0);
        Message message = new Message();
        message.id = id;
        message.senderId = senderId;
        message.createdAt = calendar.getTimeInMillis();
        return message;
    }

    @Test
    public void dateRowFollowsEachDayLoadingRowComesLastAndNewMessagesShiftRows() {
        // With the adapter built for 1, the message from sender 1 gets view type 2, messages from
        // sender 2 get type 1, date rows get type 0 and the loading row gets type 3.
        BaseChatAdapter adapter = new GroupChatAdapter(1);
        adapter.setMessages(Arrays.asList(message("c", 1, 16, 9), message("b", 2, 16, 8), message("a", 2, 15, 23)));
        // c, b, date 16, a, date 15
        assertEquals(5, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(2));
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals(0, adapter.getItemViewType(4));
        assertEquals(15, adapter.mDateList.get(4).getDate());
        // Position 3 minus one date row above it gives index 2, which is "a".
        assertEquals("a", adapter.mMessages.get(3 - adapter.mPositionOffset.get(3)).id);

        adapter.setLoading(true);
        assertEquals(6, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(5));
        adapter.setLoading(false);

        // The new newest message gets its own date row for day 17 at position 1. For c at position
        // 2, subtracting that one date row gives index 1.
        adapter.addMessage(message("d", 2, 17, 7));
        // d, date 17, c, b, date 16, a, date 15
        assertEquals(7, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals("c", adapter.mMessages.get(2 - adapter.mPositionOffset.get(2)).id);

        Message delivered = message("c2", 1, 16, 9);
        // Replaces the message that had id "c" in place, so the row count stays at 7.
        adapter.updateMessage(delivered, "c");
        assertEquals("c2", adapter.mMessages.get(2 - adapter.mPositionOffset.get(2)).id);
        assertEquals(7, adapter.getItemCount());
    }
}
