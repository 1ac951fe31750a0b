/*
 * Realm-persisted record holding an id, a count and a date string.
 */
package com.belbelor.e8d.yzp5.bean;

import io.realm.RealmObject;

public class ChargedRealm extends RealmObject {
    public long id;
    public int count;
    public String chargedDate;
}
