// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base of stored records. save()
// inserts a new row, or updates the row this object was read from or saved to before.
package org.litepal.crud;

public class LitePalSupport {
    long rowId;

    public boolean save() {
        rowId = LitePalDb.save(this, rowId);
        return rowId > 0;
    }
}
