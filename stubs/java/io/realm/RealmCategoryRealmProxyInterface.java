// Stand-in for the accessor interface that Realm's annotation processor generates for RealmCategory:
// the store class implements these field accessors.
package io.realm;

public interface RealmCategoryRealmProxyInterface {
    com.lanvevel.android.welcometoscotland.models.db.store.RealmEntity realmGet$entity();
    long realmGet$id();
    String realmGet$key();
    String realmGet$slug();
    int realmGet$sortOrder();
    String realmGet$title();
    void realmSet$entity(com.lanvevel.android.welcometoscotland.models.db.store.RealmEntity entity);
    void realmSet$id(long id);
    void realmSet$key(String key);
    void realmSet$slug(String slug);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$title(String title);
}
