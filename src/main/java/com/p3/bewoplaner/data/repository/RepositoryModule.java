/*
 * Dagger module that builds the Realm storage chain. One RealmConfiguration feeds one
 * RealmProvider. For each of groups, users and messages, that provider is combined with a pair of
 * mappers, one from model to Realm object and one back, to make a repository. Every binding
 * carries @ApplicationScope, so a component with that scope builds each object at most once and
 * shares it, and all three repositories open Realm through the same provider and configuration.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.data.repository.models.UserRealm;
import com.p3.bewoplaner.di.scopes.ApplicationScope;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.model.User;

import dagger.Provides;

import io.realm.RealmConfiguration;

@dagger.Module
public class RepositoryModule {

    @ApplicationScope
    @Provides
    RealmConfiguration provideRealmConfiguration() {
        // deleteRealmIfMigrationNeeded makes Realm delete and recreate the database when the
        // stored schema no longer matches the model classes, so a schema change loses stored data
        // instead of migrating it.
        return new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    @ApplicationScope
    @Provides
    RealmProvider provideRealm(RealmConfiguration realmConfiguration) {
        return new RealmProvider(realmConfiguration);
    }

    /*
        GroupRealm Repository specific
     */
    @ApplicationScope
    @Provides
    Mapper<Group, GroupRealm> provideToGroupRealmMapper() {
        // The static factory method reference serves as the Mapper, so the conversion itself is
        // done by GroupRealm.createFromGroup and not in this module.
        return GroupRealm::createFromGroup;
    }

    @ApplicationScope
    @Provides
    Mapper<GroupRealm, Group> provideToGroupMapper() {
        return Group::createFromGroupRealm;
    }

    @ApplicationScope
    @Provides
    GroupRealmRepository provideGroupRealmRepository(RealmProvider realmProvider,
                                                    Mapper<Group, GroupRealm> toRealmMapper,
                                                    Mapper<GroupRealm, Group> toGroupMapper) {
        // Dagger matches the mapper parameters by their exact generic types: Mapper<Group,
        // GroupRealm> is the write direction and Mapper<GroupRealm, Group> the read direction. The
        // user and message sections below repeat the same pattern.
        return new GroupRealmRepository(realmProvider, toRealmMapper, toGroupMapper);
    }

    /*
         UserRealm Repository specific
     */
    @ApplicationScope
    @Provides
    Mapper<User, UserRealm> provideToUserRealmMapper() {
        return UserRealm::createFromUser;
    }

    @ApplicationScope
    @Provides
    Mapper<UserRealm, User> provideToUserMapper() {
        return User::createFromUserRealm;
    }

    @ApplicationScope
    @Provides
    UserRealmRepository provideUserRealmRepository(RealmProvider realmProvider,
                                                   Mapper<User, UserRealm> toRealmMapper,
                                                   Mapper<UserRealm, User> toUserMapper) {
        return new UserRealmRepository(realmProvider, toRealmMapper, toUserMapper);
    }

    /*
        MessageRealm Repository specific
     */
    @ApplicationScope
    @Provides
    Mapper<Message, MessageRealm> provideToMessageRealmMapper() {
        return MessageRealm::createFromMessage;
    }

    @ApplicationScope
    @Provides
    Mapper<MessageRealm, Message> provideToMessageMapper() {
        return Message::createFromMessageRealm;
    }

    @ApplicationScope
    @Provides
    MessageRealmRepository provideMessageRealmRepository(RealmProvider realmProvider,
                                                         Mapper<Message, MessageRealm> toRealmMapper,
                                                         Mapper<MessageRealm, Message> toMessageMapper) {
        return new MessageRealmRepository(realmProvider, toRealmMapper, toMessageMapper);
    }
    
}
