/*
 * Models a user that Gson fills from JSON keys or that createFromUserRealm copies from a Realm
 * record. It is Parcelable, so Group can write its user list into a Parcel and read it back
 * through CREATOR.
 */
package com.p3.bewoplaner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.data.repository.models.UserRealm;

public class User implements Parcelable
{
	@SerializedName( "oid" )
	public long id;
	@SerializedName( "firstname" )
	public String firstName;
	@SerializedName( "lastname" )
	public String lastName;
	@SerializedName( "picture" )
	public String avatar;
	@SerializedName( "mobile" )
	public String mobile;
	@SerializedName( "is_employee" )
	public boolean isEmployee;
	@SerializedName( "token" )
	public String token;

	public User( long id, String firstName, String lastName, String avatar, String mobile, boolean isEmployee )
	{
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
		this.avatar = avatar;
		this.mobile = mobile;
		this.isEmployee = isEmployee;
	}

	public String getName()
	{
		// Builds "first last", for example "Ann" and "Lee" give "Ann Lee". It throws
		// NullPointerException if either part is null. Group.getContactsNames and Group.isEmployee
		// rely on this format.
		return firstName.concat( " " ).concat( lastName );
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Write order must match User(Parcel). The token is not written, so an unparcelled user has a
	 * null token.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeLong( this.id );
		dest.writeString( this.firstName );
		dest.writeString( this.lastName );
		dest.writeString( this.avatar );
		dest.writeString( this.mobile );
		dest.writeByte( this.isEmployee ? ( byte ) 1 : ( byte ) 0 );
	}

	/**
	 * Private, so only CREATOR builds a User from a parcel; it reads fields in the order
	 * writeToParcel writes them.
	 */
	private User( Parcel in )
	{
		this.id = in.readLong();
		this.firstName = in.readString();
		this.lastName = in.readString();
		this.avatar = in.readString();
		this.mobile = in.readString();
		this.isEmployee = in.readByte() != 0;
	}

	public static final Parcelable.Creator< User > CREATOR = new Parcelable.Creator< User >()
	{
		public User createFromParcel( Parcel source )
		{
			return new User( source );
		}

		public User[] newArray( int size )
		{
			return new User[size];
		}
	};

	public static User createFromUserRealm( UserRealm userRealm )
	{
		// A null record gives a null user; the token is not copied, so it stays null.
		return userRealm == null ? null : new User( userRealm.getId(), userRealm.getFirstName(), userRealm.getLastName(), userRealm.getAvatar(), userRealm.getMobile(), userRealm.isEmployee() );
	}
}
