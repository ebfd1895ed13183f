// Stand-in for Realm's io.realm.RealmQuery: conditions on field paths (such as "entity.slug" or
// "categories.key", where a path through a list matches when any element does), joined by AND,
// or(), beginGroup()/endGroup(), run over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    /** Open groups; the first is the whole query. */
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.push(new Group());
    }

    private interface Test {
        boolean matches(Object value);
    }

    private interface Condition {
        boolean matches(RealmObject object);
    }

    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        List<Condition> current() {
            return alternatives.get(alternatives.size() - 1);
        }

        @Override
        public boolean matches(RealmObject object) {
            for (List<Condition> all : alternatives) {
                boolean matches = true;
                for (Condition condition : all) {
                    if (!condition.matches(object)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    return true;
                }
            }
            return false;
        }
    }

    // ---- field paths

    private List<Field> path(String fieldName) {
        List<Field> path = new ArrayList<>();
        Class<?> current = clazz;
        for (String name : fieldName.split("\\.", -1)) {
            Field field = current == null ? null : RealmStore.fields(current).get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' on " + clazz.getSimpleName());
            }
            path.add(field);
            Class<?> target = RealmStore.targetClass(field);
            current = RealmObject.class.isAssignableFrom(target) ? target : null;
        }
        return path;
    }

    /** The values at the end of the path; a list on the way gives one value per element. */
    private static void collect(Object object, List<Field> path, int index, List<Object> values) {
        Object value = RealmStore.get(path.get(index), object);
        if (index == path.size() - 1) {
            values.add(value);
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                collect(element, path, index + 1, values);
            }
        } else if (value != null) {
            collect(value, path, index + 1, values);
        }
    }

    private RealmQuery<E> add(String fieldName, final Test test) {
        final List<Field> path = path(fieldName);
        groups.peek().current().add(new Condition() {
            @Override
            public boolean matches(RealmObject object) {
                List<Object> values = new ArrayList<>();
                collect(object, path, 0, values);
                for (Object value : values) {
                    if (test.matches(value)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        if (value == null) {
            return isNull(fieldName);
        }
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object stored) {
                return stored instanceof String
                        && (casing == Case.SENSITIVE ? value.equals(stored) : value.equalsIgnoreCase((String) stored));
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equalNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        if (value == null) {
            return isNull(fieldName);
        }
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object stored) {
                return value.equals(stored);
            }
        });
    }

    private RealmQuery<E> equalNumber(String fieldName, final Number value) {
        if (value == null) {
            return isNull(fieldName);
        }
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object stored) {
                if (!(stored instanceof Number)) {
                    return false;
                }
                if (stored instanceof Double || stored instanceof Float || value instanceof Double) {
                    return ((Number) stored).doubleValue() == value.doubleValue();
                }
                return ((Number) stored).longValue() == value.longValue();
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object stored) {
                if (!(stored instanceof String)) {
                    return false;
                }
                return casing == Case.SENSITIVE ? ((String) stored).contains(value)
                        : ((String) stored).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object stored) {
                return stored == null;
            }
        });
    }

    /** A string, binary or list field that holds at least one character, byte or element. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, new Test() {
            @Override
            public boolean matches(Object stored) {
                return (stored instanceof String && !((String) stored).isEmpty())
                        || (stored instanceof byte[] && ((byte[]) stored).length > 0)
                        || (stored instanceof List && !((List<?>) stored).isEmpty());
            }
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        Group group = groups.pop();
        groups.peek().current().add(group);
        return this;
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        if (group.current().isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        group.alternatives.add(new ArrayList<Condition>());
        return this;
    }

    // ---- results

    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    /** The first match, or null. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    /** The matches ordered by one field (nulls first when ascending). */
    public RealmResults<E> findAllSorted(String fieldName, final Sort sortOrder) {
        final Field field = path(fieldName).get(0);
        if (!fieldName.equals(field.getName())) {
            throw new IllegalArgumentException("Sorting using child object fields is not supported: " + fieldName);
        }
        List<E> found = find();
        Collections.sort(found, new Comparator<E>() {
            @Override
            public int compare(E left, E right) {
                int order = compareValues(RealmStore.get(field, left), RealmStore.get(field, right));
                return sortOrder == Sort.ASCENDING ? order : -order;
            }
        });
        return new RealmResults<>(found);
    }

    private static int compareValues(Object left, Object right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        if (left instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        if (left instanceof String) {
            return ((String) left).compareTo((String) right);
        }
        if (left instanceof Boolean) {
            return ((Boolean) left).compareTo((Boolean) right);
        }
        if (left instanceof Date) {
            return ((Date) left).compareTo((Date) right);
        }
        throw new IllegalArgumentException("Field type not supported for sorting: " + left.getClass());
    }

    private List<E> find() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup() for " + (groups.size() - 1) + " beginGroup() call(s)");
        }
        Group query = groups.peek();
        List<E> found = new ArrayList<>();
        for (RealmObject object : store.objects(clazz)) {
            if (query.matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }
}
