// Stand-in for Realm's query (native, not served): filters and sorts the stored objects by their Java fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * No check is made here for the thread or for a closed Realm, while Realm throws
 * IllegalStateException in both cases.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equal(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return equal(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return equal(field, value);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return equal(field, value);
    }

    public RealmQuery<E> greaterThan(final String field, final Date value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(RealmObject object) {
                Date stored = (Date) read(object, field);
                return stored != null && stored.after(value);
            }
        });
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        this.sortField = field;
        this.sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        realm.register(results);
        return results;
    }

    /** Loads at once, like findAll. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of a numeric field among the matches, or null when nothing matches. */
    public Number max(String field) {
        Number max = null;
        for (E object : run()) {
            // A non-numeric field throws ClassCastException here, while Realm throws
            // IllegalArgumentException.
            Number value = (Number) read(object, field);
            if (value != null && (max == null || compareNumbers(value, max) > 0)) {
                max = value;
            }
        }
        if (max instanceof Float || max instanceof Double) {
            return max.doubleValue();
        }
        return max == null ? null : (Number) max.longValue();
    }

    Realm getRealm() {
        return realm;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (RealmObject object : realm.table(clazz)) {
            if (matchesAll(object)) {
                rows.add((E) object);
            }
        }
        if (sortField != null) {
            final String field = sortField;
            final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
            Collections.sort(rows, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Comparable x = (Comparable) read(a, field);
                    Comparable y = (Comparable) read(b, field);
                    if (x == null || y == null) {
                        return sign * ((x == null ? 0 : 1) - (y == null ? 0 : 1));
                    }
                    return sign * x.compareTo(y);
                }
            });
        }
        return rows;
    }

    private boolean matchesAll(RealmObject object) {
        for (Condition condition : conditions) {
            if (!condition.matches(object)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An unknown field fails only when an object is read, so a query on an empty table never
     * throws; Realm throws IllegalArgumentException as soon as the condition is added.
     */
    private RealmQuery<E> equal(final String field, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(RealmObject object) {
                Object stored = read(object, field);
                if (stored instanceof Number && value instanceof Number) {
                    return compareNumbers((Number) stored, (Number) value) == 0;
                }
                // A value whose type differs from the field's just fails to match here, while
                // Realm throws IllegalArgumentException for the mismatch.
                return stored == null ? value == null : stored.equals(value);
            }
        });
        return this;
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    /** Reads a field of a stored object by its Java name. */
    static Object read(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getName());
    }

    private interface Condition {
        boolean matches(RealmObject object);
    }
}
