// Part of the Realm stand-in (Realm is native and Android-only): the in-memory tables of one
// Realm file, shared by every Realm instance opened on that file while the process runs.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private Map<Class<?>, Map<Object, RealmObject>> mTables = new HashMap<>();

    static synchronized RealmStore open(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    /**
     * A copy of the table maps, for rolling a cancelled transaction back: the objects it added or
     * deleted.
     */
    synchronized Map<Class<?>, Map<Object, RealmObject>> snapshot() {
        Map<Class<?>, Map<Object, RealmObject>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> table : mTables.entrySet()) {
            copy.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
        }
        return copy;
    }

    synchronized void restore(Map<Class<?>, Map<Object, RealmObject>> snapshot) {
        mTables = snapshot;
    }

    synchronized List<RealmObject> all(Class<?> clazz) {
        return new ArrayList<>(table(clazz).values());
    }

    synchronized void deleteAll(Class<?> clazz) {
        table(clazz).clear();
    }

    synchronized void deleteAll() {
        mTables.clear();
    }

    synchronized void delete(RealmObject object) {
        table(object.getClass()).remove(read(primaryKey(object.getClass()), object));
    }

    /**
     * Copies the object's fields into the object stored under its primary key (a new one when there
     * is none), so every link to that object sees the change, and stores each linked object and
     * list element the same way. Returns the stored object.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E upsert(E object) {
        if (object.store == this) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Object key = read(primaryKey(clazz), object);
        E managed = (E) table(clazz).get(key);
        try {
            if (managed == null) {
                managed = (E) clazz.getDeclaredConstructor().newInstance();
                managed.store = this;
            }
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(object);
                if (value instanceof RealmObject) {
                    value = upsert((RealmObject) value);
                } else if (value instanceof RealmList) {
                    RealmList<RealmObject> list = new RealmList<>();
                    for (RealmObject element : (RealmList<RealmObject>) value) {
                        list.add(upsert(element));
                    }
                    value = list;
                }
                field.set(managed, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + clazz.getName(), e);
        }
        table(clazz).put(key, managed);
        return managed;
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Field field(Class<?> clazz, String name) {
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName(), e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        Map<Object, RealmObject> table = mTables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            mTables.put(clazz, table);
        }
        return table;
    }
}
