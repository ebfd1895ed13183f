// Stand-in for Realm's io.realm.RealmList: the list type of to-many fields of stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        for (E object : objects) {
            add(object);
        }
    }

    RealmList(Collection<E> objects) {
        super(objects);
    }
}
