/*
 * Contract between the chat screen and the code that drives it. The view side covers loading
 * indicators, message lists, per-item progress, errors, toasts and media-type and file lookups for
 * a Uri. The view receives a Callback through setCallback and uses it to request loading, sending,
 * resending, saving and downloading of messages.
 */
package com.p3.bewoplaner.page.chat;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.mvp.MVPView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;

interface ChatView extends MVPView {

   void showLoading();

   void fileDownloadedSuccessfully(String filePath, String fileType);

   void hideLoading();

   void showMessagesLoading();

   void hideMessagesLoading();

   void showToastMessage(@StringRes int message);

   void setCallback(Callback callback);

   void setGroup(Group group);

   void enableMessageRetry(String messageId);

   /**
    * Takes an ArrayList of messages together with a flag telling whether they form the first page.
    */
   void messagesLoaded(ArrayList<Message> messages, boolean isFirstPage);

   void showItemProgress(int position, int progress);

   void stopItemProgress(int position);

   void showError(@StringRes int message);

   void showEmptyMessage();

   void addOneMessage(Message message);

   interface Callback {

      void resetMessages();

      void loadMessagesFromServerByGroupId(long groupId);

      void loadMessagesFromDBByGroupId(long groupId, boolean fetchWhenFinished);

      void sendMessage(String text);

      void sendFile(Uri fileUri);

      void saveMessage(Message message);

      void fetchNewMessages(long groupId);

      void fetchMoreMessagesByGroupId();

      void findGroupById();

      long getGroupId();

      void downloadFile(Message message, String filePath, int itemPosition);

      void resendMessage(Message message);

      boolean isLoading();
   }

   /**
    * Takes the old message id together with the new message, so an implementation can find the
    * existing entry by that id.
    */
   void lastMessageUpdated(Message newMessage, String oldMessageId);

   MediaType getMediaType(Uri fileUri);

   File getFile(Uri fileUri);
}
