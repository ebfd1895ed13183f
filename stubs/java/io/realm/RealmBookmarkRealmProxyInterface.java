// Stand-in for the accessor interface that Realm's annotation processor generates for RealmBookmark:
// the store class implements these field accessors.
package io.realm;

public interface RealmBookmarkRealmProxyInterface {
    com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail realmGet$detail();
    String realmGet$title();
    void realmSet$detail(com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail detail);
    void realmSet$title(String title);
}
