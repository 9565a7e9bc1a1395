// Stand-in for Realm's io.realm.RealmQuery (Realm is native and Android-only): conditions joined
// with AND over the fields of one stored class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Class<E> mClass;
    private final RealmStore mStore;
    private final List<Field> mFields = new ArrayList<>();
    private final List<Condition> mConditions = new ArrayList<>();

    RealmQuery(Class<E> clazz, RealmStore store) {
        mClass = clazz;
        mStore = store;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, fieldValue -> value == null ? fieldValue == null : value.equals(fieldValue));
    }

    /**
     * A null value matches nothing here, unlike Realm, which then matches null fields.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, fieldValue -> fieldValue instanceof Number && value != null
                && ((Number) fieldValue).longValue() == value);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return where(fieldName, fieldValue -> {
            if (fieldValue == null) return false;
            return casing == Case.INSENSITIVE
                    ? fieldValue.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                    : fieldValue.toString().contains(value);
        });
    }

    public E findFirst() {
        List<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Returns a plain list that later writes don't change, unlike Realm, whose RealmResults update
     * themselves.
     */
    public List<E> findAllSorted(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(mClass, fieldName);
        List<E> results = findAll();
        Comparator<E> comparator = (first, second) -> compare(RealmStore.read(field, first), RealmStore.read(field, second));
        Collections.sort(results, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return results;
    }

    @SuppressWarnings("unchecked")
    private List<E> findAll() {
        List<E> results = new ArrayList<>();
        for (RealmObject object : mStore.all(mClass)) {
            boolean matches = true;
            for (int i = 0; i < mConditions.size() && matches; i++) {
                matches = mConditions.get(i).matches(RealmStore.read(mFields.get(i), object));
            }
            if (matches) results.add((E) object);
        }
        return results;
    }

    private RealmQuery<E> where(String fieldName, Condition condition) {
        // Dotted link paths aren't resolved here, unlike Realm; only fields declared on the class
        // itself are found.
        mFields.add(RealmStore.field(mClass, fieldName));
        mConditions.add(condition);
        return this;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object first, Object second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }
}
