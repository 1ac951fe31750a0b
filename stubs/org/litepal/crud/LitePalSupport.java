// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base of stored records. save()
// inserts a new row, or updates the row this object was read from or saved to before.
package org.litepal.crud;

public class LitePalSupport {
    long baseObjId;

    public boolean save() {
        baseObjId = LitePalDb.save(this, baseObjId);
        return baseObjId > 0;
    }
}
