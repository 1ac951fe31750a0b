// Stand-in for Realm's io.realm.RealmObject: the base class of the objects Realm stores.
package io.realm;

public abstract class RealmObject {
}
