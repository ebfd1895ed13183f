// Stand-in for the accessor interface that Realm's annotation processor generates for RealmEntity:
// the store class implements these field accessors.
package io.realm;

public interface RealmEntityRealmProxyInterface {
    String realmGet$name();
    String realmGet$slug();
    void realmSet$name(String name);
    void realmSet$slug(String slug);
}
