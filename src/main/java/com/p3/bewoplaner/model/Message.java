/*
 * Models a chat message that Gson fills from JSON keys or that createFromMessageRealm copies from
 * a Realm record, turning the stored int status into a Status through Status.getStatus. Status
 * links each delivery state to a drawable, which getStatusResourceId exposes. equals treats
 * createdAt values that differ by a factor of 1000 as equal, and hashCode leaves out createdAt and
 * isRead so that equal messages still hash alike. removeFromList matches on id alone.
 */
package com.p3.bewoplaner.model;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.repository.models.MessageRealm;

import java.util.ArrayList;

public class Message
{
	@SerializedName( "id" )
	public String id;
	@SerializedName( "userid" )
	public long senderId;
	@SerializedName( "user_name" )
	public String senderName;
	@SerializedName( "user_picture" )
	public String senderAvatar;
	@SerializedName( "groupid" )
	public long groupId;
	@SerializedName( "text" )
	public String message;
	@SerializedName( "file" )
	public String filePath;
	@SerializedName( "smaller_image" )
	public String smallerImage;
	@SerializedName( "original_filename" )
	public String originalFilename;
	public String uri;
	@SerializedName( "created_at" )
	public long createdAt;
	public Status status;
	public boolean isRead;
	public long userId;

	public boolean fileDownloaded;

	public Message()
	{
	}

	/**
	 * Int codes used to store a Status; getStatus and getValue convert between these codes and the
	 * enum.
	 */
	private static final int STATUS_DELIVERED = 0,
			STATUS_FAILED = 1,
			STATUS_PENDING = 2;

	public enum Status
	{
		DELIVERED( R.drawable.message_delivered ),
		FAILED( R.drawable.message_failed ),
		/**
		 * PENDING carries -1 instead of a drawable, so getStatusResourceId returns -1 for it.
		 */
		PENDING( -1 );

		private int resourceId;

		Status( int resourceId )
		{
			this.resourceId = resourceId;
		}

		/**
		 * Any unknown code falls back to FAILED, so for example 7 becomes FAILED.
		 */
		public static Status getStatus( int status )
		{
			switch ( status )
			{
				case STATUS_DELIVERED:
					return DELIVERED;
				case STATUS_FAILED:
					return FAILED;
				case STATUS_PENDING:
					return PENDING;
				default:
					return FAILED;
			}
		}

		/**
		 * A null status is stored as 0, which is delivered. Codes 0 to 2 round-trip through
		 * getStatus and back, while any other code comes back as 1.
		 */
		public static int getValue( Status status )
		{
			if ( status != null )
				switch ( status )
				{
					case DELIVERED:
						return STATUS_DELIVERED;
					case FAILED:
						return STATUS_FAILED;
					case PENDING:
						return STATUS_PENDING;
					default:
						return STATUS_FAILED;
				}
			else
				return STATUS_DELIVERED;
		}
	}

	/**
	 * The filename parameter is stored in originalFilename.
	 */
	public Message( String id,
	                long groupId,
	                long createdAt,
	                String message,
	                String filePath,
	                String smallerImage,
	                String filename,
	                String uri,
	                long senderId,
	                String senderName,
	                String senderAvatar,
	                Status status,
	                boolean isRead,
	                long userId,
	                boolean fileDownloaded )
	{
		this.id = id;
		this.groupId = groupId;
		this.createdAt = createdAt;
		this.message = message;
		this.filePath = filePath;
		this.originalFilename = filename;
		this.smallerImage = smallerImage;
		this.uri = uri;
		this.senderId = senderId;
		this.senderName = senderName;
		this.senderAvatar = senderAvatar;
		this.status = status;
		this.isRead = isRead;
		this.userId = userId;
		this.fileDownloaded = fileDownloaded;
	}

	public String getUniqueId()
	{
		return MessageRealm.getUniqueId( id, userId );
	}

	public int getStatusResourceId()
	{
		// Returns 0 when status is null.
		return status != null ? status.resourceId : 0;
	}

	public static Message createFromMessageRealm( MessageRealm messageRealm )
	{
		// A null record gives a null message.
		return messageRealm == null ? null
				: new Message( messageRealm.getId(),
		                         messageRealm.getGroupId(),
		                         messageRealm.getCreatedAt(),
		                         messageRealm.getMessage(),
		                         messageRealm.getFilePath(),
		                         messageRealm.getSmallerImage(),
		                         messageRealm.getFilename(),
		                         messageRealm.getUri(),
		                         messageRealm.getSenderId(),
		                         messageRealm.getSenderName(),
		                         messageRealm.getSenderAvatar(),
		                         Status.getStatus( messageRealm.getStatus() ),
		                         messageRealm.isRead(),
		                         messageRealm.getUserId(),
		                         messageRealm.isFileDownloaded() );
	}


	@Override
	public boolean equals( Object o )
	{
		if ( this == o )
			return true;
		if ( o == null || getClass() != o.getClass() )
			return false;

		// this.id must be non-null. originalFilename, userId and fileDownloaded are not compared.
		// For example, createdAt 1500 and 1500000 match.
		Message message1 = ( Message ) o;

		// createdAt may be given in seconds on one side and in milliseconds on the other
		return senderId == message1.senderId
		       && groupId == message1.groupId
		       && ( createdAt == message1.createdAt || createdAt == message1.createdAt * 1000L || createdAt * 1000L == message1.createdAt )
		       && id.equals( message1.id )
		       && ( uri != null ? uri.equals( message1.uri ) : message1.uri == null )
		       && ( senderName != null ? senderName.equals( message1.senderName ) : message1.senderName == null )
		       && ( senderAvatar != null ? senderAvatar.equals( message1.senderAvatar ) : message1.senderAvatar == null )
		       && ( message != null ? message.equals( message1.message ) : message1.message == null )
		       && ( filePath != null ? filePath.equals( message1.filePath ) : message1.filePath == null )
		       && ( smallerImage != null ? smallerImage.equals( message1.smallerImage ) : message1.smallerImage == null )
		       && isRead == message1.isRead
		       && status == message1.status;
	}

	@Override
	public int hashCode()
	{
		// id must be non-null. isRead is used in equals but left out here, and so is createdAt,
		// which equals takes in seconds or in milliseconds alike.
		int result = id.hashCode();
		result = 31 * result + ( int ) ( senderId ^ ( senderId >>> 32 ) );
		result = 31 * result + ( senderName != null ? senderName.hashCode() : 0 );
		result = 31 * result + ( senderAvatar != null ? senderAvatar.hashCode() : 0 );
		result = 31 * result + ( uri != null ? uri.hashCode() : 0 );
		result = 31 * result + ( int ) ( groupId ^ ( groupId >>> 32 ) );
		result = 31 * result + ( message != null ? message.hashCode() : 0 );
		result = 31 * result + ( filePath != null ? filePath.hashCode() : 0 );
		result = 31 * result + ( smallerImage != null ? smallerImage.hashCode() : 0 );
		// Enum hashCode is identity-based, so these hashes can differ between processes and should
		// not be persisted.
		result = 31 * result + ( status != null ? status.hashCode() : 0 );
		return result;
	}

	@Override
	public String toString()
	{
		return "Message{" +
				"id='" + id + '\'' +
				", senderId=" + senderId +
				", senderName='" + senderName + '\'' +
				", senderAvatar='" + senderAvatar + '\'' +
				", groupId=" + groupId +
				", message='" + message + '\'' +
				", filePath='" + filePath + '\'' +
				", smallerImage='" + smallerImage + '\'' +
				", uri=" + uri +
				", createdAt=" + createdAt +
				", status=" + status +
				", isRead=" + isRead +
				'}';
	}

	/**
	 * Removes the first element whose id equals this id and returns true, or returns false if none
	 * match. Because it returns right after the removal, the cached size is never checked against
	 * the shortened list.
	 */
	public boolean removeFromList( ArrayList< Message > messages )
	{
		int size = messages.size();
		for ( int index = 0; index < size; index++ )
			if ( this.id.equals( messages.get( index ).id ) )
			{
				messages.remove( index );
				return true;
			}
		return false;
	}
}
