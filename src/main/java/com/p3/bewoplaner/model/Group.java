/*
 * Models a chat group that Gson fills from JSON keys or that createFromGroupRealm builds from a
 * Realm record, turning the stored last message and each stored user into plain Message and User
 * objects. It is Parcelable, but the parcel carries only id, name, onlyEmployees, users, avatar
 * and mobile. A group read back from a parcel therefore has a null lastMessage, a false isRead, a
 * zero userId and a false isRead() result.
 */
package com.p3.bewoplaner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.data.repository.models.UserRealm;

import io.realm.RealmList;

import java.util.ArrayList;

public class Group implements Parcelable
{
	@SerializedName( "oid" )
	public long id;
	@SerializedName( "name" )
	public String name;
	@SerializedName( "avatar" )
	public String avatar;
	@SerializedName( "mobile" )
	public String mobile;
	@SerializedName( "lastmessage" )
	public Message lastMessage;
	@SerializedName( "users" )
	public ArrayList< User > users;
	@SerializedName( "onlyemployees" )
	public boolean onlyEmployees;

	/**
	 * Snapshot taken in the Realm constructor; isRead() recomputes from lastMessage instead, and
	 * only toString reports this field.
	 */
	private boolean isRead;

	/**
	 * A group counts as a help group whenever it is not restricted to employees.
	 */
	public boolean isHelpGroup()
	{
		return !onlyEmployees;
	}

	public Group( long id, String name, String avatar, String mobile, MessageRealm lastMessage, RealmList< UserRealm > users, boolean onlyEmployees )
	{
		this.users = new ArrayList<>();
		this.id = id;
		this.name = name;
		this.avatar = avatar;
		this.mobile = mobile;
		this.lastMessage = Message.createFromMessageRealm( lastMessage );
		// With no last message the group counts as unread.
		isRead = this.lastMessage != null && this.lastMessage.isRead;

		// users must not be null, since the loop iterates it directly; each stored user becomes a
		// new User copy.
		for ( UserRealm user : users )
			this.users.add( new User( user.getId(), user.getFirstName(), user.getLastName(), user.getAvatar(), user.getMobile(), user.isEmployee() ) );

		this.onlyEmployees = onlyEmployees;
	}

	/**
	 * Joins the full names with ", ", then removes only the last comma. For "Ann Lee" and "Bo Kim"
	 * the builder holds "Ann Lee, Bo Kim, " (length 17), and delete(15, 16) leaves "Ann Lee, Bo
	 * Kim " with its trailing space. An empty list gives "".
	 */
	public String getContactsNames()
	{
		StringBuilder stringBuilder = new StringBuilder();
		for ( int i = 0; i < users.size(); i++ )
			stringBuilder.append( users.get( i ).getName() ).append( ", " );
		int length = stringBuilder.length();
		if ( length > 1 )
			stringBuilder.delete( length - 2, length - 1 );
		return stringBuilder.toString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// The write order must match the read order in Group(Parcel).
		dest.writeLong( this.id );
		dest.writeString( this.name );
		dest.writeByte( this.onlyEmployees ? ( byte ) 1 : ( byte ) 0 );
		dest.writeList( this.users );
		dest.writeString( this.avatar );
		dest.writeString( this.mobile );
	}

	public boolean isRead()
	{
		return lastMessage != null && lastMessage.isRead;
	}

	public static Group createFromGroupRealm( GroupRealm groupRealm )
	{
		// A null record gives a null group.
		return groupRealm == null ? null : new Group( groupRealm.getId(), groupRealm.getName(), groupRealm.getAvatar(), groupRealm.getMobile(), groupRealm.getMessage(), groupRealm.getUserIdList(), groupRealm.isOnlyEmployees() );
	}

	public Group()
	{
	}

	protected Group( Parcel in )
	{
		this.id = in.readLong();
		this.name = in.readString();
		this.onlyEmployees = in.readByte() != 0;
		this.users = new ArrayList<>();
		in.readList( this.users, User.class.getClassLoader() );
		this.avatar = in.readString();
		this.mobile = in.readString();
	}

	public static final Parcelable.Creator< Group > CREATOR = new Parcelable.Creator< Group >()
	{
		public Group createFromParcel( Parcel source )
		{
			return new Group( source );
		}

		public Group[] newArray( int size )
		{
			return new Group[size];
		}
	};

	@Override
	public String toString()
	{
		return "Group{" +
				"id=" + id +
				", name='" + name + '\'' +
				", avatar='" + avatar + '\'' +
				", mobile='" + mobile + '\'' +
				", lastMessage=" + lastMessage +
				", users=" + users +
				", onlyEmployees=" + onlyEmployees +
				", isRead=" + isRead +
				'}';
	}

	/**
	 * Not set by any constructor shown and not parcelled, so it stays 0 unless assigned directly.
	 */
	public long userId;

	/**
	 * Matches this group's name against each user's "first last" name and returns the first
	 * match's employee flag, or false if none match. name must be non-null.
	 */
	public boolean isEmployee( ArrayList< User > users )
	{
		for ( int i = 0; i < users.size(); i++ )
			if ( this.name.equals( users.get( i ).getName() ) )
				return users.get( i ).isEmployee;
		return false;
	}

}
